/*
 * Binds the activity_progress layout, whose RelativeLayout root holds a required ProgressBar and a
 * required TextView. inflate builds the tree and passes it to bind. bind looks up both views by id
 * and returns a binding when both exist; otherwise it throws NullPointerException naming the first
 * one missing.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class ActivityProgressBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout rather than a ConstraintLayout, and getRoot returns that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView textViewProgress;

  private ActivityProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull TextView textViewProgress) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.textViewProgress = textViewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // progressBar1 is checked first, so if both views are absent, only progressBar1 is named in
      // the exception.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.textViewProgress;
      TextView textViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (textViewProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even when both
      // children exist.
      return new ActivityProgressBinding((RelativeLayout) rootView, progressBar1, textViewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
