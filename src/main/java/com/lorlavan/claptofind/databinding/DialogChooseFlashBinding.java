/*
 * Binds the flash-choice dialog layout. It has a ConstraintLayout root with two
 * MaterialRadioButtons for blink and constant, a save text, a cancel image, an image and two
 * message texts. The inflate methods create the tree and pass it to bind. bind finds the seven
 * children in field order and either returns a fully populated binding or throws naming the first
 * missing id. The binding only holds references, so which radio button is checked is read and set
 * by callers on its public fields.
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
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogChooseFlashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two radio buttons are separate fields, and nothing in the binding links their checked
   * states.
   */
  @NonNull
  public final MaterialRadioButton btnBlink;

  @NonNull
  public final MaterialRadioButton btnConstant;

  @NonNull
  public final MaterialTextView btnSave;

  /**
   * Bound from R.id.cancel_button, so a failure message shows cancel_button rather than the field
   * name cancelButton.
   */
  @NonNull
  public final ShapeableImageView cancelButton;

  @NonNull
  public final ShapeableImageView permissionImage;

  @NonNull
  public final MaterialTextView permissionMsg;

  @NonNull
  public final MaterialTextView permissionSubMessage;

  private DialogChooseFlashBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton btnBlink, @NonNull MaterialRadioButton btnConstant,
      @NonNull MaterialTextView btnSave, @NonNull ShapeableImageView cancelButton,
      @NonNull ShapeableImageView permissionImage, @NonNull MaterialTextView permissionMsg,
      @NonNull MaterialTextView permissionSubMessage) {
    this.rootView = rootView;
    this.btnBlink = btnBlink;
    this.btnConstant = btnConstant;
    this.btnSave = btnSave;
    this.cancelButton = cancelButton;
    this.permissionImage = permissionImage;
    this.permissionMsg = permissionMsg;
    this.permissionSubMessage = permissionSubMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseFlashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseFlashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching is left to addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_flash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseFlashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Searches stop at the first miss. If btnSave and permissionMsg are both absent, btnSave
    // (third) is reported and the remaining four views are never searched.
    missingId: {
      id = R.id.btnBlink;
      MaterialRadioButton btnBlink = ViewBindings.findChildViewById(rootView, id);
      if (btnBlink == null) {
        break missingId;
      }

      id = R.id.btnConstant;
      MaterialRadioButton btnConstant = ViewBindings.findChildViewById(rootView, id);
      if (btnConstant == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ShapeableImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.permissionImage;
      ShapeableImageView permissionImage = ViewBindings.findChildViewById(rootView, id);
      if (permissionImage == null) {
        break missingId;
      }

      id = R.id.permissionMsg;
      MaterialTextView permissionMsg = ViewBindings.findChildViewById(rootView, id);
      if (permissionMsg == null) {
        break missingId;
      }

      id = R.id.permissionSubMessage;
      MaterialTextView permissionSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (permissionSubMessage == null) {
        break missingId;
      }

      // Throws ClassCastException when the root of dialog_choose_flash is not a ConstraintLayout.
      return new DialogChooseFlashBinding((ConstraintLayout) rootView, btnBlink, btnConstant,
          btnSave, cancelButton, permissionImage, permissionMsg, permissionSubMessage);
    }
    // getResourceName yields the package:type/entry form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
