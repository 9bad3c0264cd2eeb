// Stand-in for the auto-scrolling banner ViewPager library the code calls under its obfuscated name cn.a.a.a.a.a, which no registry serves.
package cn.a.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

/**
 * A ViewPager that turns to the next page every interval while started. At the last page it
 * wraps to the first when cycling, else it stops.
 */
public class a extends ViewPager {

    private long interval = 1500;
    private boolean cycle = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = getAdapter() == null ? 0 : getAdapter().getCount();
            int next = getCurrentItem() + 1;
            if (next >= count) {
                if (!cycle || count == 0) {
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public a(Context context) {
        super(context);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    /** Starts turning the pages. */
    public void f() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, interval);
    }

    /** Stops turning the pages. */
    public void g() {
        handler.removeCallbacks(turn);
    }
}
