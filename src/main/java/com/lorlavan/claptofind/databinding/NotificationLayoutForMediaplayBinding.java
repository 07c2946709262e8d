/*
 * Binds a LinearLayout root holding two TextViews, text and title, and exposes the root both
 * through getRoot and as notificationSoundDetectionId. inflate builds the tree and calls bind.
 * bind casts the root, then finds text and then title, throwing a NullPointerException with the
 * resource name of the first one absent.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class NotificationLayoutForMediaplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationSoundDetectionId;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NotificationLayoutForMediaplayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationSoundDetectionId, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.notificationSoundDetectionId = notificationSoundDetectionId;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLayoutForMediaplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutForMediaplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_layout_for_mediaplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutForMediaplayBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      // The root carries this id, so it is cast rather than looked up, and a non-LinearLayout root
      // throws ClassCastException here. This runs before id is first assigned, which is fine
      // because no break can happen until the text lookup has set id.
      LinearLayout notificationSoundDetectionId = (LinearLayout) rootView;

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

      // The root is passed twice, once as the root field and once as notificationSoundDetectionId,
      // so the two fields hold the same object.
      return new NotificationLayoutForMediaplayBinding((LinearLayout) rootView,
          notificationSoundDetectionId, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
