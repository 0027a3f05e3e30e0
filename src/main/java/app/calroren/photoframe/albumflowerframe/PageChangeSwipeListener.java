/*
 * Detects a finished swipe on the share pager from the order of scroll states and the pixel
 * offsets it records, then updates the activity's position and ad counter.
 * onPageScrollStateChanged arms pendingSwipe. On the next onPageScrolled call, the third recorded
 * offset is compared with the latest one to find the direction, and then the list is reset.
 */
package app.calroren.photoframe.albumflowerframe;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

class PageChangeSwipeListener implements ViewPager.OnPageChangeListener {
    final ShareFromPagerActivity activity;
    private boolean isIdle;
    private boolean pendingSwipe;
    ArrayList<Integer> scrollPositions;

    PageChangeSwipeListener(ShareFromPagerActivity activity) {
        this.activity = activity;
        isIdle = true;
        pendingSwipe = false;
        scrollPositions = new ArrayList<>();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each scroll callback adds its pixel offset, and the list is cleared only after a swipe
        // is handled. If fewer than three offsets exist, the index error is swallowed by the empty
        // catch.
        scrollPositions.add(positionOffsetPixels);
        activity.currentPosition = position;
        try {
            if (pendingSwipe) {
                if (scrollPositions.get(2) < scrollPositions.get(scrollPositions.size() - 1)) {
                    activity.position = activity.pager.getCurrentItem();
                    activity.pager.setCurrentItem(activity.position++);
                } else if (scrollPositions.get(2) > scrollPositions.get(scrollPositions.size() - 1)) {
                    activity.position = activity.pager.getCurrentItem();
                    activity.pager.setCurrentItem(activity.position--);
                }
                pendingSwipe = false;
                scrollPositions = new ArrayList<>();
                // adCounter runs from 0 up to adInterval and then wraps, so with adInterval 3 it
                // goes 0, 1, 2, 3, 0.
                if (activity.adCounter == activity.adInterval) {
                    activity.adCounter = 0;
                } else {
                    activity.adCounter++;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING. A drag (1) sets isIdle false, the settle
        // that follows (2) arms pendingSwipe and sets isIdle true, and the idle (0) after that
        // sets isIdle false again.
        if (!isIdle && state == 2) {
            isIdle = true;
            pendingSwipe = true;
        } else {
            isIdle = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
