/*
 * Binds the clap_confirm_dialog layout, whose root is a RelativeLayout, to four child views: three
 * MaterialTextView fields and one ShapeableImageView. inflate inflates the layout and calls bind.
 * bind finds the four children by id, in order, and returns the instance, or throws a
 * NullPointerException carrying the resource name of the first missing one.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ClapConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView buttonNo;

  @NonNull
  public final MaterialTextView buttonYes;

  @NonNull
  public final MaterialTextView confirmMessage;

  @NonNull
  public final ShapeableImageView permissionImage;

  private ClapConfirmDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView buttonNo, @NonNull MaterialTextView buttonYes,
      @NonNull MaterialTextView confirmMessage, @NonNull ShapeableImageView permissionImage) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.confirmMessage = confirmMessage;
    this.permissionImage = permissionImage;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, narrowing the View that
   * ViewBinding.getRoot declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClapConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClapConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. Attaching is left to addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.clap_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClapConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If buttonNo and buttonYes are found but confirmMessage is not, the break leaves id as
    // R.id.confirmMessage, and permissionImage is never searched.
    missingId: {
      id = R.id.buttonNo;
      MaterialTextView buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      MaterialTextView buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.confirmMessage;
      MaterialTextView confirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmMessage == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ClapConfirmDialogBinding((RelativeLayout) rootView, buttonNo, buttonYes,
          confirmMessage, permissionImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
