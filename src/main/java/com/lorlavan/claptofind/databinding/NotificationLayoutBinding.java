/*
 * Binds a notification layout: a RelativeLayout root containing an ImageView, a Button and two
 * TextViews. inflate builds the tree and passes it to bind. bind looks up imagenotileft,
 * play_button, text and title in that order and takes the root itself as notificationId. It throws
 * a NullPointerException naming the first child it cannot find.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagenotileft;

  /**
   * This field refers to the root, not a child, so it and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout notificationId;

  @NonNull
  public final Button playButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imagenotileft, @NonNull RelativeLayout notificationId,
      @NonNull Button playButton, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.imagenotileft = imagenotileft;
    this.notificationId = notificationId;
    this.playButton = playButton;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.imagenotileft;
      ImageView imagenotileft = ViewBindings.findChildViewById(rootView, id);
      if (imagenotileft == null) {
        break missingId;
      }

      // The layout gives this id to the root, so the value is taken by casting rootView rather
      // than by lookup, and there is no null check. A root of another type throws
      // ClassCastException here, after imagenotileft has already been found.
      RelativeLayout notificationId = (RelativeLayout) rootView;

      id = R.id.play_button;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // text and title are looked up by id only beneath this root. Views with the same ids
      // elsewhere in the app are never matched.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationLayoutBinding((RelativeLayout) rootView, imagenotileft,
          notificationId, playButton, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
