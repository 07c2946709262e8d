/*
 * Binds a row layout whose RelativeLayout root contains an ImageView and a TextView. inflate
 * builds the tree and calls bind. bind finds the image and the text by id and fails with a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and through listviewRowLayout.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class ListviewRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView listviewRowImage;

  /**
   * This field is the same object as the root, not a separate child, so anything set through it
   * applies to the whole row.
   */
  @NonNull
  public final RelativeLayout listviewRowLayout;

  @NonNull
  public final TextView listviewRowText;

  private ListviewRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView listviewRowImage, @NonNull RelativeLayout listviewRowLayout,
      @NonNull TextView listviewRowText) {
    this.rootView = rootView;
    this.listviewRowImage = listviewRowImage;
    this.listviewRowLayout = listviewRowLayout;
    this.listviewRowText = listviewRowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    missingId: {
      id = R.id.listview_row_image;
      ImageView listviewRowImage = ViewBindings.findChildViewById(rootView, id);
      if (listviewRowImage == null) {
        break missingId;
      }

      // There is no lookup and no null check here. The layout gives this id to the root itself, so
      // it is taken by casting rootView. A root that is not a RelativeLayout throws
      // ClassCastException at this point, before the text lookup runs.
      RelativeLayout listviewRowLayout = (RelativeLayout) rootView;

      id = R.id.listview_row_text;
      TextView listviewRowText = ViewBindings.findChildViewById(rootView, id);
      if (listviewRowText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the root field and listviewRowLayout end up
      // referring to one object.
      return new ListviewRowBinding((RelativeLayout) rootView, listviewRowImage, listviewRowLayout,
          listviewRowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
