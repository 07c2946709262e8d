/*
 * Gives typed access to six child views of a permission dialog layout: a title, a message, a
 * checkbox, a close icon, and ok and cancel controls. Each inflate overload builds the tree and
 * calls bind. bind looks up each required child in a fixed order. It returns a binding only when
 * all are found; otherwise it throws with the first missing id. The constructor is private and
 * bind is its only caller, so no field of an instance is null.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DialogShowXiaomiPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  /**
   * A MaterialCheckBox. Its checked state is read or set through this field after binding.
   */
  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final MaterialTextView permissionMsg;

  @NonNull
  public final MaterialTextView tvTitle;

  private DialogShowXiaomiPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull MaterialCheckBox checkbox,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialTextView okButton,
      @NonNull MaterialTextView permissionMsg, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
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
  public static DialogShowXiaomiPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only provides layout params. With attachToParent
   * true, addView runs on parent and needs it non-null.
   */
  @NonNull
  public static DialogShowXiaomiPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_xiaomi_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these six ids, but the root itself must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static DialogShowXiaomiPermissionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block report the view that
      // failed.
      id = R.id.cancelButton;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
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

      // Reached only after all six lookups return non-null, so every constructor argument is
      // non-null.
      return new DialogShowXiaomiPermissionBinding((ConstraintLayout) rootView, cancelButton,
          checkbox, ivClose, okButton, permissionMsg, tvTitle);
    }
    // If the checkbox lookup fails, id still holds R.id.checkbox, and the message ends in
    // ":id/checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
