/*
 * Binds the ringtonesetting_prefer layout, a LinearLayout root around a single ringtoneselection
 * TextView. Both inflate overloads hand the new root to bind. bind does one lookup and throws a
 * NullPointerException naming the id when that TextView is absent, so the holder carries a
 * non-null view.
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

public final class RingtonesettingPreferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ringtoneselection;

  private RingtonesettingPreferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ringtoneselection) {
    this.rootView = rootView;
    this.ringtoneselection = ringtoneselection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingtonesettingPreferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtonesettingPreferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root for bind. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ringtonesetting_prefer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingtonesettingPreferBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // With one required child, the only id that can reach the error path is
      // R.id.ringtoneselection.
      id = R.id.ringtoneselection;
      TextView ringtoneselection = ViewBindings.findChildViewById(rootView, id);
      if (ringtoneselection == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new RingtonesettingPreferBinding((LinearLayout) rootView, ringtoneselection);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
