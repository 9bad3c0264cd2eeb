// Stand-in for the BoomMenu library (com.nightonke.boommenu), which no registry serves.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.ButtonPlaceEnum;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A round menu button showing one piece (dot or bar) per sub-button. Tapping it opens the
 * sub-buttons (circles or bars, in rows of three or in one column) over the window on a dim
 * background; tapping sub-button i tells the listener
 * a(i, button) and closes the menu, tapping the background only closes it.
 */
public class BoomMenuButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private ButtonEnum buttonEnum = ButtonEnum.TextInsideCircle;
    private PiecePlaceEnum piecePlaceEnum = PiecePlaceEnum.DOT_5_4;
    private ButtonPlaceEnum buttonPlaceEnum = ButtonPlaceEnum.SC_5_3;
    private b listener = new c();
    private FrameLayout shown;
    private boolean reBoomed;

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    public void setButtonEnum(ButtonEnum buttonEnum) {
        this.buttonEnum = buttonEnum;
        invalidate();
    }

    public void setPiecePlaceEnum(PiecePlaceEnum piecePlaceEnum) {
        this.piecePlaceEnum = piecePlaceEnum;
        invalidate();
    }

    public PiecePlaceEnum getPiecePlaceEnum() {
        return piecePlaceEnum;
    }

    public void setButtonPlaceEnum(ButtonPlaceEnum buttonPlaceEnum) {
        this.buttonPlaceEnum = buttonPlaceEnum;
    }

    /** Adds one sub-button. */
    public void a(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    public void setOnBoomListener(b listener) {
        this.listener = listener;
    }

    /** Whether the sub-buttons are out. */
    public boolean d() {
        return shown != null;
    }

    /** Whether the menu was closed again after opening. */
    public boolean e() {
        return reBoomed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.rgb(255, 87, 34));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        paint.setColor(Color.WHITE);
        int n = piecePlaceEnum.a();
        for (int i = 0; i < n; i++) {
            float y = getHeight() / 2f + (i - (n - 1) / 2f) * r / (n + 1);
            if (piecePlaceEnum == PiecePlaceEnum.HAM_5) {
                canvas.drawRect(getWidth() / 2f - r / 2, y - r / 24, getWidth() / 2f + r / 2, y + r / 24, paint);
            } else {
                canvas.drawCircle(getWidth() / 2f + (i % 2 == 0 ? -r / 5 : r / 5), y, r / 12, paint);
            }
        }
    }

    /**
     * The sub-buttons appear at once here, so listener.a() and listener.e() fire in the same call,
     * and closing fires c() then d() back to back. The real BoomMenu library animates the buttons
     * in and out, and sends the shown or hidden callback only when that animation ends.
     */
    private void boom() {
        if (shown != null) {
            return;
        }
        listener.a();
        final boolean circle = buttonEnum == ButtonEnum.TextInsideCircle;
        boolean rows = buttonPlaceEnum == ButtonPlaceEnum.SC_5_3;
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        shown = new FrameLayout(getContext());
        shown.setBackgroundColor(0x88000000);
        shown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.b();
                reboom();
            }
        });
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout row = null;
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final com.nightonke.boommenu.BoomButtons.a button = new com.nightonke.boommenu.BoomButtons.a(getContext(), builders.get(i), circle);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.a(index, button);
                    reboom();
                }
            });
            LinearLayout.LayoutParams params = circle ? new LinearLayout.LayoutParams(size, size)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(12, 12, 12, 12);
            if (rows && i % 3 == 0) {
                row = new LinearLayout(getContext());
                column.addView(row);
            }
            (rows ? row : column).addView(button, params);
        }
        shown.addView(column, new FrameLayout.LayoutParams(rows ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) getRootView()).addView(shown, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        reBoomed = false;
        listener.e();
    }

    private void reboom() {
        listener.c();
        ((ViewGroup) shown.getParent()).removeView(shown);
        shown = null;
        reBoomed = true;
        listener.d();
    }
}
