/*
 * Inflates or binds R.layout.try_using_app and exposes its root ConstraintLayout and two
 * MaterialTextViews, btnCancel and tryUsingAppText. Both are required: bind looks up btnCancel
 * first, then tryUsingAppText, and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.lorlavan.claptofind.R;

/**
 * Holds the views of R.layout.try_using_app.
 */
public final class TryUsingAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView tryUsingAppText;

  private TryUsingAppBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView tryUsingAppText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tryUsingAppText = tryUsingAppText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TryUsingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TryUsingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by addView afterwards, so bind gets the new
    // root in both cases; a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.try_using_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TryUsingAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup; breaking out of missingId leaves it naming the absent view.
      id = R.id.btnCancel;
      MaterialTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tryUsingAppText;
      MaterialTextView tryUsingAppText = ViewBindings.findChildViewById(rootView, id);
      if (tryUsingAppText == null) {
        break missingId;
      }

      // Reached only after both views were found; the cast requires a ConstraintLayout root.
      return new TryUsingAppBinding((ConstraintLayout) rootView, btnCancel, tryUsingAppText);
    }
    // Example: a layout lacking tryUsingAppText passes the btnCancel check, then breaks with id =
    // R.id.tryUsingAppText, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
