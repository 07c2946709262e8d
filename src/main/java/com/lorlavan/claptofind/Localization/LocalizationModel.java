/*
 * Builds a map from language codes to Locale objects when constructed, keeps the user's chosen
 * code in private SharedPreferences, and applies a Locale to the held context's resources.
 * setAppLocaleToSelected chains these steps: it reads the stored code, looks up its Locale and
 * applies it. setSelectedLocale writes the code and getSelectedLocale reads it back, falling back
 * to the device language.
 */
package com.lorlavan.claptofind.Localization;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;

public class LocalizationModel {

	public static final String LOCALE_ENGLISH = "en";
	public static final String LOCALE_SPANISH = "es";
	public static final String LOCALE_FRENCH = "fr";
	public static final String LOCALE_INDONESIAN = "in";
	public static final String LOCALE_HINDI = "hi";
	public static final String LOCALE_PORTUGUESE = "pt";
	public static final String LOCALE_CHINESE = "ch";
	private static final String LOCALE_STORE_KEY = "localeStore";
	private static final String LOCALE_SELECTED_LANG_KEY = "selectedLang";
	Context mContext;
	/**
	 * Keyed by the LOCALE_ constants; setupLocaleList fills six entries, each pairing a language
	 * code with a country.
	 */
	private HashMap<String, Locale> mAppLocales;

	public LocalizationModel(Context context) {
		mContext = context;
		setupLocaleList();


	}


	public void setAppLocaleToSelected(){
		// If the stored or fallback code has no map entry, for example a device language "de",
		// getLocaleOf yields null and setLocaleTo receives that null.
		setLocaleTo(getLocaleOf(getSelectedLocale()));
	}


	public void setLocaleTo(Locale toLocale){

		Resources res = mContext.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// The configuration is edited in place and pushed back, so only resources looked up
		// afterwards use the new locale; views already on screen keep their text until the
		// activity is recreated.
		Configuration conf = res.getConfiguration();
		conf.locale = toLocale;
		res.updateConfiguration(conf, dm);

	}

	private void setupLocaleList(){

		mAppLocales = new HashMap<String, Locale>();

		mAppLocales.put(LOCALE_ENGLISH, getLocaleFrom(LOCALE_ENGLISH, "US"));
		mAppLocales.put(LOCALE_SPANISH, getLocaleFrom(LOCALE_SPANISH, "ES"));
		mAppLocales.put(LOCALE_FRENCH, getLocaleFrom(LOCALE_FRENCH, "FR"));
		mAppLocales.put(LOCALE_INDONESIAN, getLocaleFrom(LOCALE_INDONESIAN, "ID"));
		mAppLocales.put(LOCALE_HINDI, getLocaleFrom(LOCALE_HINDI, "IN"));
		mAppLocales.put(LOCALE_PORTUGUESE, getLocaleFrom(LOCALE_PORTUGUESE, "PT"));

	}

	public Locale getLocaleOf(String key){
		return mAppLocales.get(key);
	}


	private String getSelectedSystemLocale(){
		return Locale.getDefault().getLanguage();
	}

	public String getSelectedLocale(){


		SharedPreferences savedReference = mContext.getSharedPreferences(LOCALE_STORE_KEY, Context.MODE_PRIVATE);
	    String selectedLocale = savedReference.getString(LOCALE_SELECTED_LANG_KEY, null);

		// A stored value is returned only if it equals one of the seven constants; null (nothing
		// saved) or any other string falls through to the device default language, so with nothing
		// saved on a French device the result is "fr".
		if(selectedLocale != null && (selectedLocale.equals(LOCALE_CHINESE))){

			return LOCALE_CHINESE;

		}

	    if(selectedLocale != null && (selectedLocale.equals(LOCALE_SPANISH))){

	    	return LOCALE_SPANISH;

	    } 

	    if(selectedLocale != null && (selectedLocale.equals(LOCALE_FRENCH))){
	    	
	    	return LOCALE_FRENCH;

	    } 

		if(selectedLocale != null && (selectedLocale.equals(LOCALE_INDONESIAN))){

			return LOCALE_INDONESIAN;

		}

		if(selectedLocale != null && (selectedLocale.equals(LOCALE_HINDI))){

			return LOCALE_HINDI;

		}
		if(selectedLocale != null && (selectedLocale.equals(LOCALE_PORTUGUESE))){

			return LOCALE_PORTUGUESE;

		}

	    if(selectedLocale != null && (selectedLocale.equals(LOCALE_ENGLISH))){
	    	
	    	return LOCALE_ENGLISH;

	    } 

	    return "" + Locale.getDefault().getLanguage();
	}


	public void setSelectedLocale(String localeKey){

		SharedPreferences savedReference = mContext.getSharedPreferences(LOCALE_STORE_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedReference.edit();
		editor.putString(LOCALE_SELECTED_LANG_KEY, localeKey);
		// commit writes synchronously, so the new value can be read as soon as this returns,
		// before a restarted activity reads it.
		editor.commit();

	}


	public void setFaqUrl(String faqUrl){



	}

	public static Locale getLocaleFrom(String langKey, String countryKey){

		Locale locale;
		// A null or empty country gives a language-only Locale: ("es", "ES") yields es_ES, while
		// ("es", "") yields plain es.
		if(countryKey != null && countryKey.length() > 0){

			locale = new Locale(langKey, countryKey);

		}else{
			locale = new Locale(langKey);
		}

		return locale;

	}
}
