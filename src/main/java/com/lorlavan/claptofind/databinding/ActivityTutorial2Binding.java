/*
 * Binds the activity_tutorial2 layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up eight child views by id and passes them with the root to the
 * private constructor. The first child id that cannot be found stops binding with a
 * NullPointerException naming that id, so a returned instance has every field set. The fields are
 * final and set only in the constructor, so an instance keeps fixed references into one inflated
 * tree.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlavan.claptofind.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityTutorial2Binding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnNext;

  @NonNull
  public final Guideline gBottom;

  @NonNull
  public final Guideline gEnd;

  @NonNull
  public final Guideline gStart;

  @NonNull
  public final Guideline gTop;

  @NonNull
  public final AppCompatImageView ivIndicator;

  @NonNull
  public final MaterialTextView tvSkip;

  @NonNull
  public final ViewPager vpTutorial;

  private ActivityTutorial2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView btnNext, @NonNull Guideline gBottom, @NonNull Guideline gEnd,
      @NonNull Guideline gStart, @NonNull Guideline gTop, @NonNull AppCompatImageView ivIndicator,
      @NonNull MaterialTextView tvSkip, @NonNull ViewPager vpTutorial) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.gBottom = gBottom;
    this.gEnd = gEnd;
    this.gStart = gStart;
    this.gTop = gTop;
    this.ivIndicator = ivIndicator;
    this.tvSkip = tvSkip;
    this.vpTutorial = vpTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTutorial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent only
    // supplies layout parameters. Attaching is done by the explicit addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tutorial2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTutorial2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so id already holds the failing view's id when a
    // lookup fails; e.g. if btnNext and gBottom are found but gEnd is not, the break leaves id
    // equal to R.id.gEnd.
    missingId: {
      id = R.id.btnNext;
      MaterialTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.gBottom;
      Guideline gBottom = ViewBindings.findChildViewById(rootView, id);
      if (gBottom == null) {
        break missingId;
      }

      id = R.id.gEnd;
      Guideline gEnd = ViewBindings.findChildViewById(rootView, id);
      if (gEnd == null) {
        break missingId;
      }

      id = R.id.gStart;
      Guideline gStart = ViewBindings.findChildViewById(rootView, id);
      if (gStart == null) {
        break missingId;
      }

      id = R.id.gTop;
      Guideline gTop = ViewBindings.findChildViewById(rootView, id);
      if (gTop == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      AppCompatImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      MaterialTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vpTutorial;
      ViewPager vpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorial == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityTutorial2Binding((ConstraintLayout) rootView, btnNext, gBottom, gEnd,
          gStart, gTop, ivIndicator, tvSkip, vpTutorial);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g.
    // "com.lorlavan.claptofind:id/vpTutorial".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
