/*
 * Binds the dialog_how_to_use_app_block layout, which holds text, image and checkbox views under a
 * ConstraintLayout root. bind checks eleven required children in a fixed order and throws on the
 * first one absent. fourthStep is looked up without a check and may stay null. Both inflate
 * overloads route through bind, so the same rules hold however the binding is made. Callers can
 * rely on every field except fourthStep being non-null.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class DialogHowToUseAppBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * This is the only field that may be null. bind stores whatever the lookup returned, so callers
   * must check it before use.
   */
  @Nullable
  public final MaterialTextView fourthStep;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFirstStep;

  @NonNull
  public final AppCompatImageView ivThirdStep;

  /**
   * The lower-case "second" matches R.id.ivsecondStep as used in bind. Keep the two in step.
   */
  @NonNull
  public final AppCompatImageView ivsecondStep;

  @NonNull
  public final MaterialTextView okButton;

  @NonNull
  public final MaterialTextView permissionMsg;

  @NonNull
  public final MaterialTextView secondStep;

  @NonNull
  public final MaterialTextView thirdStep;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Parameters follow the field order, which sorts names with upper case before lower case
   * (ivThirdStep before ivsecondStep). Several share a type, so swapping two arguments in bind
   * would still compile but bind the wrong views.
   */
  private DialogHowToUseAppBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull MaterialCheckBox checkbox,
      @Nullable MaterialTextView fourthStep, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFirstStep, @NonNull AppCompatImageView ivThirdStep,
      @NonNull AppCompatImageView ivsecondStep, @NonNull MaterialTextView okButton,
      @NonNull MaterialTextView permissionMsg, @NonNull MaterialTextView secondStep,
      @NonNull MaterialTextView thirdStep, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.checkbox = checkbox;
    this.fourthStep = fourthStep;
    this.ivClose = ivClose;
    this.ivFirstStep = ivFirstStep;
    this.ivThirdStep = ivThirdStep;
    this.ivsecondStep = ivsecondStep;
    this.okButton = okButton;
    this.permissionMsg = permissionMsg;
    this.secondStep = secondStep;
    this.thirdStep = thirdStep;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowToUseAppBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params to the inflater; attaching is a separate addView, which
   * throws if attachToParent is true and parent is null.
   */
  @NonNull
  public static DialogHowToUseAppBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_how_to_use_app_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowToUseAppBlockBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      MaterialTextView fourthStep = ViewBindings.findChildViewById(rootView, R.id.fourthStep);

      // The fourthStep lookup never set id, so its absence cannot reach the error path. From here
      // id tracks ivClose.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFirstStep;
      AppCompatImageView ivFirstStep = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstStep == null) {
        break missingId;
      }

      id = R.id.ivThirdStep;
      AppCompatImageView ivThirdStep = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdStep == null) {
        break missingId;
      }

      id = R.id.ivsecondStep;
      AppCompatImageView ivsecondStep = ViewBindings.findChildViewById(rootView, id);
      if (ivsecondStep == null) {
        break missingId;
      }

      id = R.id.okButton;
      MaterialTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.permissionMsg;
      MaterialTextView permissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsg == null) {
        break missingId;
      }

      id = R.id.secondStep;
      MaterialTextView secondStep = ViewBindings.findChildViewById(rootView, id);
      if (secondStep == null) {
        break missingId;
      }

      id = R.id.thirdStep;
      MaterialTextView thirdStep = ViewBindings.findChildViewById(rootView, id);
      if (thirdStep == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // fourthStep is passed through unchanged, null or not. Every other argument has passed its
      // null check above.
      return new DialogHowToUseAppBlockBinding((ConstraintLayout) rootView, cancelButton, checkbox,
          fourthStep, ivClose, ivFirstStep, ivThirdStep, ivsecondStep, okButton, permissionMsg,
          secondStep, thirdStep, tvTitle);
    }
    // id is the last required view tried, so a missing thirdStep yields a message ending in
    // ":id/thirdStep". A missing fourthStep never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
