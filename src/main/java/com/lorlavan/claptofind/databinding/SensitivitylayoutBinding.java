/*
 * Binds the sensitivitylayout layout: a RelativeLayout root and two TextViews, sensivityvalue and
 * textviewSensAMessage. Both inflate overloads end in bind. bind resolves the two children by id
 * and casts the root, throwing a NullPointerException naming the first absent id. A returned
 * holder therefore has both TextViews non-null and fixed for its lifetime.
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

public final class SensitivitylayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sensivityvalue;

  @NonNull
  public final TextView textviewSensAMessage;

  private SensitivitylayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView sensivityvalue, @NonNull TextView textviewSensAMessage) {
    this.rootView = rootView;
    this.sensivityvalue = sensivityvalue;
    this.textviewSensAMessage = textviewSensAMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensitivitylayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensitivitylayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. attachToParent true then adds it to parent,
    // which must be non-null.
    View root = inflater.inflate(R.layout.sensitivitylayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensitivitylayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // If both children are missing, sensivityvalue is the one named, as it is checked first.
      id = R.id.sensivityvalue;
      TextView sensivityvalue = ViewBindings.findChildViewById(rootView, id);
      if (sensivityvalue == null) {
        break missingId;
      }

      // This id is shared with the retry dialog binding. Each binding types the view by its own
      // field, so the view's class must fit TextView here.
      id = R.id.textviewSensAMessage;
      TextView textviewSensAMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewSensAMessage == null) {
        break missingId;
      }

      // Another root class than RelativeLayout throws ClassCastException at this cast.
      return new SensitivitylayoutBinding((RelativeLayout) rootView, sensivityvalue,
          textviewSensAMessage);
    }
    // The missing id's resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
