/*
 * Holds one FAQ entry: a question, its answer, and a flag for whether the answer is shown, each
 * readable and writable.
 */
package com.lorlavan.claptofind.adapters.model;

public class FAQ_Model {
    String qs;
    String ans;
    /**
     * Plain flag; nothing here links it to the answer text.
     */
    boolean ansVisible;

    public FAQ_Model(String qs, String ans, boolean ansVisible) {
        this.qs = qs;
        this.ans = ans;
        this.ansVisible = ansVisible;
    }

    public void setQs(String qs) {
        this.qs = qs;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public void setAnsVisible(boolean ansVisible) {
        this.ansVisible = ansVisible;
    }

    public String getQs() {
        return qs;
    }

    public String getAns() {
        return ans;
    }

    public boolean isAnsVisible() {
        return ansVisible;
    }
}
