/*
 * Shows a language picker dialog and applies the chosen language. showDialog builds an AlertDialog
 * listing six languages and preselects the row that matches the stored locale code. Row clicks
 * only record selectedIndex; the positive button then applies that index. Applying sets a FAQ
 * address through Utility, updates the resource locale, stores the code, and restarts the context,
 * which is cast to Activity for the restart.
 */
package com.lorlavan.claptofind.Localization.language_selection_dialog_controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorlavan.claptofind.Localization.LocalizationModel;
import com.lorlavan.claptofind.Localization.LocalizationUtility;
import com.lorlavan.claptofind.R;
import com.lorlavan.claptofind.Utility;
import com.lorlavan.claptofind.application.ClapToFindApplication;
import com.pridevik.log.AppLogger;

public class LanguageDialogController{

	private static final String TAG = "LanguageDialogController";
	private AlertDialog mDialog;
	private Context mContext;
	private ListView mListView;
	private ClapToFindApplication application;
	private LocalizationModel localizationModel;

	/**
	 * Row indices in the order of the names in setupAndShowDialog; changing one order means
	 * changing the other.
	 */
	private final int LOCALE_ENGLISH_KEY = 0;
	private final int LOCALE_SPANISH_KEY = 1;
	private final int LOCALE_FRENCH_KEY = 2;
	private final int LOCALE_INDONESIAN_KEY = 3;
	private final int LOCALE_HINDI_KEY = 4;
	private final int LOCALE_PORTUGUESE_KEY = 5;
	private final int LOCALE_CHINESE_KEY = 6;
	/**
	 * Row last clicked, or the row for the stored language when the dialog is built; the positive
	 * button reads it.
	 */
	private int selectedIndex = 0;

	private LocalizationUtility utility = LocalizationUtility.getSharedInstance();

	/**
	 * The context must be an Activity, because each language action casts it to Activity to
	 * restart it.
	 */
	public LanguageDialogController(Context parent){
		mContext = parent;
		application = ClapToFindApplication.getSharedApplication();
		localizationModel = application.getLocalizationModel();

		ClapToFindApplication app = (ClapToFindApplication) mContext.getApplicationContext();
	}

	private void setupAndShowDialog(){

		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.language_selector_layout, null);
		ListView listView = view.findViewById(R.id.listView);

		CharSequence[] lang = {"English", "Español", "Français", "bahasa Indonesia", "हिंदी", "Português"};
		// Parallel to lang; only the Spanish row gets a subtitle, read from a string resource.
		CharSequence[] subTitle = {null, mContext.getResources().getString(R.string.spanish_lang_creditor), null, null, null, null};

