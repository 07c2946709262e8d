/*
 * Wraps the inflated view_pager_instructions_item layout, a RelativeLayout root holding one
 * required ImageView. Both inflate overloads end in bind, or callers pass an already inflated view
 * to bind directly. bind resolves the child by ID and builds a holder of final references, or
 * throws if the image view is absent.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class ViewPagerInstructionsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView viewPagerInstructionsImage;

  private ViewPagerInstructionsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView viewPagerInstructionsImage) {
    this.rootView = rootView;
    this.viewPagerInstructionsImage = viewPagerInstructionsImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerInstructionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerInstructionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params. Attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_pager_instructions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerInstructionsItemBinding bind(@NonNull View rootView) {
    // id holds the ID being looked up, so after a break the exception message names the missing
    // view.
    int id;
    missingId: {
      id = R.id.view_pager_instructions_image;
      ImageView viewPagerInstructionsImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInstructionsImage == null) {
        break missingId;
      }

      return new ViewPagerInstructionsItemBinding((RelativeLayout) rootView,
          viewPagerInstructionsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
