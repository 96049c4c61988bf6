/*
 * Connects a MagicIndicator to a ViewPager by routing each page-change callback through a
 * PageIndicatorHelper. The helper keeps the indicator in step with the pager and animates page
 * changes that did not come from a drag. bind creates a fresh binder and attaches it. attach first
 * seeds the helper with the pager's current item and only then registers the listener, so the
 * indicator shows the right page before any event arrives.
 */
package com.evveza.adreader.view.indicator;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ClassName: MagicIndicatorBinder
 * Description: MagicIndicator与ViewPager的绑定器
 */
public class MagicIndicatorBinder {
    ViewPager viewPager;
    /**
     * Each binder owns its own helper, so the indicator state it tracks is never shared between
     * pagers.
     */
    PageIndicatorHelper helper = new PageIndicatorHelper();

    /**
     * 绑定MagicIndicator和ViewPager
     * 
     * @param magicIndicator MagicIndicator实例
     * @param viewPager      ViewPager实例
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        MagicIndicatorBinder binder = new MagicIndicatorBinder();
        binder.attach(magicIndicator, viewPager);
    }

    /**
     * 附加MagicIndicator到ViewPager
     * 
     * @param magicIndicator MagicIndicator实例
     * @param viewPager      ViewPager实例
     */
    public void attach(final MagicIndicator magicIndicator, ViewPager viewPager) {
        this.viewPager = viewPager;
        helper.addIndicator(magicIndicator, viewPager.getCurrentItem());
        // The listener stays registered on the pager; nothing here removes it, so the binder and
        // helper live as long as the pager keeps the listener.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 页面滚动状态变化回调
             * 
             * @param state 滚动状态
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                helper.onScrollStateChanged(state);
            }

            /**
             * 页面滚动回调
             * 
             * @param position              当前位置
             * @param positionOffset       位置偏移量
             * @param positionOffsetPixels 位置偏移像素
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                helper.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            /**
             * 页面选中回调
             * 
             * @param position 选中位置
             */
            @Override
            public void onPageSelected(int position) {
                helper.onPageSelected(position);
            }
        });
    }

}
