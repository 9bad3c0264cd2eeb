// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu.Piece;

/** How the pieces (one per sub-button) sit on the closed menu button: dots or bars. */
public enum PiecePlaceEnum {
    DOT_5_4(5), HAM_5(5);

    private final int count;

    PiecePlaceEnum(int count) {
        this.count = count;
    }

    /** The number of pieces, which is the number of sub-buttons. */
    public int a() {
        return count;
    }
}
