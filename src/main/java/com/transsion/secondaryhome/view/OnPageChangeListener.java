package com.transsion.secondaryhome.view;

import com.transsion.secondaryhome.common.KolunKeep;

/**
 * OnpageChangeListener
 */
@KolunKeep
public interface OnPageChangeListener {

    /**
     * Values passed to onPageScrollStateChanged; they match the ViewPager scroll-state constants.
     */
    int SCROLL_STATE_IDLE = 0;
    int SCROLL_STATE_DRAGGING = 1;
    int SCROLL_STATE_SETTLING = 2;

    /**
     * onPageScrolled
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * onPageSelected
     *
     * @param position
     */
    void onPageSelected(int position);

    /**
     * onPageScrollStateChanged
     *
     * @param state
     */
    void onPageScrollStateChanged(int state);
}
