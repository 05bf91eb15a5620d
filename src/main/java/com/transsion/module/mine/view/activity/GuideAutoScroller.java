/*
 * Runnable that reposts itself on the guide activity's handler and moves the ViewPager held in the
 * binding's footerButton forward one page on each run.
 */
package com.transsion.module.mine.view.activity;

import androidx.viewpager.widget.ViewPager;

// Moves to the next guide page every 5 seconds until the last page or a user touch.
public final class GuideAutoScroller implements Runnable {
    public final GuideActivity activity;

    public GuideAutoScroller(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GuideActivity guideActivity = activity;
        int position = ((ViewPager) guideActivity.getBinding().footerButton).getCurrentItem();
        // Stopping removes any pending post of this runnable, which ends the chain. With 3 pages,
        // for example, the run that finds position 2 stops instead of advancing.
        if (position == guideActivity.getViewList().size() - 1 || guideActivity.isUserTouch()) {
            guideActivity.getHandler().removeCallbacks(this);
        } else {
            int nextPage = position + 1;
            int nextIndex = nextPage % guideActivity.getViewList().size();
            ((ViewPager) guideActivity.getBinding().footerButton).setCurrentItem(nextIndex);
            guideActivity.getHandler().postDelayed(this, 5000);
        }
    }
}