		// Not cancelable, so the dialog closes only through its buttons; the negative button has
		// no listener and simply dismisses it.
		mDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.choose_language_dialog_title)
				.setView(view).setPositiveButton(mContext.getResources().getString(R.string.choose_language_dialog_select), clickListener)
				.setNegativeButton(mContext.getResources().getString(R.string.choose_language_dialog_cancel), null)
				.setCancelable(false)
				.create();

		LanguageDialogAdapter adapter = new LanguageDialogAdapter(mContext,
				lang, subTitle, getSelectedLanguageIndex());
		listView.setAdapter(adapter);

		// The adapter forwards row clicks to this listener. It records the position only, and
		// nothing is applied until the positive button is pressed.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
									long id) {

				AppLogger.d(TAG, "item click " + position);
				selectedIndex = position;

			}
		});


		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mDialog = null;
			}
		});

		// Reloads the stored language each time the dialog is built, so a choice that was clicked
		// but not confirmed in an earlier dialog is dropped.
		adapter.setSelectedIndex(selectedIndex = getSelectedLanguageIndex());
		AppLogger.d(TAG, "Selected index is " + selectedIndex );
		mDialog.show();
	}


	/**
	 * Applies the language only for the positive button, using the selectedIndex current at the
	 * moment of the click.
	 */
	DialogInterface.OnClickListener clickListener =
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					if( which == DialogInterface.BUTTON_POSITIVE){

						selectLanguageAtIndex(  selectedIndex );

					}

				}
			};

	/**
	 * Index 2, for example, sets the French FAQ address, switches to fr_FR, stores "fr" and
	 * restarts the activity. Any index outside 0 to 5 runs the English action and leaves the FAQ
	 * address unchanged.
	 */
	private void selectLanguageAtIndex(int index){

		switch( index ){
			case LOCALE_ENGLISH_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faq.html");
				languageEnglishSelectedAction();
				break;


			case LOCALE_SPANISH_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faqSpanish.php");
				languageSpanishSelectedAction();
				break;

			case LOCALE_FRENCH_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faqFrench.php");
				languageFrenchSelectedAction();
				break;

			case LOCALE_INDONESIAN_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faqIndonesian.php");
				languageIndonesianSelectedAction();
				break;
			case LOCALE_HINDI_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faqHindi.php");
				languageHindiSelectedAction();
				break;

			case LOCALE_PORTUGUESE_KEY:

				Utility.setfaqLanugaeUrl(mContext, "http://games.example/WebServices/clap-to-find/faqPortuguese.php");
				languagePortugueseSelectedAction();
				break;

			default:
				languageEnglishSelectedAction();
		}

	}




	private void languageDefaultSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_ENGLISH));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_ENGLISH);
		utility.refreshActivity((Activity) mContext);

	}

	/**
	 * Each language action keeps this order: apply the locale to resources, store the code, then
	 * restart, so that the recreated activity inflates with the new strings and later launches
	 * read the saved choice.
	 */
	private void languageEnglishSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_ENGLISH));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_ENGLISH);
		utility.refreshActivity((Activity) mContext);

	}

	private void languageSpanishSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_SPANISH));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_SPANISH);
		utility.refreshActivity((Activity) mContext);

	}

	private void languageFrenchSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_FRENCH));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_FRENCH);
		utility.refreshActivity((Activity) mContext);

	}

	private void languageIndonesianSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_INDONESIAN));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_INDONESIAN);
		utility.refreshActivity((Activity) mContext);

	}
	private void languageHindiSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_HINDI));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_HINDI);
		utility.refreshActivity((Activity) mContext);

	}
	private void languagePortugueseSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_PORTUGUESE));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_PORTUGUESE);
		utility.refreshActivity((Activity) mContext);

	}
	private void languageChineseSelectedAction(){

		localizationModel.setLocaleTo(localizationModel.getLocaleOf(LocalizationModel.LOCALE_CHINESE));
		localizationModel.setSelectedLocale(LocalizationModel.LOCALE_CHINESE);
		utility.refreshActivity((Activity) mContext);

	}

	/**
	 * Maps the stored code to a row index; any code without its own row, such as a device fallback
	 * "de", gives 0 (English). Each check calls getSelectedLocale again, and each call reads the
	 * preferences again.
	 */
	private int getSelectedLanguageIndex() {

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_CHINESE)){
			return LOCALE_CHINESE_KEY;
		}

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_SPANISH)){
			return LOCALE_SPANISH_KEY;
		}

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_FRENCH)){
			return LOCALE_FRENCH_KEY;
		}

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_INDONESIAN)){
			return LOCALE_INDONESIAN_KEY;
		}

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_HINDI)){
			return LOCALE_HINDI_KEY;
		}
		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_PORTUGUESE)){
			return LOCALE_PORTUGUESE_KEY;
		}

		if(localizationModel.getSelectedLocale().equals(LocalizationModel.LOCALE_ENGLISH)){
			return LOCALE_ENGLISH_KEY;
		}
		return LOCALE_ENGLISH_KEY;
	}

	/**
	 * Builds a new dialog on every call and replaces any earlier one in mDialog.
	 */
	public void showDialog(){
		setupAndShowDialog();
	}

	public void hideDialog(){
		// Requires an earlier showDialog, because mDialog is null before that and after a cancel.
		// hide keeps the dialog object instead of dismissing it.
		mDialog.hide();
	}


}
