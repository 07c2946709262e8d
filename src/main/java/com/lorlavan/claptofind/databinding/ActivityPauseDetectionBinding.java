/*
 * Holds final, typed references to the views of the activity_pause_detection layout, all eighteen
 * of them required. Both inflate overloads build the view tree and pass its root to bind. bind
 * searches each id in declaration order, stops at the first absent view and throws with that
 * view's resource name; otherwise it returns a binding whose every field is non-null. Nothing is
 * shared between instances, and no field changes after construction.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The private constructor leaves bind as the only way to create an instance.
 */
public final class ActivityPauseDetectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the very view it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView addViewForSetting;

  @NonNull
  public final MaterialTextView applyPauseDetectionSetting;

  @NonNull
  public final CardView cardTimeOptionLayout;

  @NonNull
  public final CardView cardWeekDaysList;

  @NonNull
  public final MaterialTextView chooseLanguageText;

  @NonNull
  public final MaterialTextView endTime;

  @NonNull
  public final MaterialTextView endTimeForCalculation;

  @NonNull
  public final ShapeableImageView imageViewEndTime;

  @NonNull
  public final ShapeableImageView imageViewStartTime;

  @NonNull
  public final ShapeableImageView pauseDetectionBackButton;

  @NonNull
  public final MaterialTextView selectedEndTime;

  @NonNull
  public final MaterialTextView selectedStartTime;

  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final MaterialTextView startTimeForCalculation;

  @NonNull
  public final ConstraintLayout timeOptionLayout;

  @NonNull
  public final MaterialTextView timeOptionText;

  @NonNull
  public final MaterialDivider timeSpentDivider;

  @NonNull
  public final RecyclerView weekdaysList;

  private ActivityPauseDetectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdView addViewForSetting, @NonNull MaterialTextView applyPauseDetectionSetting,
      @NonNull CardView cardTimeOptionLayout, @NonNull CardView cardWeekDaysList,
      @NonNull MaterialTextView chooseLanguageText, @NonNull MaterialTextView endTime,
      @NonNull MaterialTextView endTimeForCalculation, @NonNull ShapeableImageView imageViewEndTime,
      @NonNull ShapeableImageView imageViewStartTime,
      @NonNull ShapeableImageView pauseDetectionBackButton,
      @NonNull MaterialTextView selectedEndTime, @NonNull MaterialTextView selectedStartTime,
      @NonNull MaterialTextView startTime, @NonNull MaterialTextView startTimeForCalculation,
      @NonNull ConstraintLayout timeOptionLayout, @NonNull MaterialTextView timeOptionText,
      @NonNull MaterialDivider timeSpentDivider, @NonNull RecyclerView weekdaysList) {
    this.rootView = rootView;
    this.addViewForSetting = addViewForSetting;
    this.applyPauseDetectionSetting = applyPauseDetectionSetting;
    this.cardTimeOptionLayout = cardTimeOptionLayout;
    this.cardWeekDaysList = cardWeekDaysList;
    this.chooseLanguageText = chooseLanguageText;
    this.endTime = endTime;
    this.endTimeForCalculation = endTimeForCalculation;
    this.imageViewEndTime = imageViewEndTime;
    this.imageViewStartTime = imageViewStartTime;
    this.pauseDetectionBackButton = pauseDetectionBackButton;
    this.selectedEndTime = selectedEndTime;
    this.selectedStartTime = selectedStartTime;
    this.startTime = startTime;
    this.startTimeForCalculation = startTimeForCalculation;
    this.timeOptionLayout = timeOptionLayout;
    this.timeOptionText = timeOptionText;
    this.timeSpentDivider = timeSpentDivider;
    this.weekdaysList = weekdaysList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the inflater only reads layout params from parent; the
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pause_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required id surfaces here as a NullPointerException from bind, and by then the
    // root has already been added to parent if attachToParent was true.
    return bind(root);
  }

  /**
   * rootView need not come from inflate, but its root must be a ConstraintLayout and every id
   * looked up below must exist under it.
   */
  @NonNull
  public static ActivityPauseDetectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Eighteen lookups run in this order. If the first seventeen succeed and weekdaysList is
      // absent, id ends as R.id.weekdaysList and the message names that view. When several views
      // are missing, only the earliest in this order is reported.
      id = R.id.addViewForSetting;
      AdView addViewForSetting = ViewBindings.findChildViewById(rootView, id);
      if (addViewForSetting == null) {
        break missingId;
      }

      id = R.id.applyPauseDetectionSetting;
      MaterialTextView applyPauseDetectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (applyPauseDetectionSetting == null) {
        break missingId;
      }

      id = R.id.cardTimeOptionLayout;
      CardView cardTimeOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardTimeOptionLayout == null) {
        break missingId;
      }

      id = R.id.cardWeekDaysList;
      CardView cardWeekDaysList = ViewBindings.findChildViewById(rootView, id);
      if (cardWeekDaysList == null) {
        break missingId;
      }

      id = R.id.chooseLanguageText;
      MaterialTextView chooseLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (chooseLanguageText == null) {
        break missingId;
      }

      id = R.id.endTime;
      MaterialTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.endTimeForCalculation;
      MaterialTextView endTimeForCalculation = ViewBindings.findChildViewById(rootView, id);
      if (endTimeForCalculation == null) {
        break missingId;
      }

      id = R.id.imageViewEndTime;
      ShapeableImageView imageViewEndTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEndTime == null) {
        break missingId;
      }

      id = R.id.imageViewStartTime;
      ShapeableImageView imageViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStartTime == null) {
        break missingId;
      }

      id = R.id.pauseDetectionBackButton;
      ShapeableImageView pauseDetectionBackButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseDetectionBackButton == null) {
        break missingId;
      }

      id = R.id.selectedEndTime;
      MaterialTextView selectedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedEndTime == null) {
        break missingId;
      }

      id = R.id.selectedStartTime;
      MaterialTextView selectedStartTime = ViewBindings.findChildViewById(rootView, id);
      if (selectedStartTime == null) {
        break missingId;
      }

      id = R.id.startTime;
      MaterialTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.startTimeForCalculation;
      MaterialTextView startTimeForCalculation = ViewBindings.findChildViewById(rootView, id);
      if (startTimeForCalculation == null) {
        break missingId;
      }

      id = R.id.timeOptionLayout;
      ConstraintLayout timeOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeOptionLayout == null) {
        break missingId;
      }

      id = R.id.timeOptionText;
      MaterialTextView timeOptionText = ViewBindings.findChildViewById(rootView, id);
      if (timeOptionText == null) {
        break missingId;
      }

      id = R.id.timeSpentDivider;
      MaterialDivider timeSpentDivider = ViewBindings.findChildViewById(rootView, id);
      if (timeSpentDivider == null) {
        break missingId;
      }

      id = R.id.weekdaysList;
      RecyclerView weekdaysList = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysList == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the cast of rootView is the last
      // check and throws ClassCastException for a root that is not a ConstraintLayout.
      return new ActivityPauseDetectionBinding((ConstraintLayout) rootView, addViewForSetting,
          applyPauseDetectionSetting, cardTimeOptionLayout, cardWeekDaysList, chooseLanguageText,
          endTime, endTimeForCalculation, imageViewEndTime, imageViewStartTime,
          pauseDetectionBackButton, selectedEndTime, selectedStartTime, startTime,
          startTimeForCalculation, timeOptionLayout, timeOptionText, timeSpentDivider, weekdaysList);
    }
    // id always holds the last value assigned before the break, which is the first view found
    // missing; getResourceName gives its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
