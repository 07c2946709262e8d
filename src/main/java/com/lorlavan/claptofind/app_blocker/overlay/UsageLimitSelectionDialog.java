/*
 * Shows a dialog for picking a usage time limit in one of two modes. The three-argument showDialog
 * uses hour and minute NumberPickers, whose minute range follows the chosen hour. The six-argument
 * showDialog uses a 24-hour TimePicker plus a checkbox that applies the limit to all days. The
 * dialog is built once in the constructor around the caller's binding. Each show rewires the
 * shared cancel and ok buttons with the current position, holder and modal, so results reach
 * ViewClickManager for the row last shown.
 */
package com.lorlavan.claptofind.app_blocker.overlay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.app_blocker.modals.DaysModal;
import com.lorlavan.claptofind.app_blocker.recyclerView.AppList;
import com.lorlavan.claptofind.databinding.DialogTimeSelectionBinding;
import com.pridevik.log.Log;

import java.util.Objects;

public class UsageLimitSelectionDialog {
  private final Context context;
  private Dialog dialog;
  private DialogTimeSelectionBinding binding;
  /**
   * Receives every save and reset result; it is called without a null check.
   */
  private ViewClickManager listener;

  public UsageLimitSelectionDialog(
      Context context, DialogTimeSelectionBinding binding, ViewClickManager listener) {
    this.context = context;
    this.binding = binding;
    this.listener = listener;
    initDialog();
  }

