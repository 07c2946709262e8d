/*
 * Binds the faq_item_layout tree and exposes the ans and qs text views and the downIcon image, so
 * callers reach them without id lookups. inflate builds the layout and passes its root to bind.
 * bind finds the three views in turn and throws if any is absent, and it can also wrap a tree
 * inflated elsewhere.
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

public final class FaqItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView ans;

  @NonNull
  public final ShapeableImageView downIcon;

  @NonNull
  public final MaterialTextView qs;

  private FaqItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView ans,
      @NonNull ShapeableImageView downIcon, @NonNull MaterialTextView qs) {
    this.rootView = rootView;
    this.ans = ans;
    this.downIcon = downIcon;
    this.qs = qs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout's own root. parent is added to only
    // when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.faq_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips to the throw with id still set to the view that was not found. For example,
    // if ans and downIcon are found but qs is missing, id is left as R.id.qs.
    missingId: {
      id = R.id.ans;
      MaterialTextView ans = ViewBindings.findChildViewById(rootView, id);
      if (ans == null) {
        break missingId;
      }

      id = R.id.downIcon;
      ShapeableImageView downIcon = ViewBindings.findChildViewById(rootView, id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.qs;
      MaterialTextView qs = ViewBindings.findChildViewById(rootView, id);
      if (qs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root element is not a ConstraintLayout.
      return new FaqItemLayoutBinding((ConstraintLayout) rootView, ans, downIcon, qs);
    }
    // Resolves the missing id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
