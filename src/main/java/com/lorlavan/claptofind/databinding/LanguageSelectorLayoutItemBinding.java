/*
 * Inflates or wraps a row layout with a RelativeLayout root holding a RadioButton and two
 * TextViews, each kept as a final field. inflate builds the view tree and hands its root to bind.
 * bind looks up the three children in order and constructs the holder. If a child is missing, it
 * throws a NullPointerException carrying the resource name of the first child not found.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class LanguageSelectorLayoutItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleTxt;

  @NonNull
  public final TextView titleTxt;

  private LanguageSelectorLayoutItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView subtitleTxt, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.subtitleTxt = subtitleTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectorLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectorLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's root rather than parent.
    // The optional addView below does the attaching, and with attachToParent true it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.language_selector_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectorLayoutItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out to report its id.
    int id;
    // id holds the last id tried, so after a break it names the missing child. For example, with
    // both radioButton and title_txt absent, only radioButton is reported, because it is checked
    // first and the later lookups never run.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.subtitle_txt;
      TextView subtitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException after all
      // three lookups have succeeded.
      return new LanguageSelectorLayoutItemBinding((RelativeLayout) rootView, radioButton,
          subtitleTxt, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
