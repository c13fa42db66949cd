/*
 * Passes pager events on to the PagerTitleStrip it holds, keeping the last scroll state so that a
 * selected page refreshes the strip only while that state is 0. onChanged and onPageSelected run
 * the same three calls on the strip.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.PagerTitleStrip;

public class TitleStripListener extends DataSetObserver implements
        PageChangeListener, AdapterChangeListener {
    private int pageScrollState;
    final PagerTitleStrip strip;

    private TitleStripListener(PagerTitleStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
        int newPosition = position;
        // Past halfway the next page is passed: position 2 with offset 0.7 gives 3, while offset
        // 0.5 stays at 2.
        if (positionOffset > 0.5f) {
            newPosition = position + 1;
        }
        strip.a(newPosition, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        // only refresh while the pager is idle
        if (pageScrollState == 0) {
            strip.a(strip.a.getCurrentItem(), strip.a.getAdapter());
            // A negative value from PagerTitleStrip.a(strip) is replaced by 0 before it is passed
            // on.
            float offset = PagerTitleStrip.a(strip) >= 0 ? PagerTitleStrip.a(strip) : 0;
            strip.a(strip.a.getCurrentItem(), offset, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageScrollState = state;
    }

    @Override
    public void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        strip.a(oldAdapter, newAdapter);
    }

    @Override
    public void onChanged() {
        strip.a(strip.a.getCurrentItem(), strip.a.getAdapter());
        float offset = PagerTitleStrip.a(strip) >= 0 ? PagerTitleStrip.a(strip) : 0;
        strip.a(strip.a.getCurrentItem(), offset, true);
    }
}
