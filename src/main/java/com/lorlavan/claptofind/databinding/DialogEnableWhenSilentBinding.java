/*
 * Gives typed access to eight views of the dialog_enable_when_silent layout, including a switch
 * and a nested ConstraintLayout. Inflation always goes through bind. bind looks up each required
 * child inside the root in a fixed order. It either builds the binding from all of them or throws
 * a NullPointerException with the resource name of the first one not found. Only bind calls the
 * private constructor, so no field of a live instance is null.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class DialogEnableWhenSilentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  /**
   * This ConstraintLayout is nested inside the root and is separate from rootView. getRoot and
   * this field have the same type, so keep them apart when editing.
   */
  @NonNull
  public final ConstraintLayout clEnableWhenSilent;

  /**
   * findChildViewById is generic, so if the layout puts another widget type under this id, the
   * assignment in bind fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public final SwitchMaterial enableWhenSilentSwitchButton;

  @NonNull
  public final MaterialTextView enableWhenSilentText;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final MaterialTextView permissionMsg;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogEnableWhenSilentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull ConstraintLayout clEnableWhenSilent,
      @NonNull SwitchMaterial enableWhenSilentSwitchButton,
      @NonNull MaterialTextView enableWhenSilentText, @NonNull AppCompatImageView ivClose,
      @NonNull MaterialTextView okButton, @NonNull MaterialTextView permissionMsg,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clEnableWhenSilent = clEnableWhenSilent;
    this.enableWhenSilentSwitchButton = enableWhenSilentSwitchButton;
    this.enableWhenSilentText = enableWhenSilentText;
    this.ivClose = ivClose;
    this.okButton = okButton;
    this.permissionMsg = permissionMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableWhenSilentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the parent only shapes layout params; addView then does the
   * attaching, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogEnableWhenSilentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_enable_when_silent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its subtree holds every id below and the
   * root itself is a ConstraintLayout.
   */
  @NonNull
  public static DialogEnableWhenSilentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first failed lookup leaves the block, so once one view is missing, the views after it
      // are never searched.
      id = R.id.cancelButton;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clEnableWhenSilent;
      ConstraintLayout clEnableWhenSilent = ViewBindings.findChildViewById(rootView, id);
      if (clEnableWhenSilent == null) {
        break missingId;
      }

      id = R.id.enableWhenSilentSwitchButton;
      SwitchMaterial enableWhenSilentSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilentSwitchButton == null) {
        break missingId;
      }

      id = R.id.enableWhenSilentText;
      MaterialTextView enableWhenSilentText = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilentText == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.permissionMsg;
      MaterialTextView permissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast here, after the child
      // checks.
      return new DialogEnableWhenSilentBinding((ConstraintLayout) rootView, cancelButton,
          clEnableWhenSilent, enableWhenSilentSwitchButton, enableWhenSilentText, ivClose, okButton,
          permissionMsg, tvTitle);
    }
    // id holds the last value assigned, which is the view that failed. A missing ivClose reports a
    // name ending in ":id/ivClose".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
