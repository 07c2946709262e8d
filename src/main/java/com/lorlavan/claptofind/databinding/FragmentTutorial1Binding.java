/*
 * Binds the fragment_tutorial1 tree: a ConstraintLayout root with a logo image, a title text view
 * and three LinearLayout rows, llPoint1 to llPoint3. inflate builds the tree unattached and hands
 * its root to bind. bind searches the five children in field order and throws at the first one
 * missing, so an instance it returns has no null field. The fields are public and final, set once
 * by the private constructor.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTutorial1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final LinearLayout llPoint1;

  @NonNull
  public final LinearLayout llPoint2;

  @NonNull
  public final LinearLayout llPoint3;

  @NonNull
  public final MaterialTextView tvTutorialTitle;

  /**
   * Reached only from bind, after all five lookups returned non-null views.
   */
  private FragmentTutorial1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull LinearLayout llPoint1,
      @NonNull LinearLayout llPoint2, @NonNull LinearLayout llPoint3,
      @NonNull MaterialTextView tvTutorialTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.llPoint1 = llPoint1;
    this.llPoint2 = llPoint2;
    this.llPoint3 = llPoint3;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so bind receives the layout root. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tutorial1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial1Binding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the throw below names the first missing view. For example,
    // if llPoint2 is absent, id is R.id.llPoint2, and llPoint3 and tvTutorialTitle are never
    // searched.
    int id;
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llPoint1;
      LinearLayout llPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (llPoint1 == null) {
        break missingId;
      }

      id = R.id.llPoint2;
      LinearLayout llPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (llPoint2 == null) {
        break missingId;
      }

      id = R.id.llPoint3;
      LinearLayout llPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (llPoint3 == null) {
        break missingId;
      }

      id = R.id.tvTutorialTitle;
      MaterialTextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentTutorial1Binding((ConstraintLayout) rootView, ivLogo, llPoint1, llPoint2,
          llPoint3, tvTutorialTitle);
    }
    // Resolves the id to its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
