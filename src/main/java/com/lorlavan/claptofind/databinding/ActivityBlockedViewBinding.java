/*
 * Binds the blocked-app screen's layout to typed fields. inflate builds the layout and passes the
 * root to bind. bind finds each child by ID and throws a NullPointerException naming the resource
 * of the first missing view; every view here is required. The root is a ConstraintLayout that also
 * serves as emptyListLayout, so those two fields refer to the same object.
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
import com.google.android.material.textview.MaterialTextView;

public final class ActivityBlockedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatImageView cancelButton;

  /**
   * Same object as rootView, so a change made through either field shows on the other.
   */
  @NonNull
  public final ConstraintLayout emptyListLayout;

  @NonNull
  public final AppCompatImageView ivBlockedApp;

  @NonNull
  public final MaterialTextView tvAppBlockDesc;

  @NonNull
  public final MaterialTextView tvAppDesc;

  @NonNull
  public final MaterialTextView tvAppName;

  @NonNull
  public final MaterialTextView tvBlockBy;

  @NonNull
  public final MaterialTextView tvBlockType;

  @NonNull
  public final MaterialTextView tvClose;

  private ActivityBlockedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull AppCompatImageView cancelButton,
      @NonNull ConstraintLayout emptyListLayout, @NonNull AppCompatImageView ivBlockedApp,
      @NonNull MaterialTextView tvAppBlockDesc, @NonNull MaterialTextView tvAppDesc,
      @NonNull MaterialTextView tvAppName, @NonNull MaterialTextView tvBlockBy,
      @NonNull MaterialTextView tvBlockType, @NonNull MaterialTextView tvClose) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelButton = cancelButton;
    this.emptyListLayout = emptyListLayout;
    this.ivBlockedApp = ivBlockedApp;
    this.tvAppBlockDesc = tvAppBlockDesc;
    this.tvAppDesc = tvAppDesc;
    this.tvAppName = tvAppName;
    this.tvBlockBy = tvBlockBy;
    this.tvBlockType = tvBlockType;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when attachToParent is set, so bind receives
    // the layout root itself. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_blocked_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in field order. Example: if both cancel and tvClose are missing, only cancel
      // is reported, because the first break ends the block.
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Not looked up by ID, because the root itself is the empty-list layout. The cast throws
      // ClassCastException if bind is given a root of another type.
      ConstraintLayout emptyListLayout = (ConstraintLayout) rootView;

      id = R.id.ivBlockedApp;
      AppCompatImageView ivBlockedApp = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockedApp == null) {
        break missingId;
      }

      id = R.id.tvAppBlockDesc;
      MaterialTextView tvAppBlockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBlockDesc == null) {
        break missingId;
      }

      id = R.id.tvAppDesc;
      MaterialTextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDesc == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      MaterialTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBlockBy;
      MaterialTextView tvBlockBy = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockBy == null) {
        break missingId;
      }

      id = R.id.tvBlockType;
      MaterialTextView tvBlockType = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockType == null) {
        break missingId;
      }

      id = R.id.tvClose;
      MaterialTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as emptyListLayout.
      return new ActivityBlockedViewBinding((ConstraintLayout) rootView, cancel, cancelButton,
          emptyListLayout, ivBlockedApp, tvAppBlockDesc, tvAppDesc, tvAppName, tvBlockBy,
          tvBlockType, tvClose);
    }
    // Reached only after a break, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
