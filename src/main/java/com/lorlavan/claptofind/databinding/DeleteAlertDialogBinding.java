/*
 * Binds the delete confirmation layout: a ConstraintLayout root with cancel and delete
 * MaterialTextViews, an image and a message text. The inflate methods build the tree and hand it
 * to bind. bind resolves the four children in field order and either returns a complete binding or
 * throws naming the first missing id. The binding adds no behaviour of its own; callers work
 * directly on its public fields.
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

public final class DeleteAlertDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnDelete;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView permissionMsg;

  private DeleteAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnDelete,
      @NonNull ShapeableImageView permissionImage, @NonNull MaterialTextView permissionMsg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.permissionImage = permissionImage;
    this.permissionMsg = permissionMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The addView below attaches instead and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.delete_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnCancel is searched first, so a layout missing both buttons reports btnCancel. On a break,
    // id holds the last id that was tried.
    missingId: {
      id = R.id.btnCancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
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

      // Throws ClassCastException if the root of delete_alert_dialog is not a ConstraintLayout.
      return new DeleteAlertDialogBinding((ConstraintLayout) rootView, btnCancel, btnDelete,
          permissionImage, permissionMsg);
    }
    // getResourceName converts the integer id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
