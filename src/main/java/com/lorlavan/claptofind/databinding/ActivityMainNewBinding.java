/*
 * Gives typed, final references to the views of the activity_main_new layout, so callers avoid
 * repeated id lookups. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up each required child by id in a fixed order, stops at the first one absent and throws
 * with its resource name; otherwise it builds the binding in one step. The root itself doubles as
 * drawerLayout, and tvNotAvailable is the one view that may be null.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every field is
 * final, so a binding never changes after creation.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view handed to bind, narrowed to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adview;

  @NonNull
  public final ConstraintLayout animatedView;

  @NonNull
  public final NestedScrollView animatedViewScroll;

  @NonNull
  public final AdView bannerIdAddView;

  @NonNull
  public final ConstraintLayout clAnimatedViewScroll;

  @NonNull
  public final MaterialTextView clapToFindHeading;

  @NonNull
  public final ShapeableImageView clickToShare;

  /**
   * Not found by id: bind assigns the root itself here, so drawerLayout and getRoot() return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final View ivInfo;

  @NonNull
  public final ShapeableImageView menu;

  @NonNull
  public final RecyclerView quickAccessRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView securityFeaturesRecyclerView;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialTextView textViewQuickAccess;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The only optional view: bind never checks it, so it is null when the bound tree has no view
   * with this id, and callers must test it before use.
   */
  @Nullable
  public final MaterialTextView tvNotAvailable;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adview,
      @NonNull ConstraintLayout animatedView, @NonNull NestedScrollView animatedViewScroll,
      @NonNull AdView bannerIdAddView, @NonNull ConstraintLayout clAnimatedViewScroll,
      @NonNull MaterialTextView clapToFindHeading, @NonNull ShapeableImageView clickToShare,
      @NonNull ConstraintLayout drawerLayout, @NonNull View ivInfo, @NonNull ShapeableImageView menu,
      @NonNull RecyclerView quickAccessRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView securityFeaturesRecyclerView, @NonNull View shadowView,
      @NonNull MaterialTextView textViewQuickAccess, @NonNull ConstraintLayout topBar,
      @Nullable MaterialTextView tvNotAvailable) {
    this.rootView = rootView;
    this.adview = adview;
    this.animatedView = animatedView;
    this.animatedViewScroll = animatedViewScroll;
    this.bannerIdAddView = bannerIdAddView;
    this.clAnimatedViewScroll = clAnimatedViewScroll;
    this.clapToFindHeading = clapToFindHeading;
    this.clickToShare = clickToShare;
    this.drawerLayout = drawerLayout;
    this.ivInfo = ivInfo;
    this.menu = menu;
    this.quickAccessRecyclerView = quickAccessRecyclerView;
    this.recyclerView = recyclerView;
    this.securityFeaturesRecyclerView = securityFeaturesRecyclerView;
    this.shadowView = shadowView;
    this.textViewQuickAccess = textViewQuickAccess;
    this.topBar = topBar;
    this.tvNotAvailable = tvNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and the addView below
    // does the attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a missing required view fails the same way as when bind
    // is called on a tree built elsewhere.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; once the first seven lookups succeed, any other root type
   * fails with ClassCastException.
   */
  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order and stop at the first absent view: if adview and animatedView
      // are found but animatedViewScroll is not, id still holds R.id.animatedViewScroll at the
      // break, and none of the later views is looked up.
      id = R.id.adview;
      AdView adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.animatedView;
      ConstraintLayout animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }

      id = R.id.animatedViewScroll;
      NestedScrollView animatedViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (animatedViewScroll == null) {
        break missingId;
      }

      id = R.id.bannerIdAddView;
      AdView bannerIdAddView = ViewBindings.findChildViewById(rootView, id);
      if (bannerIdAddView == null) {
        break missingId;
      }

      id = R.id.clAnimatedViewScroll;
      ConstraintLayout clAnimatedViewScroll = ViewBindings.findChildViewById(rootView, id);
      if (clAnimatedViewScroll == null) {
        break missingId;
      }

      id = R.id.clapToFindHeading;
      MaterialTextView clapToFindHeading = ViewBindings.findChildViewById(rootView, id);
      if (clapToFindHeading == null) {
        break missingId;
      }

      id = R.id.clickToShare;
      ShapeableImageView clickToShare = ViewBindings.findChildViewById(rootView, id);
      if (clickToShare == null) {
        break missingId;
      }

      // No id is set and no null check applies, because the root is used directly; this cast runs
      // before ivInfo is searched.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.ivInfo;
      View ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.menu;
      ShapeableImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.quickAccessRecyclerView;
      RecyclerView quickAccessRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickAccessRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.securityFeaturesRecyclerView;
      RecyclerView securityFeaturesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (securityFeaturesRecyclerView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.textViewQuickAccess;
      MaterialTextView textViewQuickAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickAccess == null) {
        break missingId;
      }

      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Looked up without setting id or checking null, so its absence never leads to the
      // exception.
      MaterialTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, R.id.tvNotAvailable);

      return new ActivityMainNewBinding((ConstraintLayout) rootView, adview, animatedView,
          animatedViewScroll, bannerIdAddView, clAnimatedViewScroll, clapToFindHeading,
          clickToShare, drawerLayout, ivInfo, menu, quickAccessRecyclerView, recyclerView,
          securityFeaturesRecyclerView, shadowView, textViewQuickAccess, topBar, tvNotAvailable);
    }
    // Reached only through a break, so id names the first required view not found; getResourceName
    // turns it into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
