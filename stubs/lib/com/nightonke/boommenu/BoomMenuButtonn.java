// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The second name the code uses for the menu button; the same view.
 */
public class BoomMenuButtonn extends BoomMenuButton {

    public BoomMenuButtonn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
