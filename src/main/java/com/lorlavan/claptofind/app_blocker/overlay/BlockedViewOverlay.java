/*
 * Shows a full-screen overlay over other apps when a blocked app comes to the front, and sends the
 * user to the home screen. The constructor inflates the layout, builds window parameters for the
 * API level and wires the close buttons. addOverlayWindow fills the views from static fields of
 * WorkManagerHelper. It then posts a task on that class's shared handler which opens home and,
 * only on the first show, attaches the layout root. The isWindowAdded flag stops a second attach,
 * and removeOverlayWindow detaches the root and later clears the flag.
 */
package com.lorlavan.claptofind.app_blocker.overlay;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.app_blocker.services.WorkManagerHelper;
import com.lorlavan.claptofind.databinding.ActivityBlockedViewBinding;
import com.pridevik.log.Log;

import java.util.Objects;

public class BlockedViewOverlay extends FrameLayout {
  /**
   * Built once in configureWindowManager and reused each time the root view is attached.
   */
  private WindowManager.LayoutParams params;
  private WindowManager windowManager;
  /**
   * Set to true in addOverlayWindow about 100 ms before the view is actually attached, and reset
   * 1500 ms after removal. While it is true, addOverlayWindow only sends the user home again.
   */
  private boolean isWindowAdded = false;
  private Context context;
  private ActivityManager activityManager;
  private ActivityBlockedViewBinding binding;
  private View view;

  public BlockedViewOverlay(Context context) {
    super(context);
    this.context = context;
    Utility.initializeSharedPreference(context);
    configureWindowManager();
    activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
  }

  private void configureWindowManager() {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    // From API 26, TYPE_APPLICATION_OVERLAY is the window type apps must use to draw over other
    // apps; older levels fall back to TYPE_PHONE below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      params =
          new WindowManager.LayoutParams(
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
              WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                  | WindowManager.LayoutParams.FLAG_DIM_BEHIND
                  | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
              PixelFormat.TRANSLUCENT);
    } else {
      // The pre-26 window adds FLAG_NOT_FOCUSABLE and FLAG_TRANSLUCENT_STATUS but not
      // FLAG_DIM_BEHIND, so it looks and behaves differently from the newer branch.
      params =
          new WindowManager.LayoutParams(
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.TYPE_PHONE,
              WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                  | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                  | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
              PixelFormat.TRANSLUCENT);
    }
    // Inflated with a null parent because binding.getRoot() is attached straight to the
    // WindowManager. This FrameLayout itself is never added; only its background colour is set.
    view = LayoutInflater.from(context).inflate(R.layout.activity_blocked_view, null);
    binding = ActivityBlockedViewBinding.bind(view);

    initOverlayWindow();
  }

  private void initOverlayWindow() {
    initClickListener();
  }

  private void initClickListener() {
    // All three controls end in removeOverlayWindow: cancel just forwards a click to tvClose.
    binding.cancelButton.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View view) {
            removeOverlayWindow();
          }
        });

    binding.tvClose.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View view) {
            removeOverlayWindow();
          }
        });

    binding.cancel.setOnClickListener(
        new OnClickListener() {
          @Override
          public void onClick(View view) {
            binding.tvClose.performClick();
          }
        });
  }

  private void initOverlayInfo() {}

  private void createSpannableString() {
    // WorkManagerHelper.appName must be non-null here, since appName.length() is used for span
    // bounds. For appName "Maps", characters 0..4 are red at 24dp and the rest is white at 18dp.
    String appName = WorkManagerHelper.appName, blockedText = context.getString(R.string.blocked_text);
    String blockedByText = ' ' + context.getString(R.string.block_by_clap_to_find),
        text = appName + blockedText + blockedByText;
    SpannableString spannableString = new SpannableString(text);
    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        new ForegroundColorSpan(Color.WHITE), appName.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(
        new AbsoluteSizeSpan(18, true), appName.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    Objects.requireNonNull(binding.tvAppBlockDesc).setText(spannableString);
  }

  /**
   * Refreshes the icon and title on every call, even when the overlay is already showing, so a
   * newly blocked app replaces the shown one. For appName "Maps" the title reads "MAPS Blocked ".
   */
  public void addOverlayWindow(String name, boolean addWindow) {
    Log.d("inside Logger", "inside the add overlay window " + addWindow);
    Utility.setLocaleConfig(context);
    if (WorkManagerHelper.blockedAppIconRes != null) {
      binding.ivBlockedApp.setImageDrawable(WorkManagerHelper.blockedAppIconRes);
    }

    if (WorkManagerHelper.appName != null) {
      binding.tvAppName.setText(
          new StringBuilder(WorkManagerHelper.appName.toUpperCase()).append(" Blocked "));
    }

    // Adding the same view to a WindowManager twice throws an IllegalStateException, so an already
    // shown overlay only triggers another trip to the home screen.
    if (isWindowAdded) {
      navigateToHomeScreenOfApp("", false);
    } else {
      Log.d("overlayWindowLogger", "inside the add overlay window " + addWindow);
      // isQuickBlockedApp is a nullable Boolean; when it is null the block-type text keeps
      // whatever it showed before. removeOverlayWindow sets it back to null.
      if (WorkManagerHelper.isQuickBlockedApp != null) {
        if (WorkManagerHelper.isQuickBlockedApp)
          binding.tvBlockType.setText(context.getString(R.string.quick_block_text));
        else
          binding.tvBlockType.setText(context.getString(R.string.daily_limit_text));
      }
      binding.tvBlockBy.setText(context.getString(R.string.app_blocked));
      binding.tvClose.setText(context.getString(R.string.close));
      binding.cancelButton.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
      setBackgroundColor(Color.RED);
      // The flag is set before the delayed addView runs, so a repeat call within those 100 ms
      // cannot schedule a second attach.
      isWindowAdded = true;
      initOverlayInfo();
      navigateToHomeScreenOfApp("", true);
    }
  }

  /**
   * Must only run while the root is attached, because WindowManager.removeView throws for a view
   * it does not hold. The flag and blocker bit stay set for 1500 ms, so an addOverlayWindow call
   * in that window only goes home and shows nothing.
   */
  public void removeOverlayWindow() {
    Log.d("inside Logger", "inside the remove overlay window");
    windowManager.removeView(binding.getRoot());
    WorkManagerHelper.isQuickBlockedApp = null;
    WorkManagerHelper.handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            Utility.setBlockerBit(false);
            isWindowAdded = false;
          }
        },
        1500);
  }

  /**
   * Starting the home intent pushes the blocked app to the background. FLAG_ACTIVITY_NEW_TASK is
   * required because the context may not be an activity. The overlay is attached only after home
   * is launched, 100 ms after this call.
   */
  private void navigateToHomeScreenOfApp(String topActivity, boolean addWindow) {
    WorkManagerHelper.handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(i);

            if (addWindow) windowManager.addView(binding.getRoot(), params);
          }
        },
        100);
  }

}
