/*
 * Binds the volumedafault layout: a RelativeLayout root with two required TextViews,
 * textviewSensAMessage and volumevalue. Both inflate overloads inflate the layout without
 * attaching, add it to the parent only on request, and hand the root to bind. bind looks the two
 * views up and returns a holder of final references.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class VolumedafaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textviewSensAMessage;

  @NonNull
  public final TextView volumevalue;

  private VolumedafaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textviewSensAMessage, @NonNull TextView volumevalue) {
    this.rootView = rootView;
    this.textviewSensAMessage = textviewSensAMessage;
    this.volumevalue = volumevalue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumedafaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumedafaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // leaving attachment to the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.volumedafault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumedafaultBinding bind(@NonNull View rootView) {
    // Lookups run in field order and id is reassigned before each one, so if both views are
    // missing the message names textviewSensAMessage.
    int id;
    missingId: {
      id = R.id.textviewSensAMessage;
      TextView textviewSensAMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensAMessage == null) {
        break missingId;
      }

      id = R.id.volumevalue;
      TextView volumevalue = ViewBindings.findChildViewById(rootView, id);
      if (volumevalue == null) {
        break missingId;
      }

      return new VolumedafaultBinding((RelativeLayout) rootView, textviewSensAMessage, volumevalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
