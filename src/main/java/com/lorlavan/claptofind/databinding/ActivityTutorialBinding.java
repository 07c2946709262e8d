/*
 * Binds the activity_tutorial layout. inflate creates the tree, and bind checks for two child
 * views by id before building the instance, throwing a NullPointerException that names the first
 * id not found. The root itself is stored twice: once as the private root and once as the public
 * rootLayout field.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialTextView startButton;

  private ActivityTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull ConstraintLayout rootLayout,
      @NonNull MaterialTextView startButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.rootLayout = rootLayout;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here. Attaching happens in the addView
    // call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // rootLayout is not looked up by id; it is the root cast to ConstraintLayout. So rootLayout
      // and getRoot() return the same object, and a root of another type throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.startButton;
      MaterialTextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new ActivityTutorialBinding((ConstraintLayout) rootView, bottomView, rootLayout,
          startButton);
    }
    // id holds R.id.bottomView or R.id.startButton, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
