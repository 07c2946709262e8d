/*
 * Binds the battery alert screen's layout to typed fields. inflate builds the layout and hands its
 * root to bind, which looks up each child by ID. Views marked @Nullable may be absent and are
 * stored as null. A missing required view ends the lookup and throws a NullPointerException naming
 * its resource. When present, the app bar and top bar are wrapped in their own nested bindings.
 */
package com.lorlavan.claptofind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorlavan.claptofind.R;

public final class ActivityBatteryAlertBinding implements ViewBinding {
  /**
   * Held as a plain View, so getRoot gives callers no layout-specific type.
   */
  @NonNull
  private final View rootView;

  /**
   * Null when the layout has no appBar view; otherwise a nested binding built from that included
   * view.
   */
  @Nullable
  public final AppBarLayoutBinding appBar;

  @NonNull
  public final RelativeLayout batteryAlert;

  /**
   * The three linear layouts, tvSound and the two bar bindings are optional. Code that uses them
   * must check for null, because bind stores null when the view is missing.
   */
  @Nullable
  public final LinearLayout llRingtone;

  @Nullable
  public final LinearLayout llSettings;

  @Nullable
  public final LinearLayout llSpeech;

  @NonNull
  public final RelativeLayout pauseDetection;

  @NonNull
  public final SwitchCompat swBatteryAlert;

  @NonNull
  public final SwitchCompat swEnableOnSilent;

  @NonNull
  public final SwitchCompat swVibration;

  @Nullable
  public final TopBarLayoutBinding topBar;

  @NonNull
  public final TextView tvAddAlert;

  @NonNull
  public final TextView tvBatteryAlert;

  @NonNull
  public final TextView tvBatteryAnnounce;

  @NonNull
  public final TextView tvRingtone;

  @NonNull
  public final TextView tvRingtoneSelect;

  @Nullable
  public final TextView tvSound;

  private ActivityBatteryAlertBinding(@NonNull View rootView, @Nullable AppBarLayoutBinding appBar,
      @NonNull RelativeLayout batteryAlert, @Nullable LinearLayout llRingtone,
      @Nullable LinearLayout llSettings, @Nullable LinearLayout llSpeech,
      @NonNull RelativeLayout pauseDetection, @NonNull SwitchCompat swBatteryAlert,
      @NonNull SwitchCompat swEnableOnSilent, @NonNull SwitchCompat swVibration,
      @Nullable TopBarLayoutBinding topBar, @NonNull TextView tvAddAlert,
      @NonNull TextView tvBatteryAlert, @NonNull TextView tvBatteryAnnounce,
      @NonNull TextView tvRingtone, @NonNull TextView tvRingtoneSelect, @Nullable TextView tvSound) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.batteryAlert = batteryAlert;
    this.llRingtone = llRingtone;
    this.llSettings = llSettings;
    this.llSpeech = llSpeech;
    this.pauseDetection = pauseDetection;
    this.swBatteryAlert = swBatteryAlert;
    this.swEnableOnSilent = swEnableOnSilent;
    this.swVibration = swVibration;
    this.topBar = topBar;
    this.tvAddAlert = tvAddAlert;
    this.tvBatteryAlert = tvBatteryAlert;
    this.tvBatteryAnnounce = tvBatteryAnnounce;
    this.tvRingtone = tvRingtone;
    this.tvRingtoneSelect = tvRingtoneSelect;
    this.tvSound = tvSound;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attach. Without a parent, the root's layout_ attributes are
   * not resolved against one.
   */
  @NonNull
  public static ActivityBatteryAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the root by hand, so bind
    // always receives the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_battery_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required lookup first stores its resource ID in id. When a view is missing, the break
   * leaves the labelled block with id naming that view, and the code after the block reports it.
   */
  @NonNull
  public static ActivityBatteryAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Optional lookup: a missing appBar does not break, and only a found view is wrapped in
      // AppBarLayoutBinding.
      View appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
      AppBarLayoutBinding appBarBinding;
      if (appBar != null) {
        appBarBinding = AppBarLayoutBinding.bind(appBar);
      } else {
        appBarBinding = null;
      }
      // Example: if the layout lacks batteryAlert, id still holds R.id.batteryAlert at the break,
      // and the exception message carries that view's full resource name.
      id = R.id.batteryAlert;
      RelativeLayout batteryAlert = ViewBindings.findChildViewById(rootView, id);
      if (batteryAlert == null) {
        break missingId;
      }

      LinearLayout llRingtone = ViewBindings.findChildViewById(rootView, R.id.llRingtone);

      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, R.id.llSettings);

      LinearLayout llSpeech = ViewBindings.findChildViewById(rootView, R.id.llSpeech);

      id = R.id.pauseDetection;
      RelativeLayout pauseDetection = ViewBindings.findChildViewById(rootView, id);
      if (pauseDetection == null) {
        break missingId;
      }

      id = R.id.swBatteryAlert;
      SwitchCompat swBatteryAlert = ViewBindings.findChildViewById(rootView, id);
      if (swBatteryAlert == null) {
        break missingId;
      }

      id = R.id.swEnableOnSilent;
      SwitchCompat swEnableOnSilent = ViewBindings.findChildViewById(rootView, id);
      if (swEnableOnSilent == null) {
        break missingId;
      }

      id = R.id.swVibration;
      SwitchCompat swVibration = ViewBindings.findChildViewById(rootView, id);
      if (swVibration == null) {
        break missingId;
      }

      // Optional like appBar: a missing topBar leaves topBarBinding null instead of breaking.
      View topBar = ViewBindings.findChildViewById(rootView, R.id.topBar);
      TopBarLayoutBinding topBarBinding;
      if (topBar != null) {
        topBarBinding = TopBarLayoutBinding.bind(topBar);
      } else {
        topBarBinding = null;
      }
      id = R.id.tvAddAlert;
      TextView tvAddAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAddAlert == null) {
        break missingId;
      }

      id = R.id.tvBatteryAlert;
      TextView tvBatteryAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryAlert == null) {
        break missingId;
      }

      id = R.id.tvBatteryAnnounce;
      TextView tvBatteryAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryAnnounce == null) {
        break missingId;
      }

      id = R.id.tvRingtone;
      TextView tvRingtone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtone == null) {
        break missingId;
      }

      id = R.id.tvRingtoneSelect;
      TextView tvRingtoneSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvRingtoneSelect == null) {
        break missingId;
      }

      TextView tvSound = ViewBindings.findChildViewById(rootView, R.id.tvSound);

      // Reached only when every required view was found; the optional ones may still be null here.
      return new ActivityBatteryAlertBinding(rootView, appBarBinding, batteryAlert, llRingtone,
          llSettings, llSpeech, pauseDetection, swBatteryAlert, swEnableOnSilent, swVibration,
          topBarBinding, tvAddAlert, tvBatteryAlert, tvBatteryAnnounce, tvRingtone, tvRingtoneSelect,
          tvSound);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message. The
    // exception is a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
