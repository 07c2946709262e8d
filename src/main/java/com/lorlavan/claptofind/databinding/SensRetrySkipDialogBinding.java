/*
 * Binds the sens_retry_skip_dialog layout: a RelativeLayout root with a MaterialTextView
 * buttonRetry, a ShapeableImageView permissionImage and a MaterialTextView textviewSensAMessage.
 * Both inflate overloads pass the inflated root to bind. bind looks up the three views in order
 * and throws on the first one missing, so a built holder has all three non-null. There is no skip
 * view despite the layout name, only buttonRetry.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class SensRetrySkipDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView buttonRetry;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView textviewSensAMessage;

  private SensRetrySkipDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView buttonRetry, @NonNull ShapeableImageView permissionImage,
      @NonNull MaterialTextView textviewSensAMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.permissionImage = permissionImage;
    this.textviewSensAMessage = textviewSensAMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensRetrySkipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensRetrySkipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root for bind rather than parent. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.sens_retry_skip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensRetrySkipDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // buttonRetry is looked up as a MaterialTextView. A view with this id of an incompatible
      // class fails at this assignment with ClassCastException.
      id = R.id.buttonRetry;
      MaterialTextView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      // The same id, R.id.textviewSensAMessage, is bound as a plain TextView in the sensitivity
      // layout binding; here it must be a MaterialTextView.
      id = R.id.textviewSensAMessage;
      MaterialTextView textviewSensAMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensAMessage == null) {
        break missingId;
      }

      // The root is cast only after the three lookups succeed, so the missing-view error takes
      // precedence over a wrong root class.
      return new SensRetrySkipDialogBinding((RelativeLayout) rootView, buttonRetry, permissionImage,
          textviewSensAMessage);
    }
    // getResourceName maps the failing numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
