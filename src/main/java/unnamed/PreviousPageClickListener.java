package unnamed;

import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the pager one page back when the tab strip's previous-page view is clicked.
 */
public class PreviousPageClickListener implements View.OnClickListener
{
final PagerTabStrip tabStrip;

public PreviousPageClickListener(PagerTabStrip pagerTabStrip) {
    tabStrip = pagerTabStrip;
}

public void onClick(View view)
{
    ViewPager currentView = tabStrip.mPager;
    // No lower bound check here; ViewPager clamps the index, so on page 0 this stays on page 0.
    currentView.setCurrentItem(currentView.getCurrentItem() - 1);
}
}
