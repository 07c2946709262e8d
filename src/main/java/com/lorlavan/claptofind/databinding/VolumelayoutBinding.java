/*
 * Binds the volumelayout layout, a RelativeLayout root with nine required children: a header, a
 * heading text, a DiscreteSeekBar for volume, its label and text views, two LinearLayouts, and OK
 * and Cancel buttons. inflate either creates the layout detached or adds it to a given parent,
 * then always delegates to bind. bind resolves every child by ID and constructs the holder, or
 * throws naming the first child it cannot find. Each reference is final, so a holder stays tied to
 * the one inflated tree.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class VolumelayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttoncancel;

  @NonNull
  public final Button buttonok;

  @NonNull
  public final RelativeLayout headerschedule;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LinearLayout relativeLayout;

  /**
   * SettingFragment.getSelectedAmp takes a bar like this one and turns its progress into an
   * amplitude through Utility.
   */
  @NonNull
  public final DiscreteSeekBar seekbarVolume;

  @NonNull
  public final TextView volumeLabel;

  @NonNull
  public final LinearLayout volumeLayoute;

  @NonNull
  public final TextView volumetext;

  private VolumelayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button buttoncancel,
      @NonNull Button buttonok, @NonNull RelativeLayout headerschedule,
      @NonNull TextView headingText, @NonNull LinearLayout relativeLayout,
      @NonNull DiscreteSeekBar seekbarVolume, @NonNull TextView volumeLabel,
      @NonNull LinearLayout volumeLayoute, @NonNull TextView volumetext) {
    this.rootView = rootView;
    this.buttoncancel = buttoncancel;
    this.buttonok = buttonok;
    this.headerschedule = headerschedule;
    this.headingText = headingText;
    this.relativeLayout = relativeLayout;
    this.seekbarVolume = seekbarVolume;
    this.volumeLabel = volumeLabel;
    this.volumeLayoute = volumeLayoute;
    this.volumetext = volumetext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is only used for layout params here. attachToParent true needs a
    // non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.volumelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumelayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it still holds the ID that failed. The
    // checks run from buttoncancel first to volumetext last, and only the first missing view is
    // reported.
    int id;
    missingId: {
      id = R.id.buttoncancel;
      Button buttoncancel = ViewBindings.findChildViewById(rootView, id);
      if (buttoncancel == null) {
        break missingId;
      }

      id = R.id.buttonok;
      Button buttonok = ViewBindings.findChildViewById(rootView, id);
      if (buttonok == null) {
        break missingId;
      }

      id = R.id.headerschedule;
      RelativeLayout headerschedule = ViewBindings.findChildViewById(rootView, id);
      if (headerschedule == null) {
        break missingId;
      }

      id = R.id.headingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      LinearLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.seekbarVolume;
      DiscreteSeekBar seekbarVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVolume == null) {
        break missingId;
      }

      id = R.id.volumeLabel;
      TextView volumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (volumeLabel == null) {
        break missingId;
      }

      id = R.id.volumeLayoute;
      LinearLayout volumeLayoute = ViewBindings.findChildViewById(rootView, id);
      if (volumeLayoute == null) {
        break missingId;
      }

      id = R.id.volumetext;
      TextView volumetext = ViewBindings.findChildViewById(rootView, id);
      if (volumetext == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // ClassCastException rather than with the missing-view error.
      return new VolumelayoutBinding((RelativeLayout) rootView, buttoncancel, buttonok,
          headerschedule, headingText, relativeLayout, seekbarVolume, volumeLabel, volumeLayoute,
          volumetext);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
