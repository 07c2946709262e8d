/*
 * Holds typed references to the views of a custom days layout under a ConstraintLayout root, 21
 * children in all. For each of the seven weekdays there is a day-name text view, a time text view
 * and a plain View. Callers get an instance through inflate, or through bind on a tree they
 * already own. inflate builds the tree, optionally adds it to a parent, and passes it to bind.
 * bind resolves every child before constructing the object, so a holder has all 21 references or
 * is never created, and the first absent id aborts with a NullPointerException.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutCustomDaysBinding implements ViewBinding {
  /**
   * The root of the tree is private and reached only through getRoot, which callers use to attach
   * or show the whole layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Day-name and time text views come in pairs per weekday. They are declared alphabetically by
   * day, Friday first rather than in calendar order, and the constructor and bind follow the same
   * order.
   */
  @NonNull
  public final MaterialTextView tvFriday;

  @NonNull
  public final MaterialTextView tvFridayTime;

  @NonNull
  public final MaterialTextView tvMonday;

  @NonNull
  public final MaterialTextView tvMondayTime;

  @NonNull
  public final MaterialTextView tvSaturday;

  @NonNull
  public final MaterialTextView tvSaturdayTime;

  @NonNull
  public final MaterialTextView tvSunday;

  @NonNull
  public final MaterialTextView tvSundayTime;

  @NonNull
  public final MaterialTextView tvThursday;

  @NonNull
  public final MaterialTextView tvThursdayTime;

  @NonNull
  public final MaterialTextView tvTuesday;

  @NonNull
  public final MaterialTextView tvTuesdayTime;

  @NonNull
  public final MaterialTextView tvWednesday;

  @NonNull
  public final MaterialTextView tvWednesdayTime;

  /**
   * Each weekday also has a plain View, typed only as View. Only the base View methods are
   * available on it, with no text access.
   */
  @NonNull
  public final View vFriday;

  @NonNull
  public final View vMonday;

  @NonNull
  public final View vSaturday;

  @NonNull
  public final View vSunday;

  @NonNull
  public final View vThursday;

  @NonNull
  public final View vTuesday;

  @NonNull
  public final View vWednesday;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument. The argument order must match the call in bind exactly. All 14 text views share one
   * type and all seven Views share another, so a swapped pair would still compile and silently
   * bind the wrong widget.
   */
  private LayoutCustomDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvFriday, @NonNull MaterialTextView tvFridayTime,
      @NonNull MaterialTextView tvMonday, @NonNull MaterialTextView tvMondayTime,
      @NonNull MaterialTextView tvSaturday, @NonNull MaterialTextView tvSaturdayTime,
      @NonNull MaterialTextView tvSunday, @NonNull MaterialTextView tvSundayTime,
      @NonNull MaterialTextView tvThursday, @NonNull MaterialTextView tvThursdayTime,
      @NonNull MaterialTextView tvTuesday, @NonNull MaterialTextView tvTuesdayTime,
      @NonNull MaterialTextView tvWednesday, @NonNull MaterialTextView tvWednesdayTime,
      @NonNull View vFriday, @NonNull View vMonday, @NonNull View vSaturday, @NonNull View vSunday,
      @NonNull View vThursday, @NonNull View vTuesday, @NonNull View vWednesday) {
    this.rootView = rootView;
    this.tvFriday = tvFriday;
    this.tvFridayTime = tvFridayTime;
    this.tvMonday = tvMonday;
    this.tvMondayTime = tvMondayTime;
    this.tvSaturday = tvSaturday;
    this.tvSaturdayTime = tvSaturdayTime;
    this.tvSunday = tvSunday;
    this.tvSundayTime = tvSundayTime;
    this.tvThursday = tvThursday;
    this.tvThursdayTime = tvThursdayTime;
    this.tvTuesday = tvTuesday;
    this.tvTuesdayTime = tvTuesdayTime;
    this.tvWednesday = tvWednesday;
    this.tvWednesdayTime = tvWednesdayTime;
    this.vFriday = vFriday;
    this.vMonday = vMonday;
    this.vSaturday = vSaturday;
    this.vSunday = vSunday;
    this.vThursday = vThursday;
    this.vTuesday = vTuesday;
    this.vWednesday = vWednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the inflater has no container to build the root's layout
   * parameters from, and the result is not attached anywhere.
   */
  @NonNull
  public static LayoutCustomDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends layout parameters, but attachToRoot stays false so that the
    // returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_custom_days, parent, false);
    if (attachToParent) {
      // addView is called on parent, so passing attachToParent true with a null parent ends in a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDaysBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so on a break it holds the
    // one that failed. For example, if tvMondayTime and vSunday are both absent, tvMondayTime is
    // tried fourth and is the only one reported, because the later lookups never run.
    missingId: {
      id = R.id.tvFriday;
      MaterialTextView tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tvFridayTime;
      MaterialTextView tvFridayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFridayTime == null) {
        break missingId;
      }

      id = R.id.tvMonday;
      MaterialTextView tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tvMondayTime;
      MaterialTextView tvMondayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMondayTime == null) {
        break missingId;
      }

      id = R.id.tvSaturday;
      MaterialTextView tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tvSaturdayTime;
      MaterialTextView tvSaturdayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturdayTime == null) {
        break missingId;
      }

      id = R.id.tvSunday;
      MaterialTextView tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tvSundayTime;
      MaterialTextView tvSundayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSundayTime == null) {
        break missingId;
      }

      id = R.id.tvThursday;
      MaterialTextView tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tvThursdayTime;
      MaterialTextView tvThursdayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThursdayTime == null) {
        break missingId;
      }

      id = R.id.tvTuesday;
      MaterialTextView tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tvTuesdayTime;
      MaterialTextView tvTuesdayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesdayTime == null) {
        break missingId;
      }

      id = R.id.tvWednesday;
      MaterialTextView tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      id = R.id.tvWednesdayTime;
      MaterialTextView tvWednesdayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesdayTime == null) {
        break missingId;
      }

      // The weekday Views are requested as plain View, so any view class placed under these ids in
      // the layout is accepted without a cast failure.
      id = R.id.vFriday;
      View vFriday = ViewBindings.findChildViewById(rootView, id);
      if (vFriday == null) {
        break missingId;
      }

      id = R.id.vMonday;
      View vMonday = ViewBindings.findChildViewById(rootView, id);
      if (vMonday == null) {
        break missingId;
      }

      id = R.id.vSaturday;
      View vSaturday = ViewBindings.findChildViewById(rootView, id);
      if (vSaturday == null) {
        break missingId;
      }

      id = R.id.vSunday;
      View vSunday = ViewBindings.findChildViewById(rootView, id);
      if (vSunday == null) {
        break missingId;
      }

      id = R.id.vThursday;
      View vThursday = ViewBindings.findChildViewById(rootView, id);
      if (vThursday == null) {
        break missingId;
      }

      id = R.id.vTuesday;
      View vTuesday = ViewBindings.findChildViewById(rootView, id);
      if (vTuesday == null) {
        break missingId;
      }

      id = R.id.vWednesday;
      View vWednesday = ViewBindings.findChildViewById(rootView, id);
      if (vWednesday == null) {
        break missingId;
      }

      // This cast is unchecked: a root that is not a ConstraintLayout throws ClassCastException
      // here even after all 21 children were found.
      return new LayoutCustomDaysBinding((ConstraintLayout) rootView, tvFriday, tvFridayTime,
          tvMonday, tvMondayTime, tvSaturday, tvSaturdayTime, tvSunday, tvSundayTime, tvThursday,
          tvThursdayTime, tvTuesday, tvTuesdayTime, tvWednesday, tvWednesdayTime, vFriday, vMonday,
          vSaturday, vSunday, vThursday, vTuesday, vWednesday);
    }
    // getResourceName turns the numeric id into its full package:type/name form. That makes the
    // failing child readable in the exception message instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
