/*
 * Callback for a tap on a language, given the row position and the language key.
 */
package com.lorlavan.claptofind.adapters;

public interface OnLanguageItemClick {
    void onLanguageItemClickListener(int position, String languageKey) ;
}
