/*
 * Holds the quit_app_dialog_layout views: a RelativeLayout root with buttonYes and buttonNo
 * Buttons, a LinearLayout named layout, and two TextViews for the message and the subtitle. Both
 * inflate overloads funnel into bind. bind resolves the five children by id in field order and
 * stops at the first one that is absent, so every public field is non-null once an instance
 * exists. The constructor is private and the fields are final, so the static factories are the
 * only way to get a holder.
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

public final class QuitAppDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewQuitAlertSubtitle;

  private QuitAppDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNo,
      @NonNull Button buttonYes, @NonNull LinearLayout layout, @NonNull TextView textviewMessage,
      @NonNull TextView textviewQuitAlertSubtitle) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.layout = layout;
    this.textviewMessage = textviewMessage;
    this.textviewQuitAlertSubtitle = textviewQuitAlertSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitAppDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root that bind expects, not parent. Attaching is done
    // separately, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.quit_app_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitAppDialogLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      // Lookup order matters only for the error. If buttonYes and layout were both missing, the
      // exception would name buttonYes, because it is checked first.
      id = R.id.buttonNo;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.buttonYes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.textviewMessage;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // The id is textview_quit_alert_subtitle while the field is textviewQuitAlertSubtitle.
      // Search for the underscored form when tracing the layout.
      id = R.id.textview_quit_alert_subtitle;
      TextView textviewQuitAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewQuitAlertSubtitle == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong class surfaces as ClassCastException only
      // after all five children were found.
      return new QuitAppDialogLayoutBinding((RelativeLayout) rootView, buttonNo, buttonYes, layout,
          textviewMessage, textviewQuitAlertSubtitle);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
