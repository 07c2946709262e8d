/*
 * Binds the alert_item layout, rooted at a ConstraintLayout, to eight typed child views. inflate
 * builds the tree from R.layout.alert_item and passes its root to bind. bind resolves the children
 * in a fixed order and builds the instance only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id. The private constructor is called only from
 * bind, so every public field of a returned instance is non-null.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AlertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView applyPauseDetectionSetting;

  @NonNull
  public final ShapeableImageView ivExpand;

  @NonNull
  public final ShapeableImageView ivSelectRingtone;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final AppCompatSeekBar sbBatteryLevel;

  @NonNull
  public final MaterialTextView tvBatteryLevel;

  @NonNull
  public final MaterialTextView tvRingtone;

  @NonNull
  public final MaterialTextView tvRingtoneSelect;

  /**
   * Stores the views as given without checks, relying on bind to have found each one.
   */
  private AlertItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView applyPauseDetectionSetting, @NonNull ShapeableImageView ivExpand,
      @NonNull ShapeableImageView ivSelectRingtone, @NonNull LinearLayout llExpand,
      @NonNull AppCompatSeekBar sbBatteryLevel, @NonNull MaterialTextView tvBatteryLevel,
      @NonNull MaterialTextView tvRingtone, @NonNull MaterialTextView tvRingtoneSelect) {
    this.rootView = rootView;
    this.applyPauseDetectionSetting = applyPauseDetectionSetting;
    this.ivExpand = ivExpand;
    this.ivSelectRingtone = ivSelectRingtone;
    this.llExpand = llExpand;
    this.sbBatteryLevel = sbBatteryLevel;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvRingtone = tvRingtone;
    this.tvRingtoneSelect = tvRingtoneSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from the XML have no parent to
    // resolve against and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below. That call
    // dereferences parent, so parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. A break from any of them skips the constructor call and falls
    // through to the exception, with id still naming the failed lookup; e.g. R.id.sbBatteryLevel
    // if the first four were found.
    missingId: {
      id = R.id.applyPauseDetectionSetting;
      MaterialTextView applyPauseDetectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (applyPauseDetectionSetting == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ShapeableImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivSelectRingtone;
      ShapeableImageView ivSelectRingtone = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRingtone == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.sbBatteryLevel;
      AppCompatSeekBar sbBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      MaterialTextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvRingtone;
      MaterialTextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tvRingtoneSelect;
      MaterialTextView tvRingtoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneSelect == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the given view is not a ConstraintLayout.
      return new AlertItemBinding((ConstraintLayout) rootView, applyPauseDetectionSetting, ivExpand,
          ivSelectRingtone, llExpand, sbBatteryLevel, tvBatteryLevel, tvRingtone, tvRingtoneSelect);
    }
    // getResourceName reads the root's resources to turn the int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
