/*
 * Sits between a ViewPager's callbacks and one or more MagicIndicators. Drag-driven scrolls pass
 * straight through, while other page changes are replaced by the helper's own ValueAnimator. The
 * shared state scrollState, isDragging and currentPosition decides which path applies. While the
 * pager is dragging, or settling after a drag, its offsets are forwarded; otherwise onPageSelected
 * goes to moveToPage, which animates a float position from the current page to the target and
 * splits each animated value into a page index and an offset. addIndicator sets currentPosition,
 * so it should run before pager events arrive.
 */
package com.evveza.adreader.view.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * ClassName: PageIndicatorHelper
 * Description: 页面指示器辅助类
 */
public class PageIndicatorHelper {
    // 指示器列表
    private List<MagicIndicator> indicators = new ArrayList<>();
    // 动画持续时间
    private int duration = 260;
    // 插值器
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    // 当前滚动状态
    private int scrollState;
    // 当前位置
    private int currentPosition;
    // 是否正在拖拽
    private boolean isDragging = false;
    // 动画
    private ValueAnimator animator;
    
    // 动画结束监听器
    private Animator.AnimatorListener animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // ValueAnimator.cancel also calls onAnimationEnd, so a cancelled jump dispatches idle
            // and clears the field just as a finished one does.
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            animator = null;
        }
    };
    
    // 动画更新监听器
    private ValueAnimator.AnimatorUpdateListener animationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = ((Float) animation.getAnimatedValue()).floatValue();
            // The animated float is split into a page and an offset using floor rather than
            // truncation. For example, 2.3 gives page 2 with offset 0.3, while -0.4 first
            // truncates to 0 with offset -0.4 and is then shifted to page -1 with offset 0.6,
            // keeping the offset non-negative.
            int fInt = (int) f;
            float offset = f - fInt;
            if (f < 0) {
                fInt--;
                offset = offset + 1;
            }
            // The pixel offset is passed as 0 because the animation works in page units only.
            dispatchPageScrolled(fInt, offset, 0);
        }
    };

    /**
     * 分发滚动状态
     * 
     * @param state 滚动状态
     */
    private void dispatchScrollState(int state) {
        for(MagicIndicator magicIndicator : indicators){
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * 分发页面滚动事件
     * 
     * @param pos         当前位置
     * @param positionOffset 位置偏移量
     * @param positionOffsetPixels 位置偏移像素
     */
    private void dispatchPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        for(MagicIndicator magicIndicator : indicators){
            magicIndicator.onPageScrolled(pos, positionOffset, positionOffsetPixels);
        }
    }
    
    /**
     * 分发页面选中事件
     * 
     * @param pos 选中的位置
     */
    private void dispatchPageSelected(int pos) {
        for(MagicIndicator magicIndicator : indicators){
            magicIndicator.onPageSelected(pos);
        }
    }
    
    /**
     * 添加指示器
     * 
     * @param indicator 页面指示器
     * @param position 位置
     */
    public void addIndicator(MagicIndicator indicator, int position) {
        // The new indicator is selected and settled at position at once, and that position becomes
        // the helper's current page for later jumps.
        indicators.add(indicator);
        indicator.onPageSelected(position);
        indicator.onPageScrolled(position, 0, 0);
        currentPosition = position;
    }
    
    /**
     * 选择页面
     * 
     * @param page 页面位置
     */
    public void selectPage(int page) {
        moveToPage(page, true);
    }

    /**
     * 移动到指定页面
     * 
     * @param target 目标页面
     * @param smooth 是否平滑过渡
     */
    public void moveToPage(int target, boolean smooth) {
        // 如果正在拖拽，则返回
        if (isDragging) {
            // During a drag the pager's own offsets are forwarded, so starting an animation here
            // would fight them.
            return;
        }
        
        // 如果与当前位置相同，则返回
        if (currentPosition == target) {
            return;
        }
        
        // 如果启用平滑过渡
        if (smooth) {
            // 如果动画未运行，则分发滚动状态
            if(animator == null || !animator.isRunning()) {
                // Settling is announced only when no animation is running, so retargeting a jump
                // mid-flight does not send a second settling state.
                dispatchScrollState(ViewPager.SCROLL_STATE_SETTLING);
            }
            dispatchPageSelected(target);
            
            // 初始化源位置
            float sourcePosition = currentPosition;
            if (animator != null) {
                // The jump starts from the running animator's current value, so a retarget
                // continues from where the indicator is drawn. For example, a jump toward 3 made
                // while at 1.6 animates 1.6→3 rather than 1→3.
                sourcePosition = (Float) animator.getAnimatedValue();
                // Cancelling runs the end listener, which dispatches idle and nulls the field
                // before the new animator replaces it.
                animator.cancel();
                animator = null;
            }
            
            // 创建动画
            animator = new ValueAnimator();
            animator.setFloatValues(sourcePosition, target);
            animator.addUpdateListener(animationUpdateListener);
            animator.addListener(animationEndListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            // 不启用平滑过渡，直接设置位置
            dispatchPageSelected(target);
            if (animator != null && animator.isRunning()) {
                // When an animation was running, the indicators are first set back to the old
                // currentPosition before the idle state and the final target are sent.
                dispatchPageScrolled(currentPosition, 0, 0);
            }
            
            dispatchScrollState(ViewPager.SCROLL_STATE_IDLE);
            dispatchPageScrolled(target, 0, 0);
        }
        // currentPosition becomes the target right away, before any animation finishes, so the
        // next call compares against the destination.
        currentPosition = target;
    }

    /**
     * 处理滚动状态改变事件
     * 
     * @param state 滚动状态
     */
    public void onScrollStateChanged(int state) {
        // scrollState is kept so that onPageScrolled can tell a drag from a settle; reaching idle
        // ends drag mode.
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            isDragging = false;
        }
        dispatchScrollState(state);
    }

    /**
     * 处理页面滚动事件
     * 
     * @param target 目标页面
     * @param positionOffset 位置偏移量
     * @param positionOffsetPixels 位置偏移像素
     */
    public void onPageScrolled(int target, float positionOffset, int positionOffsetPixels) {
        // A zero offset means the pager rests exactly on target, so that page becomes current.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            currentPosition = target;
        }
        
        // 如果是拖拽状态
        if (scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
            // Entering drag mode means the later settling offsets and the selection come from the
            // pager and are not animated.
            isDragging = true;
            dispatchPageScrolled(target, positionOffset, positionOffsetPixels);
        } else if (isDragging) {
            // 如果正在拖拽
            if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
                // After a drag, settling offsets are still forwarded. Outside a drag the pager's
                // scrolls are dropped, because moveToPage's animator drives the indicator instead.
                dispatchPageScrolled(target, positionOffset, positionOffsetPixels);
            }
        }
    }

    /**
     * 处理页面选中事件
     * 
     * @param target 目标页面
     */
    public void onPageSelected(int target) {
        if (isDragging) {
            // A selection produced by a drag is forwarded without animation, since the indicator
            // already follows the finger.
            dispatchPageSelected(target);
            currentPosition = target;
            return;
        }
        // Any other selection is animated smoothly from currentPosition.
        selectPage(target);
    }
    
    /**
     * 设置动画持续时间
     * 
     * @param duration 持续时间（毫秒）
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * 设置插值器
     * 
     * @param interpolator 插值器
     */
    public void setInterpolator(Interpolator interpolator) {
        // A null argument falls back to AccelerateDecelerateInterpolator, so the field stays
        // non-null for the animator.
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }
}
