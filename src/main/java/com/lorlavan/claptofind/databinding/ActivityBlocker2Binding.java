/*
 * Inflates or binds R.layout.activity_blocker2 and holds typed references to its app bar, switch,
 * blocked-app list with its card and refresh controls, progress bar, search box and three status
 * texts. bind checks the required views one at a time in declaration order, so the first one
 * absent decides the NullPointerException message; addViewForSetting alone is stored without a
 * check. appBar and search are included layouts, and each is wrapped in its own binding class
 * after it is found.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.lorlavan.claptofind.R;

/**
 * Holds the views of R.layout.activity_blocker2.
 */
public final class ActivityBlocker2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * May be null, because bind stores the lookup result as it comes.
   */
  @Nullable
  public final AdView addViewForSetting;

  /**
   * An included layout; reach its children through this binding.
   */
  @NonNull
  public final AppBarLayoutBinding appBar;

  @NonNull
  public final SwitchCompat blockAppBlockerBtn;

  @NonNull
  public final RecyclerView blockedAppRecyclerView;

  @NonNull
  public final CardView cardRecyclerParent;

  @NonNull
  public final FloatingActionButton fabRefresh;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout recyclerParent;

  /**
   * The included search layout, bound with LayoutSearchAppBinding.
   */
  @NonNull
  public final LayoutSearchAppBinding search;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialTextView tvBlockedApps;

  @NonNull
  public final MaterialTextView tvNoAlert;

  @NonNull
  public final MaterialTextView tvNotAvailable;

  private ActivityBlocker2Binding(@NonNull ConstraintLayout rootView, @Nullable AdView addViewForSetting, @NonNull AppBarLayoutBinding appBar, @NonNull SwitchCompat blockAppBlockerBtn, @NonNull RecyclerView blockedAppRecyclerView, @NonNull CardView cardRecyclerParent, @NonNull FloatingActionButton fabRefresh, @NonNull ProgressBar progressBar, @NonNull RelativeLayout recyclerParent, @NonNull LayoutSearchAppBinding search, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialTextView tvBlockedApps, @NonNull MaterialTextView tvNoAlert, @NonNull MaterialTextView tvNotAvailable) {
    this.rootView = rootView;
    this.addViewForSetting = addViewForSetting;
    this.appBar = appBar;
    this.blockAppBlockerBtn = blockAppBlockerBtn;
    this.blockedAppRecyclerView = blockedAppRecyclerView;
    this.cardRecyclerParent = cardRecyclerParent;
    this.fabRefresh = fabRefresh;
    this.progressBar = progressBar;
    this.recyclerParent = recyclerParent;
    this.search = search;
    this.swipeRefresh = swipeRefresh;
    this.tvBlockedApps = tvBlockedApps;
    this.tvNoAlert = tvNoAlert;
    this.tvNotAvailable = tvNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlocker2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlocker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout parameters; attaching happens below through addView,
    // and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_blocker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a missing view fails the same
    // way on both paths.
    return bind(root);
  }

  @NonNull
  public static ActivityBlocker2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check here, unlike every lookup after it, and id is left unchanged.
      AdView addViewForSetting = ViewBindings.findChildViewById(rootView, R.id.addViewForSetting);

      // Each step first records the ID it is about to look up, so a break leaves id pointing at
      // the missing view.
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The included binding is bound only after its container view is known to exist.
      AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);

      id = R.id.blockAppBlockerBtn;
      SwitchCompat blockAppBlockerBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockAppBlockerBtn == null) {
        break missingId;
      }

      id = R.id.blockedAppRecyclerView;
      RecyclerView blockedAppRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blockedAppRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardRecyclerParent;
      CardView cardRecyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerParent == null) {
        break missingId;
      }

      id = R.id.fabRefresh;
      FloatingActionButton fabRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fabRefresh == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerParent;
      RelativeLayout recyclerParent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParent == null) {
        break missingId;
      }

      id = R.id.search;
      // Looked up as a plain View because it is the root of an included layout.
      View search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      LayoutSearchAppBinding binding_search = LayoutSearchAppBinding.bind(search);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvBlockedApps;
      MaterialTextView tvBlockedApps = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedApps == null) {
        break missingId;
      }

      id = R.id.tvNoAlert;
      MaterialTextView tvNoAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlert == null) {
        break missingId;
      }

      id = R.id.tvNotAvailable;
      MaterialTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      // Reached only when all twelve required lookups have succeeded; the root cast assumes a
      // ConstraintLayout.
      return new ActivityBlocker2Binding((ConstraintLayout) rootView, addViewForSetting, binding_appBar, blockAppBlockerBtn, blockedAppRecyclerView, cardRecyclerParent, fabRefresh, progressBar, recyclerParent, binding_search, swipeRefresh, tvBlockedApps, tvNoAlert, tvNotAvailable);
    }
    // Example: if fabRefresh is absent, the checks for appBar through cardRecyclerParent pass, id
    // holds R.id.fabRefresh at the break, and getResourceName turns it into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