  private void initDialog() {
    dialog = new Dialog(context);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Objects.requireNonNull(dialog.getWindow())
        .setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.colorTransparent));
    // Not cancelable, so back presses and outside touches do nothing; only the dialog's own
    // buttons dismiss it.
    dialog.setCancelable(false);
    dialog.setContentView(binding.getRoot());
    setAttributesForWindow();
  }

  private void setMinPicker(int min, int max) {
    binding.minPicker.setMinValue(min);
    binding.minPicker.setMaxValue(max);
    // FOCUS_BLOCK_DESCENDANTS stops the picker's inner text field from taking focus and opening
    // the keyboard, so values change only by scrolling.
    binding.minPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
  }

  private void setHrsPicker() {
    binding.hrsPicker.setMinValue(0);
    binding.hrsPicker.setMaxValue(24);
    binding.hrsPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

    // setOnValueChangedListener replaces any earlier listener, so repeated calls leave exactly
    // one. It fires only on user changes, not on setValue.
    binding.hrsPicker.setOnValueChangedListener(
        new NumberPicker.OnValueChangeListener() {

          @Override
          public void onValueChange(NumberPicker numberPicker, int old, int newValue) {
            Log.d(
                "valueChangeLogger",
                "inside the value Logger hrs  old value ->" + old + " new val -> " + newValue);
            setMinPickerComparingHrs(newValue);
          }
        });
  }

  private void setMinPickerComparingHrs(int newValue) {
    // At 0 hours, minutes run 1..59, so the limit is never 0:00; from 1 to 23 hours they run
    // 0..59. At 24 hours, the only allowed minute is 0, so the limit can never exceed 24:00.
    if (newValue < 24) {
      Log.d("valueChangeLogger", "inside the first case");
      setMinPicker(newValue == 0 ? 1 : 0, 59);
    } else {
      Log.d("valueChangeLogger", "inside the second case");
      setMinPicker(0, 0);
      binding.minPicker.setValue(0);
    }
  }

  private void setAttributesForWindow() {
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
    // The dialog is 90% of the screen width; for a 1080 px wide display that is 972 px.
    layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * .9);
    dialog.getWindow().setAttributes(layoutParams);
  }

  private void setClickListener(int position) {
    binding.cancelButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            dialog.dismiss();
          }
        });
    binding.okButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The picker values are read at click time, while position is the value captured by
            // the latest showDialog call.
            listener.onSaveClick(
                binding.hrsPicker.getValue(), binding.minPicker.getValue(), position);
            dialog.dismiss();
          }
        });
  }

  public void showDialog(int position, String hrs, String min) {
    if (dialog == null) return;
    binding.time.setIs24HourView(true);
    // The pickers are filled before the listeners are wired, so a click always sees this call's
    // values.
    initPickers(hrs, min);
    setClickListener(position);
    dialog.show();
  }

  public void initPickers(String hr, String mn) {
    setHrsPicker();
    binding.hrsPicker.setValue(conversionToInt(hr));
    // The minute range is set explicitly because the value-change listener does not fire for
    // setValue. It is set before the minute value so that value is applied against the range for
    // this hour.
    setMinPickerComparingHrs(conversionToInt(hr));
    binding.minPicker.setValue(conversionToInt(mn));
  }

  // Parses a string of decimal digits, starting from the last digit.
  int conversionToInt(String str) {
    // For "12": at i=0 the digit '2' gives 2, at i=1 the digit '1' gives 10, so the result is 12.
    // An empty string returns 0.
    int res = 0;
    for (int i = 0, j = str.length() - 1; i < str.length(); i++, --j) {
      Log.d("valuePointConversionLogger", "value is " + (str.charAt(j) - 48));
      res = (int) (res + (str.charAt(j) - 48) * Math.pow(10.0, i));
    }
    Log.d("valuePointConversionLogger", "final value is " + res);
    return res;
  }

  /**
   * Integer.valueOf throws NumberFormatException if hrs or min is not a plain integer.
   */
  public void showDialog(
      int position,
      String hrs,
      String min,
      DaysModal daysModal,
      AppList.MyViewHolder holder,
      boolean selectable) {
    if (dialog == null) return;

    binding.time.setIs24HourView(true);
    binding.time.setHour(Integer.valueOf(hrs));
    binding.time.setMinute(Integer.valueOf(min));
    // A limit of 00:00 cannot be saved, so OK starts disabled and dimmed. setChangeListener
    // re-applies the same rule whenever the time changes.
    if (binding.time.getHour() == 0 && binding.time.getMinute() == 0) {
      binding.okButton.setEnabled(false);
      binding.okButton.setAlpha(.5f);
    } else {
      binding.okButton.setEnabled(true);
      binding.okButton.setAlpha(1f);
    }

    setChangeListener();
    setClickListenerForCustomizeDays(position, holder, daysModal, selectable);

    dialog.show();
  }

  private void setChangeListener() {

    binding.time.setOnTimeChangedListener(
        new TimePicker.OnTimeChangedListener() {
          @Override
          public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
            if (hourOfDay == 0 && minute == 0) {
              binding.okButton.setEnabled(false);
              binding.okButton.setAlpha(.5f);
            } else {
              binding.okButton.setEnabled(true);
              binding.okButton.setAlpha(1f);
            }
          }
        });
  }

  private void setClickListenerForCustomizeDays(
      int position,
      AppList.MyViewHolder holder,
      DaysModal modal,
      boolean selectable) {
    // In this mode the cancel button acts as reset and reports the checkbox state. The checkbox is
    // cleared after every action so the next opening starts unchecked.
    binding.cancelButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {

            listener.onResetClick(
                position,
                holder,
                modal,
                binding.tvAllDays.isChecked());
            binding.tvAllDays.setChecked(false);
            dialog.dismiss();
          }
        });
    binding.okButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            listener.onSaveClick(
                binding.time.getHour(),
                binding.time.getMinute(),
                position,
                holder,
                modal,
                binding.tvAllDays.isChecked());
            binding.tvAllDays.setChecked(false);
            dialog.dismiss();
          }
        });

    // Closing reports nothing to the listener; it only clears the checkbox and dismisses.
    binding.ivClose.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            binding.tvAllDays.setChecked(false);
            dialog.dismiss();
          }
        });

    // Reset is dimmed and disabled unless the caller marks the row as selectable.
    if (selectable) {
      binding.cancelButton.setAlpha(1f);
      binding.cancelButton.setEnabled(true);
    } else {
      binding.cancelButton.setAlpha(.5f);
      binding.cancelButton.setEnabled(false);
    }
  }

  private void initPickersForCustomizeDays(String hr, String min) {
    setHrsPicker();
    binding.hrsPicker.setValue(conversionToInt(hr));
    setMinPickerComparingHrs(conversionToInt(hr));
    binding.minPicker.setValue(conversionToInt(min));
  }

  /**
   * The three-argument onSaveClick serves the NumberPicker mode. The other two methods serve the
   * per-day mode, where setForAllDays carries the checkbox state.
   */
  public interface ViewClickManager {

    void onSaveClick(int hrs, int min, int position);

    void onSaveClick(
        int hrs,
        int min,
        int daysPosition,
        AppList.MyViewHolder holder,
        DaysModal daysModal,
        boolean setForAllDays);

    void onResetClick(
        int daysPosition,
        AppList.MyViewHolder holder,
        DaysModal daysModal,
        boolean setForAllDays);
  }
}
