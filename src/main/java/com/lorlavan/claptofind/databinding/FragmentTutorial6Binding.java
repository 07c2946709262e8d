/*
 * Binds the fragment__tutorial6 tree. bottomView, a LinearLayout, and startButton, kept as a plain
 * View, are found among the root's children, while rootLayout is the root itself. inflate builds
 * the tree unattached and calls bind, which throws naming the first missing id.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class FragmentTutorial6Binding implements ViewBinding {
  /**
   * Held as a plain View, so bind does no cast and accepts any root type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * The same object as rootView, assigned in bind rather than looked up.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final View startButton;

  private FragmentTutorial6Binding(@NonNull View rootView, @NonNull LinearLayout bottomView,
      @NonNull View rootLayout, @NonNull View startButton) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.rootLayout = rootLayout;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorial6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorial6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment__tutorial6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorial6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // Not searched: the root is reused directly, so only bottomView and startButton can lead to
      // the throw.
      View rootLayout = rootView;

      id = R.id.startButton;
      View startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      return new FragmentTutorial6Binding(rootView, bottomView, rootLayout, startButton);
    }
    // For example, with bottomView present and startButton absent, id here is R.id.startButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
