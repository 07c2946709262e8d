/*
 * Holds the schedulerlist layout's views: a RelativeLayout root with the daycheckbox CheckBox, the
 * daytext TextView and a viewLine View. Each inflate call builds a fresh view tree and a new
 * holder for it through bind. bind resolves the three children by id, then casts the root. If a
 * view is missing, it throws a NullPointerException that names the first absent id.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class SchedulerlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox daycheckbox;

  @NonNull
  public final TextView daytext;

  @NonNull
  public final View viewLine;

  private SchedulerlistBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox daycheckbox,
      @NonNull TextView daytext, @NonNull View viewLine) {
    this.rootView = rootView;
    this.daycheckbox = daycheckbox;
    this.daytext = daytext;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets inflate set parent-derived layout params on the new
    // root. attachToParent true then adds it directly and needs parent non-null.
    View root = inflater.inflate(R.layout.schedulerlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerlistBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.daycheckbox;
      CheckBox daycheckbox = ViewBindings.findChildViewById(rootView, id);
      if (daycheckbox == null) {
        break missingId;
      }

      id = R.id.daytext;
      TextView daytext = ViewBindings.findChildViewById(rootView, id);
      if (daytext == null) {
        break missingId;
      }

      // viewLine is typed as a plain View, so any view class with this id is accepted.
      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new SchedulerlistBinding((RelativeLayout) rootView, daycheckbox, daytext, viewLine);
    }
    // The resource name of the failing id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
