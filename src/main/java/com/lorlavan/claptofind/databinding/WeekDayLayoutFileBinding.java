/*
 * Binds week_day_layout_file, a ConstraintLayout row with a day label (AppCompatTextView), a
 * SwitchCompat and a divider View, all three required. The inflate overloads inflate the row
 * detached, attach it only when asked, and pass the root to bind. bind resolves the children in
 * the order divider, switchButton, whichDay and returns the holder.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class WeekDayLayoutFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type carrying this ID binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SwitchCompat switchButton;

  @NonNull
  public final AppCompatTextView whichDay;

  private WeekDayLayoutFileBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull SwitchCompat switchButton, @NonNull AppCompatTextView whichDay) {
    this.rootView = rootView;
    this.divider = divider;
    this.switchButton = switchButton;
    this.whichDay = whichDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekDayLayoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekDayLayoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and addView below does it instead, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.week_day_layout_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekDayLayoutFileBinding bind(@NonNull View rootView) {
    // On a break, id is the ID that was being looked up, so the exception names the first absent
    // child in lookup order.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.whichDay;
      AppCompatTextView whichDay = ViewBindings.findChildViewById(rootView, id);
      if (whichDay == null) {
        break missingId;
      }

      return new WeekDayLayoutFileBinding((ConstraintLayout) rootView, divider, switchButton,
          whichDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
