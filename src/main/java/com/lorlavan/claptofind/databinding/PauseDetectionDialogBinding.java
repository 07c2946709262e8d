/*
 * Wraps the pause_detection_dialog layout and gives typed, non-null access to its RelativeLayout
 * root, the base_layout LinearLayout, the btnOk Button and the tvPauseFailed TextView. Both
 * inflate overloads end in bind. bind looks up each child by id and either builds the holder or
 * throws. So a holder never exists with a missing view, and its fields are fixed once in the
 * private constructor.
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

public final class PauseDetectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout baseLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvPauseFailed;

  private PauseDetectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout baseLayout, @NonNull Button btnOk, @NonNull TextView tvPauseFailed) {
    this.rootView = rootView;
    this.baseLayout = baseLayout;
    this.btnOk = btnOk;
    this.tvPauseFailed = tvPauseFailed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PauseDetectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PauseDetectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, which is
    // what bind expects. When attachToParent is true the root is added by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.pause_detection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PauseDetectionDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Children are checked in field order. For example, if base_layout is found but btnOk is
      // not, id ends as R.id.btnOk and the exception names that view.
      id = R.id.base_layout;
      LinearLayout baseLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseLayout == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvPauseFailed;
      TextView tvPauseFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseFailed == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      return new PauseDetectionDialogBinding((RelativeLayout) rootView, baseLayout, btnOk,
          tvPauseFailed);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
