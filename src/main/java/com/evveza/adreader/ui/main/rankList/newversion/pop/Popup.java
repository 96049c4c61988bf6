/*
 * Positions popup content relative to an anchor view, optionally with an arrow pointing at it.
 * getAnchorPoint runs three steps in order: computeAnchorPosition sets popupX, popupY and the
 * actual direction, updateArrowPosition places the arrow from those values, and
 * updateAnimationStyle picks an animation from the direction and anchor x. Horizontally the popup
 * centers on the anchor within the side margins; vertically it goes above or below, flipping when
 * the preferred side lacks room, or aligns with the anchor top in center mode. A null anchor
 * centers the popup on the screen.
 */
package com.evveza.adreader.ui.main.rankList.newversion.pop;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ResourceUtils;

public class Popup extends BasePopup {

    /**
     * Animation choices read by updateAnimationStyle; ANIM_AUTO, the default, picks left, center
     * or right from the anchor position.
     */
    public static final int ANIM_LEFT = 1;
    public static final int ANIM_RIGHT = 2;
    public static final int ANIM_CENTER = 3;
    public static final int ANIM_AUTO = 4;

    /**
     * Placement values used for both preferredDirection and direction.
     */
    public static final int DIRECTION_ABOVE = 0;
    public static final int DIRECTION_BELOW = 1;
    public static final int DIRECTION_CENTER = 2;

    protected int popupX = -1;
    protected int popupY = -1;
    protected int animStyle = ANIM_AUTO;
    protected int anchorCenterX;
    private int leftRightMinMargin = 0;
    private int topBottomMinMargin = 0;
    private int offsetX = 0;
    private int offsetYWhenTop = 0;
    private int offsetYWhenBottom = 0;
    /**
     * preferredDirection is what callers ask for; direction is the side actually used after any
     * flip, and drives the arrow, the animation and the y offset.
     */
    private int preferredDirection;
    protected int direction;

    /**
     * Views inflated from pop_base_layout in setContentView; they stay null until then.
     */
    protected FrameLayout box;
    protected ImageView arrowUp;
    protected ImageView arrowDown;

    public Popup(Context context) {
        this(context, DIRECTION_CENTER);
    }

    public Popup(Context context, int preferredDirection) {
        super(context);
        this.preferredDirection = preferredDirection;
        this.direction = preferredDirection;
    }

