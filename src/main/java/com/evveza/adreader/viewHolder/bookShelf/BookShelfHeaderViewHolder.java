/*
 * Binds the bookshelf header, which holds a featured-recommendation banner and a sign-in row.
 * instantiateUI looks up the views, decides whether the sign-in row starts visible and wires the
 * sign-in tap. renderView casts the render object to BookShelfRenderObject, binds the banner,
 * installs a click that opens the first featured item, and fills or hides the sign-in row.
 * reportRecommendBook and viewExpose later read the same render object back from viewRenderObject
 * to record exposures. viewExpose takes the previous and current sets of visible page codes, so
 * each code is reported only on the pass where it first appears.
 */
package com.evveza.adreader.viewHolder.bookShelf;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.UserSignBenefit;
import com.evveza.adreader.popup.Displayable;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.view.BookShelfHeader;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.data.AppState;

import java.util.HashMap;

public class BookShelfHeaderViewHolder extends BaseViewHolder {
    public static final String TAG = "HeaderViewHolder";
    private BookShelfHeader mBookShelfHeader;
    private RelativeLayout signRelative;
    private TextView signTipView;
    private TextView signGoldView;
    /**
     * Public so callers can reach the sign button, which also carries the BI reporting used for
     * its click and exposure.
     */
    public YYBiTextView signButtonView;
    /**
     * Overlay that covers the header while the edit menu is shown; see setEditState.
     */
    private View headShadow;
    private Displayable fragmentStateListener;

