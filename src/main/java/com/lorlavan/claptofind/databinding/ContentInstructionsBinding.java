/*
 * Gives typed access to the instructions screen layout: a RelativeLayout root holding two text
 * views, a TabLayout and a ViewPager. Either inflate method builds the view tree and passes it to
 * bind, and a caller that already has a tree calls bind directly. bind resolves all four children
 * by id before the private constructor stores them, so every returned binding has all its fields
 * set.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lorlavan.claptofind.R;
import com.google.android.material.tabs.TabLayout;

public final class ContentInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gotItTextView;

  @NonNull
  public final TextView skipTextView;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager viewPagerInstructions;

  private ContentInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView gotItTextView, @NonNull TextView skipTextView,
      @NonNull TabLayout tabDots, @NonNull ViewPager viewPagerInstructions) {
    this.rootView = rootView;
    this.gotItTextView = gotItTextView;
    this.skipTextView = skipTextView;
    this.tabDots = tabDots;
    this.viewPagerInstructions = viewPagerInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without parent layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies layout parameters. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.content_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it holding the first id that was not found
    // in this order. If skip_text_view and tabDots are both absent, the error names
    // skip_text_view.
    missingId: {
      id = R.id.got_it_text_view;
      TextView gotItTextView = ViewBindings.findChildViewById(rootView, id);
      if (gotItTextView == null) {
        break missingId;
      }

      id = R.id.skip_text_view;
      TextView skipTextView = ViewBindings.findChildViewById(rootView, id);
      if (skipTextView == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_pager_instructions;
      ViewPager viewPagerInstructions = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInstructions == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new ContentInstructionsBinding((RelativeLayout) rootView, gotItTextView, skipTextView,
          tabDots, viewPagerInstructions);
    }
    // getResourceName turns the integer id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
