/*
 * A settings row that shows a number of seconds in the TextView with id stop_time_value. The
 * string is kept in the public value field, so each bind and each setter call writes it as
 * "<value> sec.", and the getter reads back the shown text.
 */
package com.lorlavan.claptofind;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class StopSoundPrefrence extends Preference{
	private TextView valueTextView;
	/**
	 * Defaults to "0", so a row bound before any setter call reads "0 sec.".
	 */
	public String value = "0";

	public StopSoundPrefrence(Context context) {
		super(context);
	}

	public StopSoundPrefrence(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StopSoundPrefrence(Context context, AttributeSet attrs,
							  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public StopSoundPrefrence(Context context, AttributeSet attrs,
							  int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		bindViews(view);
		// Runs after bindViews so that the newly found TextView gets the stored value on every
		// rebind.
		setInitialValues();
	}

	private void bindViews(View view) {
		valueTextView = view.findViewById(R.id.stop_time_value);
	}

	private void setInitialValues() {
		if(valueTextView != null) {
			valueTextView.setText(value + " sec.");
		}
	}

	public void setValueForValueTextView(String value) {
		// Keep the value so a later rebind of the view shows it too
		this.value = value;
		if(valueTextView != null){
			valueTextView.setText(value + " sec.");
		}
	}

	public String getValueOfValueTextView(){
		// Returns the shown text with its suffix, so setting "5" gives back "5 sec.". It needs an
		// earlier bind, because valueTextView stays null until then.
		return valueTextView.getText().toString();
	}
}
