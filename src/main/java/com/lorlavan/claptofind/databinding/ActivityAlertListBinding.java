/*
 * Inflates or binds R.layout.activity_alert_list and keeps typed references to its views. bind
 * looks up each view by ID inside a labelled block. The first required view that is absent breaks
 * out of the block, and the ID then held in id names it in a NullPointerException. The ad view is
 * the one lookup without a check, so it is null in layouts that lack it.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.lorlavan.claptofind.R;

/**
 * Holds the views of R.layout.activity_alert_list.
 */
public final class ActivityAlertListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores whatever the lookup returns here, including null.
   */
  @Nullable
  public final AdView addViewForSetting;

  /**
   * The included app bar, wrapped in its own binding rather than kept as a bare View.
   */
  @NonNull
  public final AppBarLayoutBinding appBar;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvAlertList;

  @NonNull
  public final MaterialTextView tvNoAlert;

  private ActivityAlertListBinding(@NonNull ConstraintLayout rootView, @Nullable AdView addViewForSetting, @NonNull AppBarLayoutBinding appBar, @NonNull FloatingActionButton fabAdd, @NonNull RecyclerView rvAlertList, @NonNull MaterialTextView tvNoAlert) {
    this.rootView = rootView;
    this.addViewForSetting = addViewForSetting;
    this.appBar = appBar;
    this.fabAdd = fabAdd;
    this.rvAlertList = rvAlertList;
    this.tvNoAlert = tvNoAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and then added by hand when asked, so bind sees this root either
    // way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alert_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AdView addViewForSetting = ViewBindings.findChildViewById(rootView, R.id.addViewForSetting);

      // id is set before each lookup so that, on a break, it names the view that was missing.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvAlertList;
      RecyclerView rvAlertList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlertList == null) {
        break missingId;
      }

      id = R.id.tvNoAlert;
      MaterialTextView tvNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlert == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityAlertListBinding((ConstraintLayout) rootView, addViewForSetting, binding_appBar, fabAdd, rvAlertList, tvNoAlert);
    }
    // Example: a layout without tvNoAlert passes the appBar, fabAdd and rvAlertList checks, then
    // breaks with id = R.id.tvNoAlert, and the message ends in that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
