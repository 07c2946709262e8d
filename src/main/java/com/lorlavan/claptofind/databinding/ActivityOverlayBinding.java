/*
 * Binds the activity_overlay layout: a ConstraintLayout root with a required RelativeLayout named
 * stop and three required MaterialTextViews. inflate builds the tree and calls bind. bind looks up
 * each child by id in field order and throws NullPointerException naming the first one missing, so
 * a returned binding never holds a null field.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout stop;

  @NonNull
  public final MaterialTextView tvPercentage;

  @NonNull
  public final MaterialTextView tvStop;

  @NonNull
  public final MaterialTextView tvTitleScreen;

  private ActivityOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout stop,
      @NonNull MaterialTextView tvPercentage, @NonNull MaterialTextView tvStop,
      @NonNull MaterialTextView tvTitleScreen) {
    this.rootView = rootView;
    this.stop = stop;
    this.tvPercentage = tvPercentage;
    this.tvStop = tvStop;
    this.tvTitleScreen = tvTitleScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is stop, tvPercentage, tvStop, tvTitleScreen. If only tvStop is absent, the first
    // two are found, id is left as R.id.tvStop, and tvTitleScreen is never searched.
    missingId: {
      id = R.id.stop;
      RelativeLayout stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      MaterialTextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvStop;
      MaterialTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTitleScreen;
      MaterialTextView tvTitleScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScreen == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a ConstraintLayout then
      // throws ClassCastException at this cast.
      return new ActivityOverlayBinding((ConstraintLayout) rootView, stop, tvPercentage, tvStop,
          tvTitleScreen);
    }
    // id holds the last value set before the break, which is the missing view, and its resource
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
