/*
 * Shows a ringtone choice inside the preference row and sets up the system ringtone picker.
 * onBindView keeps the bound row and calls refresh, which writes the public value string into that
 * row's ringtone selection text. Before the picker opens, it preselects the song stored in Utility
 * and hides the silent and default rows. refresh does nothing until a row has been bound at least
 * once.
 */
package com.lorlavan.claptofind;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.RingtonePreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class RingtonePrefrence extends RingtonePreference {
	/**
	 * Shown exactly as stored; callers set it and then call refresh for it to appear.
	 */
	public String value = "";
	private View preferenceView = null;

	public RingtonePrefrence(Context context) {
		super(context);
	}

	public RingtonePrefrence(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RingtonePrefrence(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RingtonePrefrence(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// The row is kept so a later refresh can update the text without waiting for another bind.
		preferenceView = view;

		refresh();
	}

	/**
	 * Shows the current value in the preference's ringtone selection text.
	 */
	public void refresh() {
		if (preferenceView == null) {
			return;
		}
		value.toString().length();

		TextView view = preferenceView
				.findViewById(R.id.ringtoneselection);

		// A row layout without the ringtoneselection view is skipped rather than failing.
		if (view != null) {
			view.setVisibility(View.VISIBLE);
			view.setText(value);

		}
	}

	/**
	 * Preselect the song from Utility settings and hide the silent and default entries
	 */
	@Override
	protected void onPrepareRingtonePickerIntent(Intent ringtonePickerIntent) {
		// The stored selection is a URI string; it is parsed here so the picker can mark it as the
		// current choice.
		ringtonePickerIntent
				.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
						Uri.parse(Utility.getTheSongSelected()));

		ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		ringtonePickerIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);

	}
}
