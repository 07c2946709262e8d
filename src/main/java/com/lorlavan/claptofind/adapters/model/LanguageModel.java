/*
 * Describes one selectable language for a list: a display name, a key, a selected flag, an int
 * image and info text, all set by the constructor.
 */
package com.lorlavan.claptofind.adapters.model;

public class LanguageModel {

    String language;
    /**
     * Boxed Boolean, so it can hold null; unboxing a null result of getIsSelected throws
     * NullPointerException.
     */
    Boolean isSelected;
    int languageRepresentImage;
    String languageInfo;
    String languageKey;


    /**
     * Arguments come in a different order from the fields: the key is second and the selected flag
     * third.
     */
    public LanguageModel(String language, String languageKey, Boolean isSelected, int languageRepresentImage,String languageInfo) {
        this.language = language;
        this.languageKey = languageKey;
        this.languageRepresentImage = languageRepresentImage;
        this.isSelected = isSelected;
        this.languageInfo = languageInfo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    public void setImage(int image) {
        this.languageRepresentImage = image;
    }

    public int getImage() {
        return languageRepresentImage;
    }

    /**
     * Has no matching setter, so the key keeps its constructor value unless the field is written
     * directly.
     */
    public String getLanguageKey() {
        return languageKey;
    }

    public void setLanguageInfo(String languageInfo) {
        this.languageInfo = languageInfo;
    }

    public String getLanguageInfo() {
        return languageInfo;
    }
}
