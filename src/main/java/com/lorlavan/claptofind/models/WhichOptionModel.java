/*
 * Mutable holder of four boxed Boolean option flags, set together in the constructor and
 * individually through setters. Any flag may be null, so unboxing a getter result into a boolean
 * can throw NullPointerException.
 */
package com.lorlavan.claptofind.models;

public class WhichOptionModel {

    Boolean clapToFind;
    Boolean torroNix;
    Boolean whistleToFind;
    Boolean whistleToLight;

    /**
     * Parameters follow the order clapToFind, torroNix, whistleToFind, whistleToLight. The body
     * assigns the last two in swapped order, with the same result.
     */
    public WhichOptionModel(Boolean clapToFind, Boolean torroNix, Boolean whistleToFind, Boolean whistleToLight) {
        this.clapToFind = clapToFind;
        this.torroNix = torroNix;
        this.whistleToLight = whistleToLight;
        this.whistleToFind = whistleToFind;
    }

    public Boolean getClapToFind() {
        return clapToFind;
    }

    public Boolean getTorroNix() {
        return torroNix;
    }

    public Boolean getWhistleToFind() {
        return whistleToFind;
    }

    public Boolean getWhistleToLight() {
        return whistleToLight;
    }

    public void setClapToFind(Boolean clapToFind) {
        this.clapToFind = clapToFind;
    }

    public void setTorroNix(Boolean torroNix) {
        this.torroNix = torroNix;
    }

    public void setWhistleToFind(Boolean whistleToFind) {
        this.whistleToFind = whistleToFind;
    }

    public void setWhistleToLight(Boolean whistleToLight) {
        this.whistleToLight = whistleToLight;
    }
}
