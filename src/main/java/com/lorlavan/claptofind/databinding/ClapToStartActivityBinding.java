/*
 * Binds the clap_to_start_activity layout, rooted at a RelativeLayout, to six child views, one of
 * which, ivIcon, may be null. inflate builds the tree and calls bind. bind requires five of the
 * ids and throws a NullPointerException with the name of the first missing one, while ivIcon is
 * looked up without a check. Callers must null-check ivIcon before use; every other field is set
 * on any returned instance.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ClapToStartActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final MaterialTextView clapToStartSubText;

  @NonNull
  public final MaterialTextView clapToStartText;

  /**
   * Holds null when the inflated tree has no view with R.id.ivIcon.
   */
  @Nullable
  public final ShapeableImageView ivIcon;

  @NonNull
  public final TextView layoutClaptostartCountdown;

  @NonNull
  public final CircularProgressIndicator progress;

  private ClapToStartActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomView, @NonNull MaterialTextView clapToStartSubText,
      @NonNull MaterialTextView clapToStartText, @Nullable ShapeableImageView ivIcon,
      @NonNull TextView layoutClaptostartCountdown, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.clapToStartSubText = clapToStartSubText;
    this.clapToStartText = clapToStartText;
    this.ivIcon = ivIcon;
    this.layoutClaptostartCountdown = layoutClaptostartCountdown;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClapToStartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClapToStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call rather than by the inflater, so it needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.clap_to_start_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClapToStartActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.clapToStartSubText;
      MaterialTextView clapToStartSubText = ViewBindings.findChildViewById(rootView, id);
      if (clapToStartSubText == null) {
        break missingId;
      }

      id = R.id.clapToStartText;
      MaterialTextView clapToStartText = ViewBindings.findChildViewById(rootView, id);
      if (clapToStartText == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);

      // The ivIcon lookup leaves id unchanged. id is set again before each required lookup, so the
      // exception still names the view that actually failed.
      id = R.id.layout_claptostart_countdown;
      TextView layoutClaptostartCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutClaptostartCountdown == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // ivIcon is passed through whether null or not; the other five are known to be non-null
      // here.
      return new ClapToStartActivityBinding((RelativeLayout) rootView, bottomView,
          clapToStartSubText, clapToStartText, ivIcon, layoutClaptostartCountdown, progress);
    }
    // Only the required ids can reach here; a missing ivIcon never causes this exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
