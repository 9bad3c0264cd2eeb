// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu.BoomButtons;

/**
 * Describes one sub-button: its icon and its text.
 */
public class BoomButtonBuilder {

    int imageRes;
    String text;

    public BoomButtonBuilder normalImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public BoomButtonBuilder normalText(String text) {
        this.text = text;
        return this;
    }
}
