/*
 * Binds the schedulerlayout screen: a LinearLayout root and seven children. These are the apply,
 * start-time and stop-time Buttons, the daysList ListView, the headerschedule LinearLayout, the
 * headingText TextView and the timerLayout RelativeLayout. bind resolves them in field order and
 * breaks to one shared error path on the first absent id, so a returned holder has all seven. The
 * inflate overloads differ only in whether a parent is supplied and attached.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class SchedulerlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ListView daysList;

  @NonNull
  public final LinearLayout headerschedule;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final Button startTimeButton;

  @NonNull
  public final Button stopTimeButton;

  @NonNull
  public final RelativeLayout timerLayout;

  private SchedulerlayoutBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull ListView daysList, @NonNull LinearLayout headerschedule,
      @NonNull TextView headingText, @NonNull Button startTimeButton,
      @NonNull Button stopTimeButton, @NonNull RelativeLayout timerLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.daysList = daysList;
    this.headerschedule = headerschedule;
    this.headingText = headingText;
    this.startTimeButton = startTimeButton;
    this.stopTimeButton = stopTimeButton;
    this.timerLayout = timerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulerlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulerlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root, not parent. Attaching is done by hand, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.schedulerlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulerlayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Ids mix underscores (apply_button) and camelCase (daysList), while the fields are all
      // camelCase, so use the id as written here when matching against the layout.
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.daysList;
      // daysList is bound as a plain ListView; this class sets no adapter on it.
      ListView daysList = ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.headerschedule;
      LinearLayout headerschedule = ViewBindings.findChildViewById(rootView, id);
      if (headerschedule == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The two time buttons are looked up one after the other. If only stop_time_button were
      // missing, id would hold R.id.stop_time_button when the block breaks.
      id = R.id.start_time_button;
      Button startTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimeButton == null) {
        break missingId;
      }

      id = R.id.stop_time_button;
      Button stopTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeButton == null) {
        break missingId;
      }

      // timerLayout is checked last, so it is named in the error only when all six earlier views
      // were found.
      id = R.id.timerLayout;
      RelativeLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found; another root class
      // throws ClassCastException.
      return new SchedulerlayoutBinding((LinearLayout) rootView, applyButton, daysList,
          headerschedule, headingText, startTimeButton, stopTimeButton, timerLayout);
    }
    // The failing id's resource name makes the exception point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
