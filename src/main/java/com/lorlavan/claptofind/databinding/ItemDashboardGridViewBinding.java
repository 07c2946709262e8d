/*
 * Binds the item_dashboard_grid_view layout: a CardView root containing two feature text views, an
 * image view, a switch and a tvNotWorking text view. The two inflate overloads share one path into
 * bind. bind checks the five children in declaration order and builds the binding only when all
 * are present. Otherwise it throws an exception that names the first missing id.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ItemDashboardGridViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialTextView featureName;

  @NonNull
  public final ShapeableImageView imageViewOfFeatures;

  @NonNull
  public final SwitchMaterial itemSwitchButton;

  @NonNull
  public final MaterialTextView switchButtonOnOffTextView;

  @NonNull
  public final MaterialTextView tvNotWorking;

  /**
   * Private, so the only way to obtain an instance is bind, which has verified that each argument
   * is non-null.
   */
  private ItemDashboardGridViewBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView featureName, @NonNull ShapeableImageView imageViewOfFeatures,
      @NonNull SwitchMaterial itemSwitchButton, @NonNull MaterialTextView switchButtonOnOffTextView,
      @NonNull MaterialTextView tvNotWorking) {
    this.rootView = rootView;
    this.featureName = featureName;
    this.imageViewOfFeatures = imageViewOfFeatures;
    this.itemSwitchButton = itemSwitchButton;
    this.switchButtonOnOffTextView = switchButtonOnOffTextView;
    this.tvNotWorking = tvNotWorking;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the CardView root rather than the parent;
    // when attachToParent is true the root is added manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dashboard_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardGridViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the error path can report it. Example: if featureName
    // and imageViewOfFeatures are found but itemSwitchButton is not, the break leaves id equal to
    // R.id.itemSwitchButton, and the thrown message carries that resource name.
    missingId: {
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

      id = R.id.itemSwitchButton;
      SwitchMaterial itemSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchButton == null) {
        break missingId;
      }

      id = R.id.switchButtonOnOffTextView;
      MaterialTextView switchButtonOnOffTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonOnOffTextView == null) {
        break missingId;
      }

      id = R.id.tvNotWorking;
      MaterialTextView tvNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (tvNotWorking == null) {
        break missingId;
      }

      // The root is cast to CardView; a layout whose root is another type fails here with a
      // ClassCastException.
      return new ItemDashboardGridViewBinding((CardView) rootView, featureName,
          imageViewOfFeatures, itemSwitchButton, switchButtonOnOffTextView, tvNotWorking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
