/*
 * Binds the fragment_tutorial3 tree and exposes the ivLogo image and the tvTutorialTitle text view
 * under its ConstraintLayout root. inflate builds the tree unattached and calls bind. bind looks
 * up the two views in that order and throws at the first one it cannot find, so the fields of a
 * returned instance are never null.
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

public final class FragmentTutorial3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialTextView tvTutorialTitle;

  /**
   * Private; bind supplies both views only after checking each one.
   */
  private FragmentTutorial3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull MaterialTextView tvTutorialTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added to parent only on request. With
    // attachToParent true, a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_tutorial3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial3Binding bind(@NonNull View rootView) {
    int id;
    // The break leaves id naming the view whose lookup returned null. For example, with ivLogo
    // found and the title absent, id is R.id.tvTutorialTitle.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTutorialTitle;
      MaterialTextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentTutorial3Binding((ConstraintLayout) rootView, ivLogo, tvTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
