/*
 * Holds typed references to the views of the dialog_time_selection layout, so callers reach its
 * pickers, buttons, check box and labels without repeated id lookups. A caller gets an instance
 * from inflate, which builds the layout and hands the tree to bind, or from bind on a tree that is
 * already inflated. bind looks up the thirteen child views in a fixed order and throws at the
 * first one it cannot find, so any instance it returns has every field set. The fields are final
 * and are set once, in the private constructor.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DialogTimeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final ImageView dotIcon;

  @NonNull
  public final NumberPicker hrsPicker;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final NumberPicker minPicker;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final TimePicker time;

  /**
   * time is a platform TimePicker, but this field is a LinearLayout. The separate hour and minute
   * controls are the NumberPickers hrsPicker and minPicker.
   */
  @NonNull
  public final LinearLayout timePicker;

  @NonNull
  public final MaterialCheckBox tvAllDays;

  @NonNull
  public final MaterialTextView tvHrs;

  @NonNull
  public final MaterialTextView tvMin;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Private, so instances come only from bind, and bind passes the views only after checking that
   * none of them is null.
   */
  private DialogTimeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull ImageView dotIcon,
      @NonNull NumberPicker hrsPicker, @NonNull AppCompatImageView ivClose,
      @NonNull NumberPicker minPicker, @NonNull MaterialTextView okButton,
      @NonNull TimePicker time, @NonNull LinearLayout timePicker,
      @NonNull MaterialCheckBox tvAllDays, @NonNull MaterialTextView tvHrs,
      @NonNull MaterialTextView tvMin, @NonNull MaterialTextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dotIcon = dotIcon;
    this.hrsPicker = hrsPicker;
    this.ivClose = ivClose;
    this.minPicker = minPicker;
    this.okButton = okButton;
    this.time = time;
    this.timePicker = timePicker;
    this.tvAllDays = tvAllDays;
    this.tvHrs = tvHrs;
    this.tvMin = tvMin;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout attributes then have no container to build layout
    // params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so bind receives the layout's own root
    // rather than parent. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.dialog_time_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectionBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so when a lookup breaks out, id names the view
    // that was missing.
    int id;
    // Each break in this labeled block jumps past the return to the throw below. Control reaches
    // the return only when all thirteen lookups succeed.
    missingId: {
      id = R.id.cancelButton;
      // Lookups run in field order and stop at the first null. For example, if cancelButton is
      // found but hrsPicker is absent, the block is left with id set to R.id.hrsPicker, and the
      // later views are never searched.
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dot_icon;
      ImageView dotIcon = ViewBindings.findChildViewById(rootView, id);
      if (dotIcon == null) {
        break missingId;
      }

      id = R.id.hrsPicker;
      NumberPicker hrsPicker = ViewBindings.findChildViewById(rootView, id);
      if (hrsPicker == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.minPicker;
      NumberPicker minPicker = ViewBindings.findChildViewById(rootView, id);
      if (minPicker == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.time;
      TimePicker time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timePicker;
      LinearLayout timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tvAllDays;
      MaterialCheckBox tvAllDays = ViewBindings.findChildViewById(rootView, id);
      if (tvAllDays == null) {
        break missingId;
      }

      id = R.id.tvHrs;
      MaterialTextView tvHrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tvMin;
      MaterialTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when every
      // child was found.
      return new DialogTimeSelectionBinding((ConstraintLayout) rootView, cancelButton, dotIcon,
          hrsPicker, ivClose, minPicker, okButton, time, timePicker, tvAllDays, tvHrs, tvMin,
          tvTitle, vDivider);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For the case traced above, the message ends with id/hrsPicker.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
