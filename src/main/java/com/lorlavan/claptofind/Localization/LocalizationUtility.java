/*
 * Keeps one lazily created shared instance whose refreshActivity launches a new copy of an
 * activity's own class and finishes the current one. The new copy then inflates its views using
 * the current resource configuration.
 */
package com.lorlavan.claptofind.Localization;

import android.app.Activity;
import android.content.Intent;

public class LocalizationUtility {

	private static LocalizationUtility sharedInstance;


	public static LocalizationUtility getSharedInstance(){
		if(sharedInstance == null){ sharedInstance = new LocalizationUtility();}
		return sharedInstance;
	}

	public void refreshActivity(Activity oActivity){

		Intent intent = new Intent(oActivity, oActivity.getClass());
		oActivity.startActivity(intent);
		oActivity.finish();

	}
}
