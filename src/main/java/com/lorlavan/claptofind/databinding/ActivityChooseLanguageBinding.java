/*
 * Inflates or binds R.layout.activity_choose_language and keeps typed references to its apply
 * button, back button and language list, plus an ad view that may be missing. bind finds
 * applyLanguageButton, backButton and languageRecycler in that order and throws a
 * NullPointerException naming the first one missing; addViewForSetting may be null.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;
import com.lorlavan.claptofind.R;

/**
 * Holds the views of R.layout.activity_choose_language.
 */
public final class ActivityChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored without a null check, so callers must test it before use.
   */
  @Nullable
  public final AdView addViewForSetting;

  @NonNull
  public final MaterialTextView applyLanguageButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView languageRecycler;

  private ActivityChooseLanguageBinding(@NonNull ConstraintLayout rootView, @Nullable AdView addViewForSetting, @NonNull MaterialTextView applyLanguageButton, @NonNull AppCompatImageView backButton, @NonNull RecyclerView languageRecycler) {
    this.rootView = rootView;
    this.addViewForSetting = addViewForSetting;
    this.applyLanguageButton = applyLanguageButton;
    this.backButton = backButton;
    this.languageRecycler = languageRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added with addView when requested; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up without setting id or checking for null, so its absence never stops binding.
      AdView addViewForSetting = ViewBindings.findChildViewById(rootView, R.id.addViewForSetting);

      // id is assigned before each required lookup so that the failure message below names that
      // view.
      id = R.id.applyLanguageButton;
      MaterialTextView applyLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (applyLanguageButton == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.languageRecycler;
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; any other type throws ClassCastException.
      return new ActivityChooseLanguageBinding((ConstraintLayout) rootView, addViewForSetting, applyLanguageButton, backButton, languageRecycler);
    }
    // Example: without backButton, the applyLanguageButton check passes, id is R.id.backButton at
    // the break, and the exception message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
