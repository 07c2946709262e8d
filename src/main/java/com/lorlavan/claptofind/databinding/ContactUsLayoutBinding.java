/*
 * Binds the contact_us_layout layout, a ConstraintLayout root with three MaterialTextView children
 * and one ShapeableImageView, to typed fields. inflate builds the tree and calls bind. bind finds
 * the children in order and either returns the instance or throws a NullPointerException naming
 * the first id it could not find.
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

public final class ContactUsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnContact;

  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView tvContact;

  /**
   * Only bind calls this constructor, after checking each argument against null.
   */
  private ContactUsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnContact, @NonNull MaterialTextView btnOk,
      @NonNull ShapeableImageView permissionImage, @NonNull MaterialTextView tvContact) {
    this.rootView = rootView;
    this.btnContact = btnContact;
    this.btnOk = btnOk;
    this.permissionImage = permissionImage;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and the view is added by hand, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.contact_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If btnContact, btnOk and permissionImage are found but tvContact is not, id equals
    // R.id.tvContact when the block is left.
    missingId: {
      id = R.id.btnContact;
      MaterialTextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.tvContact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ContactUsLayoutBinding((ConstraintLayout) rootView, btnContact, btnOk,
          permissionImage, tvContact);
    }
    // The name lookup uses the root view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
