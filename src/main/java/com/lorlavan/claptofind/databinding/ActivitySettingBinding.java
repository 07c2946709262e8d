/*
 * Holds typed references to the views of the activity_setting layout, so callers can reach each
 * view without looking it up again. A caller either calls inflate, which builds the layout and
 * hands its root to bind, or calls bind on a root that is already inflated. bind looks up each
 * child by ID in a fixed order and stops at the first required view that is absent, throwing with
 * that ID's resource name. Views marked @Nullable are looked up but never checked, so they may be
 * null. Once built, the binding exposes the root through getRoot and each found view as a public
 * final field.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always describes the
 * one root it was built from. Binding a different root means calling bind or inflate again.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * This is the view given to bind, and getRoot returns it. It is typed as a plain View, so
   * nothing here requires the layout's top element to be of any particular class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialDivider actionBoxDivider;

  @NonNull
  public final MaterialDivider actionBoxDividerRingtone;

  @NonNull
  public final MaterialDivider actionBoxDividerSensitivity;

  /**
   * This is an optional view. bind fetches it without a null check and stores null when the root
   * has no view with this ID, so callers must check it before use.
   */
  @Nullable
  public final AdView addViewForSetting;

  @NonNull
  public final ConstraintLayout alertDialogBox;

  @NonNull
  public final ConstraintLayout alertDialogBoxRingtone;

  @NonNull
  public final MaterialTextView alertDialogSubText;

  @NonNull
  public final MaterialTextView alertDialogSubTextRingtone;

  @NonNull
  public final MaterialTextView alertDialogText;

  @NonNull
  public final MaterialTextView alertDialogTextRingtone;

  /**
   * This is optional like the ad view. A null here never stops binding, so any code that touches
   * it needs its own null check.
   */
  @Nullable
  public final CardView cardAlertDialogBox;

  /**
   * This is optional and may be null, for the same reason as the other card fields.
   */
  @Nullable
  public final CardView cardAlertDialogBoxRingtone;

  /**
   * This is optional and may be null. The ConstraintLayouts bound under the related silent-mode
   * IDs are required, so the rows can exist without this card.
   */
  @Nullable
  public final CardView cardEnableWhenSilent;

  /**
   * This is typed as a framework SeekBar, while the whistle seek bar is an AppCompatSeekBar. Each
   * lookup casts to its declared type, so the widget class in the layout must be compatible with
   * the type used here.
   */
  @NonNull
  public final SeekBar changeVolumeSeekBar;

  /**
   * This is optional text that bind stores as null when its ID is absent.
   */
  @Nullable
  public final MaterialTextView chooseLanguageText;

  /**
   * This is optional and may be null, like the other text above it.
   */
  @Nullable
  public final MaterialTextView chooseSettingText;

  @NonNull
  public final ConstraintLayout clEnableWhenSilent;

  @NonNull
  public final SeekBar clapChangeSensitivitySeekBar;

  @NonNull
  public final MaterialTextView clapSensitivityOptionText;

  @NonNull
  public final MaterialTextView clapSensitivitySelected;

  @NonNull
  public final ShapeableImageView enableFlashSound;

  @NonNull
  public final ShapeableImageView enableVibrateSound;

  @NonNull
  public final ConstraintLayout enableWhenSilent;

  @NonNull
  public final MaterialDivider enableWhenSilentDivider;

  /**
   * This is a required switch. The typed lookup means a view with this ID that is not a
   * SwitchMaterial fails at the cast in bind rather than being reported as missing.
   */
  @NonNull
  public final SwitchMaterial enableWhenSilentSwitchButton;

  @NonNull
  public final MaterialTextView enableWhenSilentText;

  @NonNull
  public final MaterialTextView flashOptionSubText;

  @NonNull
  public final MaterialTextView flashOptionText;

  @NonNull
  public final SwitchMaterial flashSwitchButton;

  @NonNull
  public final ShapeableImageView imageViewPauseDetection;

  @NonNull
  public final ShapeableImageView imageViewSelectedRingtone;

  @NonNull
  public final ShapeableImageView imageViewSound;

  /**
   * This is typed AppCompatImageView, unlike the ShapeableImageView icons. Changing the view's
   * class in the layout needs this type changed to match, or bind fails at the cast.
   */
  @NonNull
  public final AppCompatImageView ivFlash;

  @NonNull
  public final LinearLayout llSelectRingtone;

  @NonNull
  public final SwitchMaterial pauseDetectionSwitch;

  @NonNull
  public final MaterialTextView pauseDetectionText;

  @NonNull
  public final MaterialTextView selectedRingtoneName;

  @NonNull
  public final ShapeableImageView settingBackButton;

  @NonNull
  public final MaterialTextView soundOptionSubText;

  @NonNull
  public final MaterialTextView soundOptionText;

  @NonNull
  public final SwitchMaterial soundSwitchButton;

  /**
   * This is optional and is null when the root has no view with this ID.
   */
  @Nullable
  public final ConstraintLayout topBar;

  @NonNull
  public final MaterialTextView tvFlashMode;

  @NonNull
  public final MaterialDivider vDivider;

  @NonNull
  public final MaterialTextView vibrateOptionSubText;

  @NonNull
  public final MaterialTextView vibrateOptionText;

  @NonNull
  public final SwitchMaterial vibrateSwitchButton;

  @NonNull
  public final MaterialTextView volumeOptionTextRingtone;

  @NonNull
  public final MaterialTextView volumeSelected;

  /**
   * This is an AppCompatSeekBar. Any SeekBar-level calls made on the clap seek bar also work here,
   * because AppCompatSeekBar extends SeekBar.
   */
  @NonNull
  public final AppCompatSeekBar whistleChangeSensitivitySeekBar;

  @NonNull
  public final MaterialTextView whistleSensitivityOptionText;

  @NonNull
  public final MaterialTextView whistleSensitivitySelected;

  /**
   * Only bind calls this, and only after every required view has been found. The argument order
   * must therefore match the call at the end of bind exactly. Many parameters share a type, so a
   * swapped pair would still compile and would bind the wrong view.
   */
  private ActivitySettingBinding(@NonNull View rootView, @NonNull MaterialDivider actionBoxDivider,
      @NonNull MaterialDivider actionBoxDividerRingtone,
      @NonNull MaterialDivider actionBoxDividerSensitivity, @Nullable AdView addViewForSetting,
      @NonNull ConstraintLayout alertDialogBox,
      @NonNull ConstraintLayout alertDialogBoxRingtone,
      @NonNull MaterialTextView alertDialogSubText,
      @NonNull MaterialTextView alertDialogSubTextRingtone,
      @NonNull MaterialTextView alertDialogText,
      @NonNull MaterialTextView alertDialogTextRingtone, @Nullable CardView cardAlertDialogBox,
      @Nullable CardView cardAlertDialogBoxRingtone, @Nullable CardView cardEnableWhenSilent,
      @NonNull SeekBar changeVolumeSeekBar, @Nullable MaterialTextView chooseLanguageText,
      @Nullable MaterialTextView chooseSettingText,
      @NonNull ConstraintLayout clEnableWhenSilent,
      @NonNull SeekBar clapChangeSensitivitySeekBar,
      @NonNull MaterialTextView clapSensitivityOptionText,
      @NonNull MaterialTextView clapSensitivitySelected,
      @NonNull ShapeableImageView enableFlashSound,
      @NonNull ShapeableImageView enableVibrateSound,
      @NonNull ConstraintLayout enableWhenSilent,
      @NonNull MaterialDivider enableWhenSilentDivider,
      @NonNull SwitchMaterial enableWhenSilentSwitchButton,
      @NonNull MaterialTextView enableWhenSilentText,
      @NonNull MaterialTextView flashOptionSubText,
      @NonNull MaterialTextView flashOptionText,
      @NonNull SwitchMaterial flashSwitchButton,
      @NonNull ShapeableImageView imageViewPauseDetection,
      @NonNull ShapeableImageView imageViewSelectedRingtone,
      @NonNull ShapeableImageView imageViewSound, @NonNull AppCompatImageView ivFlash,
      @NonNull LinearLayout llSelectRingtone, @NonNull SwitchMaterial pauseDetectionSwitch,
      @NonNull MaterialTextView pauseDetectionText,
      @NonNull MaterialTextView selectedRingtoneName,
      @NonNull ShapeableImageView settingBackButton,
      @NonNull MaterialTextView soundOptionSubText, @NonNull MaterialTextView soundOptionText,
      @NonNull SwitchMaterial soundSwitchButton, @Nullable ConstraintLayout topBar,
      @NonNull MaterialTextView tvFlashMode, @NonNull MaterialDivider vDivider,
      @NonNull MaterialTextView vibrateOptionSubText,
      @NonNull MaterialTextView vibrateOptionText, @NonNull SwitchMaterial vibrateSwitchButton,
      @NonNull MaterialTextView volumeOptionTextRingtone,
      @NonNull MaterialTextView volumeSelected,
      @NonNull AppCompatSeekBar whistleChangeSensitivitySeekBar,
      @NonNull MaterialTextView whistleSensitivityOptionText,
      @NonNull MaterialTextView whistleSensitivitySelected) {
    // These are plain stores. No lookup or check happens here, so the annotations rely on bind
    // having done its null checks first.
    this.rootView = rootView;
    this.actionBoxDivider = actionBoxDivider;
    this.actionBoxDividerRingtone = actionBoxDividerRingtone;
    this.actionBoxDividerSensitivity = actionBoxDividerSensitivity;
    this.addViewForSetting = addViewForSetting;
    this.alertDialogBox = alertDialogBox;
    this.alertDialogBoxRingtone = alertDialogBoxRingtone;
    this.alertDialogSubText = alertDialogSubText;
    this.alertDialogSubTextRingtone = alertDialogSubTextRingtone;
    this.alertDialogText = alertDialogText;
    this.alertDialogTextRingtone = alertDialogTextRingtone;
    this.cardAlertDialogBox = cardAlertDialogBox;
    this.cardAlertDialogBoxRingtone = cardAlertDialogBoxRingtone;
    this.cardEnableWhenSilent = cardEnableWhenSilent;
    this.changeVolumeSeekBar = changeVolumeSeekBar;
    this.chooseLanguageText = chooseLanguageText;
    this.chooseSettingText = chooseSettingText;
    this.clEnableWhenSilent = clEnableWhenSilent;
    this.clapChangeSensitivitySeekBar = clapChangeSensitivitySeekBar;
    this.clapSensitivityOptionText = clapSensitivityOptionText;
    this.clapSensitivitySelected = clapSensitivitySelected;
    this.enableFlashSound = enableFlashSound;
    this.enableVibrateSound = enableVibrateSound;
    this.enableWhenSilent = enableWhenSilent;
    this.enableWhenSilentDivider = enableWhenSilentDivider;
    this.enableWhenSilentSwitchButton = enableWhenSilentSwitchButton;
    this.enableWhenSilentText = enableWhenSilentText;
    this.flashOptionSubText = flashOptionSubText;
    this.flashOptionText = flashOptionText;
    this.flashSwitchButton = flashSwitchButton;
    this.imageViewPauseDetection = imageViewPauseDetection;
    this.imageViewSelectedRingtone = imageViewSelectedRingtone;
    this.imageViewSound = imageViewSound;
    this.ivFlash = ivFlash;
    this.llSelectRingtone = llSelectRingtone;
    this.pauseDetectionSwitch = pauseDetectionSwitch;
    this.pauseDetectionText = pauseDetectionText;
    this.selectedRingtoneName = selectedRingtoneName;
    this.settingBackButton = settingBackButton;
    this.soundOptionSubText = soundOptionSubText;
    this.soundOptionText = soundOptionText;
    this.soundSwitchButton = soundSwitchButton;
    this.topBar = topBar;
    this.tvFlashMode = tvFlashMode;
    this.vDivider = vDivider;
    this.vibrateOptionSubText = vibrateOptionSubText;
    this.vibrateOptionText = vibrateOptionText;
    this.vibrateSwitchButton = vibrateSwitchButton;
    this.volumeOptionTextRingtone = volumeOptionTextRingtone;
    this.volumeSelected = volumeSelected;
    this.whistleChangeSensitivitySeekBar = whistleChangeSensitivitySeekBar;
    this.whistleSensitivityOptionText = whistleSensitivityOptionText;
    this.whistleSensitivitySelected = whistleSensitivitySelected;
  }

  /**
   * Returns the root given to bind, the top of the tree whose descendants the fields point into.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This short form inflates with no parent and without attaching. The caller must place the
   * returned root into a window or view tree itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attachToRoot false, and the root is added by hand when
   * asked. This keeps the returned view as the layout's own root rather than the parent, which is
   * what bind needs.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params from it even though the view is not
    // attached yet.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView by ID. For a required view, a null result breaks out of the
   * labeled block with id still holding that view's ID. Optional views are kept even when null.
   * For example, if the layout lacks clapSensitivitySelected, every earlier lookup succeeds and id
   * equals R.id.clapSensitivitySelected at the break. The exception then names that resource. Only
   * the first missing view is reported, even when several are absent.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // This is a labeled block, not a loop. Each break jumps past the return straight to the error
    // path, so reaching the return means every required lookup found its view.
    missingId: {
      // id is assigned before each lookup, so at any break it names the exact view whose lookup
      // failed.
      id = R.id.actionBoxDivider;
      // findChildViewById searches rootView's descendants for the ID, and the result is cast to
      // the declared local type. A view with this ID but an incompatible class throws
      // ClassCastException here instead of reaching the missing-view message.
      MaterialDivider actionBoxDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionBoxDivider == null) {
        break missingId;
      }

      id = R.id.actionBoxDividerRingtone;
      MaterialDivider actionBoxDividerRingtone = ViewBindings.findChildViewById(rootView, id);
      if (actionBoxDividerRingtone == null) {
        break missingId;
      }

      id = R.id.actionBoxDividerSensitivity;
      MaterialDivider actionBoxDividerSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (actionBoxDividerSensitivity == null) {
        break missingId;
      }

      // There is no null check here, so a missing ad view does not break out. id simply moves on
      // to the next lookup.
      id = R.id.addViewForSetting;
      AdView addViewForSetting = ViewBindings.findChildViewById(rootView, id);

      id = R.id.alertDialogBox;
      ConstraintLayout alertDialogBox = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogBox == null) {
        break missingId;
      }

      id = R.id.alertDialogBoxRingtone;
      ConstraintLayout alertDialogBoxRingtone = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogBoxRingtone == null) {
        break missingId;
      }

      id = R.id.alertDialogSubText;
      MaterialTextView alertDialogSubText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogSubText == null) {
        break missingId;
      }

      id = R.id.alertDialogSubTextRingtone;
      MaterialTextView alertDialogSubTextRingtone = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogSubTextRingtone == null) {
        break missingId;
      }

      id = R.id.alertDialogText;
      MaterialTextView alertDialogText = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogText == null) {
        break missingId;
      }

      id = R.id.alertDialogTextRingtone;
      MaterialTextView alertDialogTextRingtone = ViewBindings.findChildViewById(rootView, id);
      if (alertDialogTextRingtone == null) {
        break missingId;
      }

      // The three card lookups are optional in the same way. Each stores whatever
      // findChildViewById returns, including null.
      id = R.id.cardAlertDialogBox;
      CardView cardAlertDialogBox = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardAlertDialogBoxRingtone;
      CardView cardAlertDialogBoxRingtone = ViewBindings.findChildViewById(rootView, id);

      id = R.id.cardEnableWhenSilent;
      CardView cardEnableWhenSilent = ViewBindings.findChildViewById(rootView, id);

      // This is required and is cast to SeekBar. The lookups run in field order, so which missing
      // view gets reported depends on this order.
      id = R.id.changeVolumeSeekBar;
      SeekBar changeVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (changeVolumeSeekBar == null) {
        break missingId;
      }

      // Both text lookups are optional. Their nulls flow unchanged into the constructor.
      id = R.id.chooseLanguageText;
      MaterialTextView chooseLanguageText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.chooseSettingText;
      MaterialTextView chooseSettingText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clEnableWhenSilent;
      ConstraintLayout clEnableWhenSilent = ViewBindings.findChildViewById(rootView, id);
      if (clEnableWhenSilent == null) {
        break missingId;
      }

      // This is the first sensitivity control checked. If it is missing, the whistle controls
      // further down are never looked up at all.
      id = R.id.clapChangeSensitivitySeekBar;
      SeekBar clapChangeSensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (clapChangeSensitivitySeekBar == null) {
        break missingId;
      }

      id = R.id.clapSensitivityOptionText;
      MaterialTextView clapSensitivityOptionText = ViewBindings.findChildViewById(rootView, id);
      if (clapSensitivityOptionText == null) {
        break missingId;
      }

      id = R.id.clapSensitivitySelected;
      MaterialTextView clapSensitivitySelected = ViewBindings.findChildViewById(rootView, id);
      if (clapSensitivitySelected == null) {
        break missingId;
      }

      id = R.id.enableFlashSound;
      ShapeableImageView enableFlashSound = ViewBindings.findChildViewById(rootView, id);
      if (enableFlashSound == null) {
        break missingId;
      }

      id = R.id.enableVibrateSound;
      ShapeableImageView enableVibrateSound = ViewBindings.findChildViewById(rootView, id);
      if (enableVibrateSound == null) {
        break missingId;
      }

      id = R.id.enableWhenSilent;
      ConstraintLayout enableWhenSilent = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilent == null) {
        break missingId;
      }

      id = R.id.enableWhenSilentDivider;
      MaterialDivider enableWhenSilentDivider = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilentDivider == null) {
        break missingId;
      }

      id = R.id.enableWhenSilentSwitchButton;
      SwitchMaterial enableWhenSilentSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilentSwitchButton == null) {
        break missingId;
      }

      id = R.id.enableWhenSilentText;
      MaterialTextView enableWhenSilentText = ViewBindings.findChildViewById(rootView, id);
      if (enableWhenSilentText == null) {
        break missingId;
      }

      id = R.id.flashOptionSubText;
      MaterialTextView flashOptionSubText = ViewBindings.findChildViewById(rootView, id);
      if (flashOptionSubText == null) {
        break missingId;
      }

      id = R.id.flashOptionText;
      MaterialTextView flashOptionText = ViewBindings.findChildViewById(rootView, id);
      if (flashOptionText == null) {
        break missingId;
      }

      id = R.id.flashSwitchButton;
      SwitchMaterial flashSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitchButton == null) {
        break missingId;
      }

      id = R.id.imageViewPauseDetection;
      ShapeableImageView imageViewPauseDetection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPauseDetection == null) {
        break missingId;
      }

      id = R.id.imageViewSelectedRingtone;
      ShapeableImageView imageViewSelectedRingtone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSelectedRingtone == null) {
        break missingId;
      }

      id = R.id.imageViewSound;
      ShapeableImageView imageViewSound = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSound == null) {
        break missingId;
      }

      // This cast is to AppCompatImageView, matching the field's type rather than the
      // ShapeableImageView used by the other icons.
      id = R.id.ivFlash;
      AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.llSelectRingtone;
      LinearLayout llSelectRingtone = ViewBindings.findChildViewById(rootView, id);
      if (llSelectRingtone == null) {
        break missingId;
      }

      id = R.id.pauseDetectionSwitch;
      SwitchMaterial pauseDetectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pauseDetectionSwitch == null) {
        break missingId;
      }

      id = R.id.pauseDetectionText;
      MaterialTextView pauseDetectionText = ViewBindings.findChildViewById(rootView, id);
      if (pauseDetectionText == null) {
        break missingId;
      }

      id = R.id.selectedRingtoneName;
      MaterialTextView selectedRingtoneName = ViewBindings.findChildViewById(rootView, id);
      if (selectedRingtoneName == null) {
        break missingId;
      }

      id = R.id.settingBackButton;
      ShapeableImageView settingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingBackButton == null) {
        break missingId;
      }

      id = R.id.soundOptionSubText;
      MaterialTextView soundOptionSubText = ViewBindings.findChildViewById(rootView, id);
      if (soundOptionSubText == null) {
        break missingId;
      }

      id = R.id.soundOptionText;
      MaterialTextView soundOptionText = ViewBindings.findChildViewById(rootView, id);
      if (soundOptionText == null) {
        break missingId;
      }

      id = R.id.soundSwitchButton;
      SwitchMaterial soundSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitchButton == null) {
        break missingId;
      }

      // This is optional. A missing top bar does not stop binding, and the next required lookup
      // still runs.
      id = R.id.topBar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvFlashMode;
      MaterialTextView tvFlashMode = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashMode == null) {
        break missingId;
      }

      id = R.id.vDivider;
      MaterialDivider vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vibrateOptionSubText;
      MaterialTextView vibrateOptionSubText = ViewBindings.findChildViewById(rootView, id);
      if (vibrateOptionSubText == null) {
        break missingId;
      }

      id = R.id.vibrateOptionText;
      MaterialTextView vibrateOptionText = ViewBindings.findChildViewById(rootView, id);
      if (vibrateOptionText == null) {
        break missingId;
      }

      id = R.id.vibrateSwitchButton;
      SwitchMaterial vibrateSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitchButton == null) {
        break missingId;
      }

      id = R.id.volumeOptionTextRingtone;
      MaterialTextView volumeOptionTextRingtone = ViewBindings.findChildViewById(rootView, id);
      if (volumeOptionTextRingtone == null) {
        break missingId;
      }

      id = R.id.volumeSelected;
      MaterialTextView volumeSelected = ViewBindings.findChildViewById(rootView, id);
      if (volumeSelected == null) {
        break missingId;
      }

      id = R.id.whistleChangeSensitivitySeekBar;
      AppCompatSeekBar whistleChangeSensitivitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (whistleChangeSensitivitySeekBar == null) {
        break missingId;
      }

      id = R.id.whistleSensitivityOptionText;
      MaterialTextView whistleSensitivityOptionText = ViewBindings.findChildViewById(rootView, id);
      if (whistleSensitivityOptionText == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every @NonNull local is non-null when
      // the constructor runs.
      id = R.id.whistleSensitivitySelected;
      MaterialTextView whistleSensitivitySelected = ViewBindings.findChildViewById(rootView, id);
      if (whistleSensitivitySelected == null) {
        break missingId;
      }

      // The argument order mirrors the private constructor's parameter list one for one. The seven
      // nullable locals are passed through as found.
      return new ActivitySettingBinding(rootView, actionBoxDivider, actionBoxDividerRingtone,
          actionBoxDividerSensitivity, addViewForSetting, alertDialogBox, alertDialogBoxRingtone,
          alertDialogSubText, alertDialogSubTextRingtone, alertDialogText, alertDialogTextRingtone,
          cardAlertDialogBox, cardAlertDialogBoxRingtone, cardEnableWhenSilent, changeVolumeSeekBar,
          chooseLanguageText, chooseSettingText, clEnableWhenSilent, clapChangeSensitivitySeekBar,
          clapSensitivityOptionText, clapSensitivitySelected, enableFlashSound, enableVibrateSound,
          enableWhenSilent, enableWhenSilentDivider, enableWhenSilentSwitchButton,
          enableWhenSilentText, flashOptionSubText, flashOptionText, flashSwitchButton,
          imageViewPauseDetection, imageViewSelectedRingtone, imageViewSound, ivFlash,
          llSelectRingtone, pauseDetectionSwitch, pauseDetectionText, selectedRingtoneName,
          settingBackButton, soundOptionSubText, soundOptionText, soundSwitchButton, topBar,
          tvFlashMode, vDivider, vibrateOptionSubText, vibrateOptionText, vibrateSwitchButton,
          volumeOptionTextRingtone, volumeSelected, whistleChangeSensitivitySeekBar,
          whistleSensitivityOptionText, whistleSensitivitySelected);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID held in id
    // into its full resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing input ends in this exception, so bind, and both inflate methods that call it, never
    // return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
