/*
 * Binds the app_bar_layout layout to its root ConstraintLayout and five child views: three
 * ShapeableImageView and two MaterialTextView. inflate builds the tree and calls bind. bind looks
 * up each id in turn and either returns a complete instance or throws a NullPointerException
 * naming the first id it could not find.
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

public final class AppBarLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView clickToShare;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivSearch;

  @NonNull
  public final MaterialTextView tvAdd;

  @NonNull
  public final MaterialTextView tvTitle;

  private AppBarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView clickToShare, @NonNull ShapeableImageView ivBack,
      @NonNull ShapeableImageView ivSearch, @NonNull MaterialTextView tvAdd,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.clickToShare = clickToShare;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is left to addView below. With
    // attachToParent true, parent must therefore not be null.
    View root = inflater.inflate(R.layout.app_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Five lookups run in the order clickToShare, ivBack, ivSearch, tvAdd, tvTitle. id is
    // reassigned before each, so a failed lookup of ivSearch, say, leaves id as R.id.ivSearch for
    // the message.
    missingId: {
      id = R.id.clickToShare;
      ShapeableImageView clickToShare = ViewBindings.findChildViewById(rootView, id);
      if (clickToShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ShapeableImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      MaterialTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AppBarLayoutBinding((ConstraintLayout) rootView, clickToShare, ivBack, ivSearch,
          tvAdd, tvTitle);
    }
    // Reached only by a break; the name comes from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
