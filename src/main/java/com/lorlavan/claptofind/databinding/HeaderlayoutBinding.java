/*
 * Wraps the headerlayout layout and binds only its RelativeLayout root, with no child lookups.
 * inflate builds the tree unattached and passes it to bind, which checks the root for null and
 * casts it.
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

public final class HeaderlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HeaderlayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflating unattached.
    View root = inflater.inflate(R.layout.headerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderlayoutBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast silently and be stored, so it is rejected here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new HeaderlayoutBinding((RelativeLayout) rootView);
  }
}
