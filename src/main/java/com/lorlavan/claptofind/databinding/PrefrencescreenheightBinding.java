/*
 * Wraps the prefrencescreenheight layout, whose root LinearLayout is the only view held. bind
 * therefore checks nothing but the root itself, and both inflate overloads go through it.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlavan.claptofind.R;

public final class PrefrencescreenheightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PrefrencescreenheightBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefrencescreenheightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefrencescreenheightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root. With attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.prefrencescreenheight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefrencescreenheightBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only validation; a null root
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new PrefrencescreenheightBinding((LinearLayout) rootView);
  }
}
