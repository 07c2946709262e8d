/*
 * Binds widget_layout, a LinearLayout root with one required ImageView, wigdetImage. inflate
 * creates the layout, optionally adds it to the parent, and delegates to bind, which finds the
 * image by ID and returns the holder.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class WidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind stores the root itself here, so layout and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView wigdetImage;

  private WidgetLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView wigdetImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.wigdetImage = wigdetImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLayoutBinding bind(@NonNull View rootView) {
    // This root cast comes before any lookup, so a non-LinearLayout root throws ClassCastException
    // even when the image exists.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.wigdetImage;
      ImageView wigdetImage = ViewBindings.findChildViewById(rootView, id);
      if (wigdetImage == null) {
        break missingId;
      }

      return new WidgetLayoutBinding((LinearLayout) rootView, layout, wigdetImage);
    }
    // Only reached through the break, when wigdetImage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
