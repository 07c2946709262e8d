/*
 * Binds the clockprefer layout, a RelativeLayout root holding one required TextView,
 * stopTimeValue. With a single child to find, bind checks it inline instead of using a labeled
 * block. It throws a NullPointerException naming the id if the view is absent.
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

public final class ClockpreferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView stopTimeValue;

  private ClockpreferBinding(@NonNull RelativeLayout rootView, @NonNull TextView stopTimeValue) {
    this.rootView = rootView;
    this.stopTimeValue = stopTimeValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClockpreferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClockpreferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; addView then attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.clockprefer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClockpreferBinding bind(@NonNull View rootView) {
    int id = R.id.stop_time_value;
    TextView stopTimeValue = ViewBindings.findChildViewById(rootView, id);
    if (stopTimeValue == null) {
      // The message names the resource, e.g.
      // "com.lorlavan.claptofind:id/stop_time_value".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
    return new ClockpreferBinding((RelativeLayout) rootView, stopTimeValue);
  }
}
