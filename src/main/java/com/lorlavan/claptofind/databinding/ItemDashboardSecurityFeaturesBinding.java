/*
 * Binds the item_dashboard_security_features layout: a CardView root with a ConstraintLayout
 * clParent, two ShapeableImageViews, a LinearLayout llAlert, an AppCompatSeekBar sbBatteryLevel, a
 * switch and three MaterialTextViews. Inflating through either overload leads to bind. bind finds
 * the ten children one by one and returns a fully populated binding, or throws with the resource
 * name of the first child it cannot find. Every field is final and set once in the private
 * constructor.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDashboardSecurityFeaturesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as CardView instead of the
   * plain View the ViewBinding interface declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final MaterialTextView featureName;

  @NonNull
  public final ShapeableImageView imageViewOfFeatures;

  @NonNull
  public final ShapeableImageView ivScreen;

  @NonNull
  public final LinearLayout llAlert;

  @NonNull
  public final AppCompatSeekBar sbBatteryLevel;

  @NonNull
  public final SwitchMaterial switchButton;

  @NonNull
  public final MaterialTextView switchButtonOnOffTextView;

  @NonNull
  public final MaterialTextView tvBatteryLevel;

  @NonNull
  public final MaterialTextView tvNotAvailable;

  private ItemDashboardSecurityFeaturesBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clParent, @NonNull MaterialTextView featureName,
      @NonNull ShapeableImageView imageViewOfFeatures, @NonNull ShapeableImageView ivScreen,
      @NonNull LinearLayout llAlert, @NonNull AppCompatSeekBar sbBatteryLevel,
      @NonNull SwitchMaterial switchButton, @NonNull MaterialTextView switchButtonOnOffTextView,
      @NonNull MaterialTextView tvBatteryLevel, @NonNull MaterialTextView tvNotAvailable) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.featureName = featureName;
    this.imageViewOfFeatures = imageViewOfFeatures;
    this.ivScreen = ivScreen;
    this.llAlert = llAlert;
    this.sbBatteryLevel = sbBatteryLevel;
    this.switchButton = switchButton;
    this.switchButtonOnOffTextView = switchButtonOnOffTextView;
    this.tvBatteryLevel = tvBatteryLevel;
    this.tvNotAvailable = tvNotAvailable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardSecurityFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardSecurityFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the CardView root that bind needs; attaching is done afterwards
    // by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_dashboard_security_features, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardSecurityFeaturesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the failed view.
    // Example: if clParent through llAlert are found but sbBatteryLevel is not, id equals
    // R.id.sbBatteryLevel and the message names it.
    missingId: {
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.featureName;
      MaterialTextView featureName = ViewBindings.findChildViewById(rootView, id);
      if (featureName == null) {
        break missingId;
      }

      id = R.id.imageViewOfFeatures;
      ShapeableImageView imageViewOfFeatures = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOfFeatures == null) {
        break missingId;
      }

      id = R.id.ivScreen;
      ShapeableImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.llAlert;
      // The lookup's generic result is cast to the local's type on assignment, so a view whose id
      // matches but whose class differs throws ClassCastException here instead of taking the
      // missing-id path.
      LinearLayout llAlert = ViewBindings.findChildViewById(rootView, id);
      if (llAlert == null) {
        break missingId;
      }

      id = R.id.sbBatteryLevel;
      AppCompatSeekBar sbBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbBatteryLevel == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switchButtonOnOffTextView;
      MaterialTextView switchButtonOnOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonOnOffTextView == null) {
        break missingId;
      }

      id = R.id.tvBatteryLevel;
      MaterialTextView tvBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLevel == null) {
        break missingId;
      }

      id = R.id.tvNotAvailable;
      MaterialTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast to CardView throws
      // ClassCastException if the layout root has another type.
      return new ItemDashboardSecurityFeaturesBinding((CardView) rootView, clParent, featureName,
          imageViewOfFeatures, ivScreen, llAlert, sbBatteryLevel, switchButton,
          switchButtonOnOffTextView, tvBatteryLevel, tvNotAvailable);
    }
    // getResourceName turns the failed numeric id into its resource name, so the exception message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
