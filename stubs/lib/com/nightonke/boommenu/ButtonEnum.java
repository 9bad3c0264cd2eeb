// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu;

/** How the sub-buttons look: circles with the text inside, or wide bars. */
public enum ButtonEnum {
    TextInsideCircle, Ham
}
