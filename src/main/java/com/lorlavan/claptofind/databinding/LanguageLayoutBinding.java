/*
 * Binds the language_layout layout: a ConstraintLayout root with two ShapeableImageViews and two
 * MaterialTextViews. Both inflate overloads end in bind, which looks up those four children in
 * order and throws on the first one missing. parentLayoutListener is not looked up but taken from
 * the root, so it and getRoot() return the same view.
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

import com.lorlavan.claptofind.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class LanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewIsChoose;

  @NonNull
  public final ShapeableImageView imageViewWhichLanguage;

  @NonNull
  public final MaterialTextView languageInfo;

  @NonNull
  public final MaterialTextView languageName;

  /**
   * Refers to the root view itself, so anything set on it, such as a listener, is set on the root.
   */
  @NonNull
  public final ConstraintLayout parentLayoutListener;

  private LanguageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewIsChoose,
      @NonNull ShapeableImageView imageViewWhichLanguage, @NonNull MaterialTextView languageInfo,
      @NonNull MaterialTextView languageName, @NonNull ConstraintLayout parentLayoutListener) {
    this.rootView = rootView;
    this.imageViewIsChoose = imageViewIsChoose;
    this.imageViewWhichLanguage = imageViewWhichLanguage;
    this.languageInfo = languageInfo;
    this.languageName = languageName;
    this.parentLayoutListener = parentLayoutListener;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the ConstraintLayout root that bind casts;
    // when attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and survives the break, so the error path names the failed
    // view. Example: if both image views are found but languageInfo is not, id equals
    // R.id.languageInfo when the exception is built.
    missingId: {
      id = R.id.imageViewIsChoose;
      ShapeableImageView imageViewIsChoose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIsChoose == null) {
        break missingId;
      }

      id = R.id.imageViewWhichLanguage;
      ShapeableImageView imageViewWhichLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWhichLanguage == null) {
        break missingId;
      }

      id = R.id.languageInfo;
      MaterialTextView languageInfo = ViewBindings.findChildViewById(rootView, id);
      if (languageInfo == null) {
        break missingId;
      }

      id = R.id.languageName;
      MaterialTextView languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      // No id check guards this step, so it cannot take the missing-id path; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout parentLayoutListener = (ConstraintLayout) rootView;

      return new LanguageLayoutBinding((ConstraintLayout) rootView, imageViewIsChoose,
          imageViewWhichLanguage, languageInfo, languageName, parentLayoutListener);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
