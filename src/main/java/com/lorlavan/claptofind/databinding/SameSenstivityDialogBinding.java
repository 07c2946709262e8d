/*
 * Holds the same_senstivity_dialog views on a ConstraintLayout root: a MaterialTextView btnOk, a
 * ShapeableImageView permissionImage and a MaterialTextView permissionMsg. Both inflate paths pass
 * the new root to bind. bind resolves the three children by id and either returns the filled
 * holder or throws naming the first absent id. Unlike the pause dialog binding, btnOk here is a
 * MaterialTextView, not a Button.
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

public final class SameSenstivityDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView permissionMsg;

  private SameSenstivityDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnOk, @NonNull ShapeableImageView permissionImage,
      @NonNull MaterialTextView permissionMsg) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.permissionImage = permissionImage;
    this.permissionMsg = permissionMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SameSenstivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameSenstivityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.same_senstivity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameSenstivityDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // If btnOk and permissionMsg were both missing, the error would name btnOk, as lookups go in
      // this order.
      id = R.id.btnOk;
      // The result type is inferred from this assignment. A view with this id but another class
      // fails here with ClassCastException, not with the missing-view error.
      MaterialTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SameSenstivityDialogBinding((ConstraintLayout) rootView, btnOk, permissionImage,
          permissionMsg);
    }
    // getResourceName gives the id's readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
