/*
 * Binds the dialog_blocker_permissions layout, a ConstraintLayout root with thirteen children.
 * These are an app icon, a cancel image, name and description texts, and a text, checkbox and info
 * image for each of the notification, overlay and usage-stats permissions. Fields, types and
 * lookup order match DialogBlockerBinding exactly; only the layout resource differs, so removing a
 * view from one layout breaks only that layout's binding. The inflate methods build the tree and
 * delegate to bind, which resolves all children before the private constructor assigns them.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBlockerPermissionsBinding implements ViewBinding {
  /**
   * Narrowed to ConstraintLayout by getRoot, which is the only accessor for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView appIcon;

  /**
   * A ShapeableImageView, so clicks are handled by a listener set on this image rather than on a
   * button widget.
   */
  @NonNull
  public final ShapeableImageView cancelBtn;

  @NonNull
  public final MaterialTextView dialogAppName;

  @NonNull
  public final MaterialTextView dialogDescription;

  /**
   * One of three info images. Each is a distinct view with its own id and is not part of its row's
   * checkbox.
   */
  @NonNull
  public final ShapeableImageView infoNotificationPermission;

  @NonNull
  public final ShapeableImageView infoOverlayPermission;

  @NonNull
  public final ShapeableImageView infoUserStatsPermission;

  @NonNull
  public final MaterialTextView notificationPermission;

  /**
   * The state of the three checkboxes is neither read nor written here; callers own it.
   */
  @NonNull
  public final MaterialCheckBox notificationPermissionButton;

  @NonNull
  public final MaterialCheckBox overlayPermissionButton;

  @NonNull
  public final MaterialTextView overlayPermissionText;

  @NonNull
  public final MaterialCheckBox usageStatsPermissionButton;

  @NonNull
  public final MaterialTextView userStatsPermission;

  /**
   * Reachable only from bind, after every child has been found, so no argument is ever null.
   */
  private DialogBlockerPermissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView appIcon, @NonNull ShapeableImageView cancelBtn,
      @NonNull MaterialTextView dialogAppName, @NonNull MaterialTextView dialogDescription,
      @NonNull ShapeableImageView infoNotificationPermission,
      @NonNull ShapeableImageView infoOverlayPermission,
      @NonNull ShapeableImageView infoUserStatsPermission,
      @NonNull MaterialTextView notificationPermission,
      @NonNull MaterialCheckBox notificationPermissionButton,
      @NonNull MaterialCheckBox overlayPermissionButton,
      @NonNull MaterialTextView overlayPermissionText,
      @NonNull MaterialCheckBox usageStatsPermissionButton,
      @NonNull MaterialTextView userStatsPermission) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.cancelBtn = cancelBtn;
    this.dialogAppName = dialogAppName;
    this.dialogDescription = dialogDescription;
    this.infoNotificationPermission = infoNotificationPermission;
    this.infoOverlayPermission = infoOverlayPermission;
    this.infoUserStatsPermission = infoUserStatsPermission;
    this.notificationPermission = notificationPermission;
    this.notificationPermissionButton = notificationPermissionButton;
    this.overlayPermissionButton = overlayPermissionButton;
    this.overlayPermissionText = overlayPermissionText;
    this.usageStatsPermissionButton = usageStatsPermissionButton;
    this.userStatsPermission = userStatsPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockerPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockerPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The conditional addView does it instead and
    // throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_blocker_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockerPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed search breaks out of this labeled block with id set to that view's id. The order
    // here therefore decides which id is reported when several views are missing; for example,
    // appIcon is reported before cancelBtn.
    missingId: {
      id = R.id.appIcon;
      ShapeableImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      ShapeableImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialogAppName;
      MaterialTextView dialogAppName = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppName == null) {
        break missingId;
      }

      id = R.id.dialogDescription;
      MaterialTextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescription == null) {
        break missingId;
      }

      id = R.id.infoNotificationPermission;
      ShapeableImageView infoNotificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (infoNotificationPermission == null) {
        break missingId;
      }

      id = R.id.infoOverlayPermission;
      ShapeableImageView infoOverlayPermission = ViewBindings.findChildViewById(rootView, id);
      if (infoOverlayPermission == null) {
        break missingId;
      }

      id = R.id.infoUserStatsPermission;
      ShapeableImageView infoUserStatsPermission = ViewBindings.findChildViewById(rootView, id);
      if (infoUserStatsPermission == null) {
        break missingId;
      }

      id = R.id.notificationPermission;
      MaterialTextView notificationPermission = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermission == null) {
        break missingId;
      }

      id = R.id.notificationPermissionButton;
      MaterialCheckBox notificationPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionButton == null) {
        break missingId;
      }

      id = R.id.overlayPermissionButton;
      MaterialCheckBox overlayPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionButton == null) {
        break missingId;
      }

      id = R.id.overlayPermissionText;
      MaterialTextView overlayPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (overlayPermissionText == null) {
        break missingId;
      }

      // The checkbox id uses usageStats, while the matching text and info image ids use userStats.
      // Both spellings must stay in step with the layout.
      id = R.id.usageStatsPermissionButton;
      MaterialCheckBox usageStatsPermissionButton = ViewBindings.findChildViewById(rootView, id);
      if (usageStatsPermissionButton == null) {
        break missingId;
      }

      id = R.id.userStatsPermission;
      MaterialTextView userStatsPermission = ViewBindings.findChildViewById(rootView, id);
      if (userStatsPermission == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of dialog_blocker_permissions is not a
      // ConstraintLayout.
      return new DialogBlockerPermissionsBinding((ConstraintLayout) rootView, appIcon, cancelBtn,
          dialogAppName, dialogDescription, infoNotificationPermission, infoOverlayPermission,
          infoUserStatsPermission, notificationPermission, notificationPermissionButton,
          overlayPermissionButton, overlayPermissionText, usageStatsPermissionButton,
          userStatsPermission);
    }
    // The message carries the readable resource name of the first missing id rather than its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
