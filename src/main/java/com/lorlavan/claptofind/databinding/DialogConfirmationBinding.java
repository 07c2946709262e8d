/*
 * Holds typed references to the child views of the dialog_confirmation layout, so callers do not
 * look them up by hand. Both inflate overloads build the view tree and pass it to bind. bind finds
 * five required children and returns a binding only if every one exists; otherwise it throws,
 * naming the first id it could not find. The constructor is private and only bind calls it, so
 * every public field of a live instance is non-null.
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

public final class DialogConfirmationBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up under R.id.cancel_button, not a camel-case id like the other views
   * here, so renaming that layout id means editing bind.
   */
  @NonNull
  public final ShapeableImageView cancelButton;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView permissionMsg;

  @NonNull
  public final MaterialTextView permissionSubMessage;

  private DialogConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cancelButton, @NonNull MaterialTextView okButton,
      @NonNull ShapeableImageView permissionImage, @NonNull MaterialTextView permissionMsg,
      @NonNull MaterialTextView permissionSubMessage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.permissionImage = permissionImage;
    this.permissionMsg = permissionMsg;
    this.permissionSubMessage = permissionSubMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent with attach set to false, so the parent only supplies layout
   * params and the root is attached by hand afterwards. If attachToParent is true, parent must be
   * non-null or addView throws.
   */
  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if cancel_button and okButton are both missing, the
      // exception names cancel_button.
      id = R.id.cancel_button;
      ShapeableImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.permissionSubMessage;
      MaterialTextView permissionSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionSubMessage == null) {
        break missingId;
      }

      // The cast runs only after all five views are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new DialogConfirmationBinding((ConstraintLayout) rootView, cancelButton, okButton,
          permissionImage, permissionMsg, permissionSubMessage);
    }
    // id still holds the view that failed. A missing okButton gives a message ending in
    // ":id/okButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
