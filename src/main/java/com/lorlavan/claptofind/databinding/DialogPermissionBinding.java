/*
 * Gives typed access to four child views of the dialog_permission layout plus its ConstraintLayout
 * root. The inflate overloads build the tree and defer to bind. bind returns a binding only when
 * all four children are present; otherwise it throws a NullPointerException naming the first
 * missing one.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This cancel control is a MaterialTextView found under R.id.cancelButton, unlike the image
   * cancel button in the confirmation binding.
   */
  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView permissionMsg;

  private DialogPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull MaterialTextView okButton,
      @NonNull ShapeableImageView permissionImage, @NonNull MaterialTextView permissionMsg) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.permissionImage = permissionImage;
    this.permissionMsg = permissionMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attach as false lets the parent size the root without adding it. A true attachToParent
   * then needs a non-null parent for addView.
   */
  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters for the error: if several ids are missing, only the first in this sequence
      // is reported.
      id = R.id.cancelButton;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permissionMsg;
      MaterialTextView permissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsg == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails with ClassCastException only
      // after all four children are found.
      return new DialogPermissionBinding((ConstraintLayout) rootView, cancelButton, okButton,
          permissionImage, permissionMsg);
    }
    // A missing permissionImage produces a message ending in ":id/permissionImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
