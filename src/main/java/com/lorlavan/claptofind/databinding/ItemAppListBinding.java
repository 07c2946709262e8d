/*
 * Binds the item_app_list layout. Its ConstraintLayout root holds switches, image views, nested
 * ConstraintLayouts, several MaterialTextViews, a divider, an optional vItem view and an included
 * sub-layout bound through LayoutCustomDaysBinding. Both inflate overloads end in bind, which
 * resolves every required view in a fixed order and throws on the first one missing, so vItem is
 * the only field that can be null in a finished binding. blockBtnLayout and the root are the same
 * view object. The nested binding for iCustomDays is built inside this bind.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial blockAppBlockerBtn;

  /**
   * Holds the root view itself, not a separate child, so it is the same object getRoot() returns
   * and changes through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout blockBtnLayout;

  @NonNull
  public final ShapeableImageView blockIcon;

  @NonNull
  public final ConstraintLayout clAppInfo;

  @NonNull
  public final ConstraintLayout clBlock;

  @NonNull
  public final SwitchMaterial dailyButton;

  /**
   * Nested binding for the included layout; views inside the include are reached through this
   * object rather than as fields of this class.
   */
  @NonNull
  public final LayoutCustomDaysBinding iCustomDays;

  @NonNull
  public final AppCompatImageView ivDropDown;

  @NonNull
  public final MaterialTextView stopBlockingText;

  @NonNull
  public final MaterialTextView tvDailyLimit;

  @NonNull
  public final MaterialTextView tvHrs;

  @NonNull
  public final MaterialTextView tvHrsInput;

  @NonNull
  public final MaterialTextView tvMin;

  @NonNull
  public final MaterialTextView tvMinInput;

  @NonNull
  public final MaterialTextView tvQuickBlock;

  @NonNull
  public final MaterialTextView tvblocked;

  @NonNull
  public final View vDivider;

  /**
   * Null whenever the inflated layout has no descendant with id vItem, so every use must check for
   * null first.
   */
  @Nullable
  public final View vItem;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial blockAppBlockerBtn, @NonNull ConstraintLayout blockBtnLayout,
      @NonNull ShapeableImageView blockIcon, @NonNull ConstraintLayout clAppInfo,
      @NonNull ConstraintLayout clBlock, @NonNull SwitchMaterial dailyButton,
      @NonNull LayoutCustomDaysBinding iCustomDays, @NonNull AppCompatImageView ivDropDown,
      @NonNull MaterialTextView stopBlockingText, @NonNull MaterialTextView tvDailyLimit,
      @NonNull MaterialTextView tvHrs, @NonNull MaterialTextView tvHrsInput,
      @NonNull MaterialTextView tvMin, @NonNull MaterialTextView tvMinInput,
      @NonNull MaterialTextView tvQuickBlock, @NonNull MaterialTextView tvblocked,
      @NonNull View vDivider, @Nullable View vItem) {
    this.rootView = rootView;
    this.blockAppBlockerBtn = blockAppBlockerBtn;
    this.blockBtnLayout = blockBtnLayout;
    this.blockIcon = blockIcon;
    this.clAppInfo = clAppInfo;
    this.clBlock = clBlock;
    this.dailyButton = dailyButton;
    this.iCustomDays = iCustomDays;
    this.ivDropDown = ivDropDown;
    this.stopBlockingText = stopBlockingText;
    this.tvDailyLimit = tvDailyLimit;
    this.tvHrs = tvHrs;
    this.tvHrsInput = tvHrsInput;
    this.tvMin = tvMin;
    this.tvMinInput = tvMinInput;
    this.tvQuickBlock = tvQuickBlock;
    this.tvblocked = tvblocked;
    this.vDivider = vDivider;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached gives back the layout root that bind casts; the parent, if any, still
    // supplies layout params, and attachment is done by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup first stores its id in id, then breaks out of the labeled block on
    // null. After a break, id names the view that failed. Example: if blockAppBlockerBtn,
    // blockIcon and clAppInfo are found but clBlock is not, id equals R.id.clBlock when control
    // reaches the error path.
    missingId: {
      id = R.id.blockAppBlockerBtn;
      SwitchMaterial blockAppBlockerBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockAppBlockerBtn == null) {
        break missingId;
      }

      // No lookup happens here: the field is filled with the root view itself, so this step can
      // never take the missing-id path.
      ConstraintLayout blockBtnLayout = (ConstraintLayout) rootView;

      id = R.id.blockIcon;
      ShapeableImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.clAppInfo;
      ConstraintLayout clAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAppInfo == null) {
        break missingId;
      }

      id = R.id.clBlock;
      ConstraintLayout clBlock = ViewBindings.findChildViewById(rootView, id);
      if (clBlock == null) {
        break missingId;
      }

      id = R.id.dailyButton;
      SwitchMaterial dailyButton = ViewBindings.findChildViewById(rootView, id);
      if (dailyButton == null) {
        break missingId;
      }

      id = R.id.iCustomDays;
      View iCustomDays = ViewBindings.findChildViewById(rootView, id);
      if (iCustomDays == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's own bind; any exception thrown there
      // propagates from this call rather than through the missing-id path below.
      LayoutCustomDaysBinding binding_iCustomDays = LayoutCustomDaysBinding.bind(iCustomDays);

      id = R.id.ivDropDown;
      AppCompatImageView ivDropDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropDown == null) {
        break missingId;
      }

      id = R.id.stopBlockingText;
      MaterialTextView stopBlockingText = ViewBindings.findChildViewById(rootView, id);
      if (stopBlockingText == null) {
        break missingId;
      }

      id = R.id.tvDailyLimit;
      MaterialTextView tvDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimit == null) {
        break missingId;
      }

      id = R.id.tvHrs;
      MaterialTextView tvHrs = ViewBindings.findChildViewById(rootView, id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tvHrsInput;
      MaterialTextView tvHrsInput = ViewBindings.findChildViewById(rootView, id);
      if (tvHrsInput == null) {
        break missingId;
      }

      id = R.id.tvMin;
      MaterialTextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvMinInput;
      MaterialTextView tvMinInput = ViewBindings.findChildViewById(rootView, id);
      if (tvMinInput == null) {
        break missingId;
      }

      id = R.id.tvQuickBlock;
      MaterialTextView tvQuickBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickBlock == null) {
        break missingId;
      }

      id = R.id.tvblocked;
      MaterialTextView tvblocked = ViewBindings.findChildViewById(rootView, id);
      if (tvblocked == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // vItem is optional and may be absent from the layout
      View vItem = ViewBindings.findChildViewById(rootView, R.id.vItem);

      // The root is cast again for the rootView field, so rootView and blockBtnLayout end up
      // identical; a root that is not a ConstraintLayout would already have failed at the earlier
      // cast.
      return new ItemAppListBinding((ConstraintLayout) rootView, blockAppBlockerBtn, blockBtnLayout,
          blockIcon, clAppInfo, clBlock, dailyButton, binding_iCustomDays, ivDropDown,
          stopBlockingText, tvDailyLimit, tvHrs, tvHrsInput, tvMin, tvMinInput, tvQuickBlock,
          tvblocked, vDivider, vItem);
    }
    // Reached only through a break. The vItem lookup never assigns id, so a missing vItem is never
    // reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
