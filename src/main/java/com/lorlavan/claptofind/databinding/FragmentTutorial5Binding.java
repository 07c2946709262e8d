/*
 * Wraps the fragment__tutorial5 layout, whose only bound view is its RelativeLayout root; no child
 * views are looked up. inflate creates the tree unattached and passes it to bind, which only
 * checks and casts the root.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlavan.claptofind.R;

public final class FragmentTutorial5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentTutorial5Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.fragment__tutorial5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial5Binding bind(@NonNull View rootView) {
    // Casting null never throws, so without this check a null root would be stored. The check
    // rejects it up front, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new FragmentTutorial5Binding((RelativeLayout) rootView);
  }
}
