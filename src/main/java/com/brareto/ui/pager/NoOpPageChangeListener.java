package com.brareto.ui.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A base for {@link ViewPager.OnPageChangeListener}s that ignores scroll events.
 */
public abstract class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
  /**
   * Scroll callbacks are dropped, so subclasses implement only onPageSelected.
   */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    //do nothing
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    //do nothing
  }
}
