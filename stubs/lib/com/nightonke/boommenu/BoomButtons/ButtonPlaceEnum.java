// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu.BoomButtons;

/** Where the opened sub-buttons sit: a circle-button column or a column of bars. */
public enum ButtonPlaceEnum {
    SC_5_3, HAM_5
}