    private void setArrowVisible(View arrow, boolean visible) {
        if (arrow != null) {
            arrow.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void updateArrowPosition() {
        View arrow = null;
        switch (direction) {
            case DIRECTION_ABOVE:
                arrow = arrowDown;
                setArrowVisible(arrowDown, true);
                setArrowVisible(arrowUp, false);
                break;
            case DIRECTION_BELOW:
                arrow = arrowUp;
                setArrowVisible(arrowUp, true);
                setArrowVisible(arrowDown, false);
                break;
            case DIRECTION_CENTER:
                setArrowVisible(arrowDown, false);
                setArrowVisible(arrowUp, false);
                break;
        }
        if (arrow != null) {
            // The width of arrowUp is used for both arrows. Example: anchorCenterX 500, popupX 400
            // and arrow width 20 give leftMargin 500 - 400 - 10 = 90, centering the arrow on the
            // anchor.
            int arrowWidth = arrowUp.getMeasuredWidth();
            ((ViewGroup.MarginLayoutParams) arrow.getLayoutParams()).leftMargin = anchorCenterX - popupX - arrowWidth / 2;
        }
    }

    private void computeAnchorPosition(View anchor) {
        if (anchor != null) {
            int[] nums = new int[2];
            anchor.getLocationOnScreen(nums);
            anchorCenterX = nums[0] + anchor.getWidth() / 2;
            // Example on a 1080 px wide screen, margin 0, content 400: anchor center 300 is in the
            // left half, so popupX = max(100, 0) = 100; center 900 fails 900 + 200 < 1080, so
            // popupX = 1080 - 400 = 680.
            if (anchorCenterX < screenSize.x / 2) {
                popupX = Math.max(anchorCenterX - contentWidth / 2, leftRightMinMargin);
            } else if (anchorCenterX + contentWidth / 2 < screenSize.x - leftRightMinMargin) {
                popupX = anchorCenterX - contentWidth / 2;
            } else {
                popupX = screenSize.x - leftRightMinMargin - contentWidth;
            }
            direction = preferredDirection;
            switch (preferredDirection) {
                case DIRECTION_ABOVE:
                    popupY = nums[1] - contentHeight;
                    // Example: anchor top 100 and content height 300 give -200, below the margin,
                    // so the popup moves under the anchor and direction becomes below.
                    if (popupY < topBottomMinMargin) {
                        popupY = nums[1] + anchor.getHeight();
                        direction = DIRECTION_BELOW;
                    }
                    break;
                case DIRECTION_BELOW:
                    popupY = nums[1] + anchor.getHeight();
                    // Not enough room below, so the popup goes above the anchor instead.
                    if (popupY + contentHeight > screenSize.y - topBottomMinMargin) {
                        popupY = nums[1] - contentHeight;
                        direction = DIRECTION_ABOVE;
                    }
                    break;
                case DIRECTION_CENTER:
                    // Center mode aligns the popup top with the anchor top and does not check fit.
                    popupY = nums[1];
                    break;
            }
        } else {
            popupX = (screenSize.x - contentWidth) / 2;
            popupY = (screenSize.y - contentHeight) / 2;
            direction = DIRECTION_CENTER;
        }
    }

    private void updateAnimationStyle(final int screenWidth, int anchorXOnScreen) {
        if (arrowUp != null) {
            // Shifts the x left by half the arrow width before the quarter tests.
            int width = arrowUp.getMeasuredWidth();
            anchorXOnScreen -= width / 2;
        }
        // Only DIRECTION_ABOVE uses the PopUp styles; below and center both use PopDown.
        boolean isAbove = (direction == DIRECTION_ABOVE);
        switch (animStyle) {
            case ANIM_LEFT:
                getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Left : R.style.XUI_Animation_PopDownMenu_Left);
                break;
            case ANIM_CENTER:
                getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Center : R.style.XUI_Animation_PopDownMenu_Center);
                break;
            case ANIM_RIGHT:
                getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Right : R.style.XUI_Animation_PopDownMenu_Right);
                break;
            case ANIM_AUTO:
                // Integer division: on a 1080 px screen, x up to 270 is left, 271 to 809 center,
                // 810 and more right.
                if (anchorXOnScreen <= screenWidth / 4) {
                    getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Left : R.style.XUI_Animation_PopDownMenu_Left);
                } else if (anchorXOnScreen > screenWidth / 4 && anchorXOnScreen < 3 * (screenWidth / 4)) {
                    getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Center : R.style.XUI_Animation_PopDownMenu_Center);
                } else {
                    getPopupWindow().setAnimationStyle(isAbove ? R.style.XUI_Animation_PopUpMenu_Right : R.style.XUI_Animation_PopDownMenu_Right);
                }
                break;
        }
    }

    public void setTopBottomMinMargin(int popupTopBottomMinMargin) {
        this.topBottomMinMargin = popupTopBottomMinMargin;
    }

    public Popup setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public Popup setOffsetYWhenBottom(int offsetYWhenBottom) {
        this.offsetYWhenBottom = offsetYWhenBottom;
        return this;
    }

    public Popup setOffsetYWhenTop(int offsetYWhenTop) {
        this.offsetYWhenTop = offsetYWhenTop;
        return this;
    }

    public Popup setPreferredDirection(int preferredDirection) {
        this.preferredDirection = preferredDirection;
        return this;
    }

    public void showBelow(View anchor) {
        if (box != null && arrowUp != null) {
            // Backgrounds are swapped only when content exists; showAbove leaves the drawables
            // untouched.
            if (AppHelper.isNightMode()) {
                box.setBackgroundResource(R.drawable.xui_popup_bg_night);
                arrowUp.setImageResource(R.drawable.xui_popup_arrow_up_night);
            } else {
                box.setBackgroundResource(R.drawable.xui_popup_bg);
                arrowUp.setImageResource(R.drawable.xui_popup_arrow_up);
            }
        }
        // Stored in preferredDirection, so later plain show calls keep placing below.
        setPreferredDirection(DIRECTION_BELOW);
        show(anchor);
    }

    public void showAbove(View anchor) {
        setPreferredDirection(DIRECTION_ABOVE);
        show(anchor);
    }

    @Override
    protected Point getAnchorPoint(View anchor) {
        computeAnchorPosition(anchor);
        updateArrowPosition();
        updateAnimationStyle(screenSize.x, anchorCenterX);
        // The y offset follows the actual direction after any flip; center gets none, and offsetX
        // always applies.
        int yOffset = (direction == DIRECTION_ABOVE) ? offsetYWhenTop : (
                (direction == DIRECTION_BELOW) ? offsetYWhenBottom : 0);
        return new Point(popupX + offsetX, popupY + yOffset);
    }

    @Override
    public void setContentView(View contentView) {
        // The layout must provide arrow_down, arrow_up and box; the content goes inside box, and
        // BasePopup then wraps the whole root in its ContentLayout.
        FrameLayout root = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.pop_base_layout, null, false);
        arrowDown = root.findViewById(R.id.arrow_down);
        arrowUp = root.findViewById(R.id.arrow_up);
        box = root.findViewById(R.id.box);
        box.addView(contentView);
        super.setContentView(root);
    }

    public ViewGroup.LayoutParams createLayoutParams(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /**
     * Width from a dimension resource, used by subclasses when sizing lists.
     */
    protected int getPhoneWidth() {
        return ResourceUtils.getDimenPixels(R.dimen.popup_width_phone);
    }

    protected int getScreeningWidth() {
        return ResourceUtils.getDimenPixels(R.dimen.popup_width_rank_screening);
    }

    public void setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
    }

    public void setLeftRightMinMargin(int popupLeftRightMinMargin) {
        this.leftRightMinMargin = popupLeftRightMinMargin;
    }

}