    public BookShelfHeaderViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(inflater.inflate(R.layout.module_view_holder_book_shelf_header, parent, false), activity);
    }

    @Override
    public void instantiateUI(View rootView, Activity activity) {
        super.instantiateUI(rootView, activity);
        mBookShelfHeader  = rootView.findViewById(R.id.book_shelf);
        signRelative = rootView.findViewById(R.id.rl_sign);
        signTipView = rootView.findViewById(R.id.book_shelf_sign_tip);
        signGoldView = rootView.findViewById(R.id.book_shelf_sign_gold);
        signButtonView = rootView.findViewById(R.id.book_shelf_sign_button);
        // A missing block config counts as enabled, so the row is visible unless a config exists
        // and its isSingInShow returns false.
        boolean isOpened = AppConfigManager.getInstance().getBlockConfig() == null || AppConfigManager.getInstance().getBlockConfig().isSingInShow(); // 默认值
        signRelative.setVisibility(isOpened ? View.VISIBLE : View.GONE);
        // The tap first reports the click through signButtonView, which returns the url to open,
        // then starts BenefitActivity for a result with request value 23.
        rootView.findViewById(R.id.book_shelf_sign_view).setOnClickListener(view -> BenefitActivity.showForResult(activity, 23, signButtonView.reportClickAndGetUrl()));
        headShadow = rootView.findViewById(R.id.view_head_shadow);
        // The overlay starts hidden and is only shown again by setEditState during edit mode.
        headShadow.setVisibility(View.GONE);
    }

    @Override
    public void renderView(Object renderObject, boolean isEditState, boolean isChecked, ViewHolderListener listener) {
        super.renderView(renderObject, listener);
        // Throws ClassCastException if the adapter hands this holder any other type.
        BookShelfRenderObject object = (BookShelfRenderObject) renderObject;

        // The banner is only bound when both the toggle and the recommendation exist; otherwise
        // bind is not called in this pass.
        if (object.adBannerToggle != null && object.bookShelfRecommend != null) {
            mBookShelfHeader.bind(activity, object.adBannerToggle, object.bookShelfRecommend);
        }
        // A new listener is set on every render and captures this render's object, so the click
        // always uses the latest data. Taps are ignored during a fast double click or while the
        // edit menu is shown.
        mBookShelfHeader.setOnClickListener(v -> {
            if(ClickUtil.isFastDoubleClick() || EvveZaApplication.isEditMenuShow)
                return;
            if (object.bookShelfRecommend != null && object.bookShelfRecommend.getFeaturedBlock() != null) {
                if (object.bookShelfRecommend.getFeaturedBlock().getList() != null && object.bookShelfRecommend.getFeaturedBlock().getList().size() != 0) {
                    // Only the first featured item is opened; the list size goes into the trace,
                    // e.g. three items give a report built from item 0 with size 3.
                    BookShelfRecommend.FeaturedBlockBean.FeaturedItem listBean = object.bookShelfRecommend.getFeaturedBlock().getList().get(0);
                    String trace = mBookShelfHeader.buildBookReport(listBean, true, object.bookShelfRecommend.getFeaturedBlock().getList().size());
                    // The click is counted in exposure bucket "1001" under the book id, the same
                    // key reportRecommendBook uses for shows.
                    ExposureStats.instance.getBucket("1001").recordClick(String.valueOf(listBean.getBookId()));
                    String sourceUrl = listBean.getJumpUrl();
                    // The url path picks the target: a url whose path is "/bookStore/bookDetail"
                    // opens BookDetailActivity straight from the url, and any other path goes
                    // through AppHelper.jumpToUrl with an empty title.
                    String path = Uri.parse(sourceUrl).getPath();
                    if ("/bookStore/bookDetail".equals(path)) {
                        BookDetailActivity.startFromUrl(activity, sourceUrl, trace);
                    } else {
                        AppHelper.jumpToUrl(activity, sourceUrl, "", trace);
                    }
                }

            }

        });

        // The row is shown only when both the benefit and its signIn part exist and the channel
        // type is not 4; every other case hides it.
        if (object.mSignBenefit != null && object.mSignBenefit.signIn != null) {
            if (AppState.AppChannel.getChannelType() == 4) {
                signRelative.setVisibility(View.GONE);
            } else {
                signRelative.setVisibility(View.VISIBLE);
                UserSignBenefit.SignInBean signInBean = object.mSignBenefit.signIn;
                // All text and styling changes are handed to YYHandler.runOnUi together, with the
                // signIn bean captured from this render.
                YYHandler.getInstance().runOnUi(() -> {

                    // isGeneral 0 gives a filled red button with white text; any other value gives
                    // an outlined button in the theme color. viewExpose picks page code 20-1-5 or
                    // 20-1-6 by the same test.
                    if (signInBean.isGeneral == 0) {
                        signButtonView.setTextColor(activity.getResources().getColor(R.color.color_white));
                        signButtonView.setBackgroundResource(R.drawable.bg_red_rectangle_button_20_new);
                    } else {
                        signButtonView.setTextColor(activity.getResources().getColor(R.color.color_theme));
                        signButtonView.setBackgroundResource(R.drawable.module_book_shelf_sign_line_button);
                    }

                    signTipView.setText(signInBean.title);
                    signGoldView.setText(signInBean.coinDesc);
                    signButtonView.setText(signInBean.jumpText);
                    // Reads the global EvveZaApplication.isEditMenuShow, not the isEditState
                    // argument passed to renderView.
                    setEditState(EvveZaApplication.isEditMenuShow);
                });
            }
        } else {
            signRelative.setVisibility(View.GONE);
        }
    }

    /**
     * Records a show of the first featured book in bucket "1001", but only when the ad type is 1
     * and the featured list has items. It returns without effect if no BookShelfRenderObject has
     * been rendered yet.
     */
    public void reportRecommendBook() {
        if (!(this.viewRenderObject instanceof BookShelfRenderObject)) {
            return;
        }
        BookShelfRenderObject object = (BookShelfRenderObject) this.viewRenderObject;
        if (mBookShelfHeader != null) {
            BookShelfRecommend bookShelfRecommend = object.bookShelfRecommend;
            if (object.adBannerToggle == null || bookShelfRecommend == null) {
                return;
            }
            BookShelfRecommend.FeaturedBlockBean recommend = bookShelfRecommend.getFeaturedBlock();
            if (object.adBannerToggle.getAdType() == 1 && recommend != null && recommend.getList() != null && recommend.getList().size() > 0) {
                BookShelfRecommend.FeaturedBlockBean.FeaturedItem listBean = bookShelfRecommend.getFeaturedBlock().getList().get(0);
                ExposureStats.instance.getBucket("1001").recordShow(String.valueOf(listBean.getBookId()));
            }
        }
    }

    public void setFragmentStateListener(Displayable displayable) {
        this.fragmentStateListener = displayable;
    }

    /**
     * In edit mode the overlay is shown with an empty click listener, which makes it clickable so
     * taps stop on it instead of reaching the header beneath. Leaving edit mode only hides it; a
     * GONE view receives no touches.
     */
    private void setEditState(boolean isEditState) {
        if (headShadow != null) {
            if (isEditState) {
                headShadow.setVisibility(View.VISIBLE);
                headShadow.setOnClickListener(v -> { });
            } else {
                headShadow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * nowHasMap collects the codes visible in this pass and preHasMap holds the previous pass.
     * Example: on the first pass preHasMap is empty, so 20-1-5 is reported; on the next pass it is
     * already in preHasMap and is skipped.
     */
    public void viewExpose(HashMap<String, String> preHasMap, HashMap<String, String> nowHasMap) {
        if (!(this.viewRenderObject instanceof BookShelfRenderObject)) {
            return;
        }
        BookShelfRenderObject object = (BookShelfRenderObject) this.viewRenderObject;
        String pageCode;

        if (signButtonView != null && object.mSignBenefit != null && object.mSignBenefit.signIn != null) {
            pageCode = object.mSignBenefit.signIn.isGeneral == 0 ?  "20-1-5" : "20-1-6";
            nowHasMap.put(pageCode, pageCode);
            if (!preHasMap.containsKey(pageCode)) {
                signButtonView.setBiParamsAndShow(pageCode, 0, object.mTrace, new HashMap<>());
            }
        }
        // 20-1-8 is put in nowHasMap before the data checks, so a pass with no toggle or
        // recommendation still marks it as seen and the next pass will not report it.
        if (mBookShelfHeader != null) {
            pageCode = "20-1-8";
            nowHasMap.put(pageCode, pageCode);
            if (!preHasMap.containsKey(pageCode)) {
                BookShelfRecommend bookShelfRecommend = object.bookShelfRecommend;
                if (object.adBannerToggle == null || bookShelfRecommend == null) {
                    return;
                }
                BookShelfRecommend.FeaturedBlockBean recommend = bookShelfRecommend.getFeaturedBlock();
                if (object.adBannerToggle.getAdType() == 1 && recommend != null && recommend.getList() != null && recommend.getList().size() > 0) {
                    BookShelfRecommend.FeaturedBlockBean.FeaturedItem listBean = bookShelfRecommend.getFeaturedBlock().getList().get(0);
                    // Called only for its reporting effect, with the second argument false, while
                    // the click path passes true.
                    mBookShelfHeader.buildBookReport(listBean, false, bookShelfRecommend.getFeaturedBlock().getList().size());
                }
            }
        }
    }

}
