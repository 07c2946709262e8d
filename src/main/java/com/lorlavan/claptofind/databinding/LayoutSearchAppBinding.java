/*
 * Wraps the search layout, a CardView root holding an AppCompatEditText and an AppCompatImageView,
 * as typed final fields. inflate creates the tree and passes it to bind. bind requires both
 * children, checking etAppSearch before ivClose, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class LayoutSearchAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatEditText etAppSearch;

  @NonNull
  public final AppCompatImageView ivClose;

  private LayoutSearchAppBinding(@NonNull CardView rootView, @NonNull AppCompatEditText etAppSearch,
      @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.etAppSearch = etAppSearch;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the card itself rather than the parent.
    // Attaching happens on the next line and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_search_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.etAppSearch;
      AppCompatEditText etAppSearch = ViewBindings.findChildViewById(rootView, id);
      if (etAppSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException after both
      // lookups have succeeded.
      return new LayoutSearchAppBinding((CardView) rootView, etAppSearch, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
