/*
 * A reader page that shows a book's details (cover, rank, stats, tags, recommendation and intro)
 * and restyles itself for the current reading skin and page mode. The host calls init to store the
 * skin and mode and paint the colors, and bindBook to build the query string. Making the view
 * visible while the title is still empty calls loadDetail, which lazily creates a
 * BookDetailPresenterImpl and shows a spinner. The presenter answers through loadDetailSuccess or
 * loadErrorPage, and the success path posts bindBookDetail to the UI thread. Taps on rank, "more"
 * and the listen button go out through BookDetailCallback, and most visible parts log an event
 * through BiStoreEngine.
 */
package com.evveza.adreader.ui.read.readPage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailPresenterImpl;
import com.evveza.adreader.ui.bookdetail.RankItem;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.HashMap;

/**
 * Serves as the view side of BookDetailContract. The presenter created in loadDetail is handed
 * this instance and reports back through loadDetailSuccess and loadErrorPage.
 */
public class BookDetailView extends RelativeLayout implements BookDetailContract.BookDetailContractView {
    /**
     * Created on the first loadDetail and reused for every later request. cancelLoad cancels it
     * but does not drop it.
     */
    private BookDetailContract.BookDetailPresenter presenter;
    private static final String TAG = "BookCoverForReader";
    /**
     * Holds the last detail that passed the null checks in loadDetailSuccess. It stays null until
     * then and is what detailMoreClick receives.
     */
    private BookDetailFull bookDetail;

    /**
     * Host listener set through setDetailInterface. Each call site checks it for null, so leaving
     * it unset only silences the host notifications.
     */
    private BookDetailCallback detailCallback;
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    /**
     * Set by bindBook. Its book id is reported in the intro "more" events, so bindBook must run
     * before the intro can ellipsize or be clicked.
     */
    private BookShelfItem bookShelfItem;
    /**
     * Raw trace from bindBook. The rank events derive their own traces from it with buildTrace,
     * and the detail events send it unchanged.
     */
    private String trace;
    /**
     * Request query built by bindBook and sent by loadDetail. It stays null if loadDetail runs
     * before bindBook.
     */
    private String bookQuery;
    /**
     * Makes onEllipsize reveal the "more" button and log its show event only once per instance.
     */
    boolean introShown;
    private ImageView ttsView;
    private ImageView loadingView;
    private int skinTheme;
    /**
     * Makes bringToFront log its show event only once per instance.
     */
    private boolean showTracked;
    /**
     * Makes showTipsView run its body at most once per instance, even after hideTipsView.
     */
    private boolean bottomMarginApplied;
    /**
     * Mode 4 is the mode the code's own comment marks as scrolling. It drops the top and bottom
     * logos and switches the swipe tip to an upward arrow.
     */
    private int pageMode;
    /**
     * Timestamp of the last auto-load triggered by setVisibility, used for the 500 ms throttle.
     */
    private long lastLoadTime = 0;
    /**
     * A field rather than a local in applySkin. For a skin that falls through to the final else
     * branch, it keeps whatever value the previous call left, which starts at 0.
     */
    private int textColor;
    private ConstraintLayout rootLayout;
    /**
     * Guard so applySkin paints only once. init clears it, so a new skin takes effect only through
     * init.
     */
    private boolean skinApplied;

    TextView tipsView;
    private View bottomShadow;

    /**
     * True from loadDetail until success, error or cancelLoad. It stops overlapping requests.
     */
    boolean loading;
    /**
     * Makes startTipsTimer start the countdown only once. cancelLoad stops the timer but leaves
     * this flag set, so the timer is not started again afterwards.
     */
    boolean timerStarted;
    /**
     * Set by stopAutoHide. It stops bringToFront from scheduling further auto-hides of the listen
     * button.
     */
    private boolean destroyed;
    /**
     * Five-second countdown with one-second ticks that do nothing. Only onFinish matters: it hides
     * the swipe tip.
     */
    private CountDownTimer tipsTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            findViewById(R.id.tv_tips).setVisibility(GONE);
        }
    };

    private AppCompatImageView topLogo;
    private AppCompatImageView middleLogo;
    private AppCompatImageView bottomLogo;

    /**
     * Picks a set of decorative logos for skins 7 and 8 and hides all three logos for every other
     * skin. In mode 4 only the middle logo can show. For example, skin 8 in mode 4 shows just the
     * plum-blossom middle logo, while skin 8 in mode 0 shows all three.
     */
    private void updateLogos(int pageMode, int skin) {
        int topRes = 0;
        int middleRes = 0;
        int bottomRes = 0;
        if (skin == 7) {
            topRes = R.mipmap.skin_angle_read_left_top_logo;
            middleRes = R.mipmap.skin_angle_read_middle_logo;
            bottomRes = R.mipmap.skin_angle_read_bottom_logo;
        } else if (skin == 8) {
            topRes = R.mipmap.skin_plum_blossom_read_left_top_logo;
            middleRes = R.mipmap.skin_plum_blossom_read_middle_logo;
            bottomRes = R.mipmap.skin_plum_blossom_read_bottom_logo;
        }

        // Resource ids are positive, so 0 means this skin has no logo. Clearing the bitmap also
        // releases the previous image when the logo is hidden.
        if (topRes > 0 && pageMode != 4) {
            topLogo.setImageResource(topRes);
            topLogo.setVisibility(VISIBLE);
        } else {
            topLogo.setImageBitmap(null);
            topLogo.setVisibility(GONE);
        }
        if (middleRes > 0) {
            middleLogo.setImageResource(middleRes);
            middleLogo.setVisibility(VISIBLE);
        } else {
            middleLogo.setImageBitmap(null);
            middleLogo.setVisibility(GONE);
        }
        if (bottomRes > 0 && pageMode != 4) {
            bottomLogo.setImageResource(bottomRes);
            bottomLogo.setVisibility(VISIBLE);
        } else {
            bottomLogo.setImageBitmap(null);
            bottomLogo.setVisibility(GONE);
        }
    }

    /**
     * Does nothing while the tip is hidden, so the five-second auto-hide only runs for a tip
     * already on screen.
     */
    private void startTipsTimer() {
        if (findViewById(R.id.tv_tips).getVisibility() == GONE) {
            return;
        }
        if (!timerStarted) {
            tipsTimer.start();
            timerStarted = true;
        }
    }

    /**
     * Chooses one palette per skin value, then paints it onto every themed child. The skinApplied
     * guard makes repeat calls no-ops until init resets it. Any exception, such as a missing view
     * or a background that is not a GradientDrawable, is printed and swallowed. In that case the
     * skin stays partly applied while skinApplied is already true.
     */
    private void applySkin() {
        try{
            if (skinApplied) {
                return;
            }
            skinApplied = true;
            // The mask and the cover shadow start hidden for every skin. Only skins 5 and 6 turn
            // the shadow back on below.
            findViewById(R.id.mask_cover).setVisibility(GONE);
            findViewById(R.id.iv_book_shadow).setVisibility(GONE);

            // lineColor and tipsColor get defaults here because most branches override them but
            // not all. The parchment branch keeps both defaults.
            int skinThemeCopy = skinTheme;
            int lineColor = 0xFFB9A685;
            int tipsColor = 0xFFFFFFFF;
            int introColor;
            int bgColor;
            int cardBg;
            int recommendTextColor;
            int grayColor;
            int rankArrowRes;
            int recommendBg;
            int ttsRes;
            int moreBg;
            int rankIconBgRes;
            // Skins 2 and 7 share the parchment branch with its image background. All other skins
            // get a solid color.
            if (skinThemeCopy != 2 && skinThemeCopy != 7) {
                lineColor = 0xFF3A3A3A;
                introColor = 0xFF666666;
                // 0 is fully transparent in ARGB, so a skin with no matching branch leaves the
                // view with no visible background.
                bgColor = 0;
                if (skinThemeCopy == 3) {
                    bgColor = 0xFFF6F6F6;
                    cardBg = 0xFFE5E5E5;
                    textColor = 0xFF222222;
                    recommendTextColor = 0xFF2D3744;
                    grayColor = 0xFF8B8B8B;
                    rankArrowRes = R.drawable.vector_read_detail_rank_arrow_gray;
                    recommendBg = R.drawable.vector_read_detail_recommend_bg_gray;
                    ttsRes = R.drawable.vector_tts_icon_gray;
                    loadingView.setImageResource(R.drawable.vector_read_loading_gray);
                    moreBg = R.mipmap.moren_btn_bg_gray;
                    lineColor = 0xFF9F9F9F;
                    rankIconBgRes = R.drawable.vector_rank_icon_gray;
                } else if (skinThemeCopy == 1) {
                    bgColor = 0xFFD7E3CB;
                    cardBg = 0xFFC7D8B6;
                    textColor = 0xFF262C1F;
                    recommendTextColor = 0xFF5D7743;
                    grayColor = 0xFF929F85;
                    introColor = 0xFF4E5744;
                    rankArrowRes = R.drawable.vector_read_detail_rank_arrow_green;
                    recommendBg = R.drawable.vector_read_detail_recommend_bg_green;
                    ttsRes = R.drawable.vector_tts_icon_green;
                    loadingView.setImageResource(R.drawable.vector_read_loading_grenn);
                    moreBg = R.mipmap.moren_btn_bg_green;
                    lineColor = 0xFF80867A;
                    rankIconBgRes = R.drawable.vector_rank_icon_green;
                } else if (skinThemeCopy == 4 || skinThemeCopy == 8) {
                    bgColor = 0xFFFDE4E1;
                    cardBg = 0xFFF8D7D3;
                    textColor = 0xFF4D1A23;
                    recommendTextColor = 0xFFC8685C;
                    grayColor = 0xFFD6A49C;
                    introColor = 0xFF9F5F57;
                    rankArrowRes = R.drawable.vector_read_detail_rank_arrow_pink;
                    recommendBg = R.drawable.vector_read_detail_recommend_bg_pink;
                    ttsRes = R.drawable.vector_tts_icon_pink;
                    loadingView.setImageResource(R.drawable.vector_read_loading_red);
                    moreBg = R.mipmap.moren_btn_bg_prink;
                    lineColor = 0xFFBF948E;
                    rankIconBgRes = R.drawable.vector_rank_icon_pink;
                } else if (skinThemeCopy == 5) {
                    textColor = 0xFFB4A79F;
                    findViewById(R.id.iv_book_shadow).setVisibility(VISIBLE);
                    loadingView.setImageResource(R.drawable.vector_read_loading_black);
                    cardBg = 0xFF433E3B;
                    recommendTextColor = 0xFFD2C8AA;
                    grayColor = 0xFF7D7068;
                    moreBg = R.mipmap.more_btn_bg_brown;
                    rankArrowRes = R.drawable.vector_read_detail_rank_arrow_brown;
                    lineColor = 0xFF68605B;
                    tipsColor = 0xFF666666;
                    introColor = 0xFF988D88;
                    bgColor = 0xFF2E2620;
                    rankIconBgRes = R.drawable.vector_rank_icon_brown;
                    recommendBg = R.drawable.vector_read_detail_recommend_bg_brown;
                    ttsRes = R.drawable.vector_tts_icon_brown;
                } else if (skinThemeCopy == 6) {
                    textColor = 0xFF707070;
                    rankIconBgRes = R.drawable.vector_rank_icon_night;
                    findViewById(R.id.iv_book_shadow).setVisibility(VISIBLE);
                    loadingView.setImageResource(R.drawable.vector_read_loading_night);
                    cardBg = 0xFF232323;
                    recommendTextColor = 0xFF6F6F6F;
                    grayColor = 0xFF3A3A3A;
                    moreBg = R.mipmap.moren_btn_bg_night;
                    rankArrowRes = R.drawable.vector_read_detail_rank_arrow_night;
                    tipsColor = 0xFF666666;
                    introColor = 0xFF565656;
                    bgColor = 0xFF161616;
                    recommendBg = R.drawable.vector_read_detail_recommend_bg_night;
                    ttsRes = R.drawable.vector_tts_icon_night;
                } else {
                    cardBg = 0;
                    recommendTextColor = 0;
                    grayColor = 0;
                    moreBg = 0;
                    rankArrowRes = 0;
                    lineColor = 0;
                    tipsColor = 0;
                    introColor = 0;
                    rankIconBgRes = 0;
                    recommendBg = 0;
                    ttsRes = 0;
                }
                // Applied only on this non-parchment path. The parchment path sets an image
                // background instead, and its bgColor is used only for the rank badge number.
                setBackgroundColor(bgColor);
            } else { //羊皮纸
                // Covers skins 2 and 7 (parchment). bgColor here only colors the rank badge text,
                // because the page itself uses the drawable.
                setBackgroundResource(R.drawable.parchment);
                cardBg = 0xFFE9DBB9;
                textColor = 0xFF462E0C;
                bgColor = 0xFFF3E5C4;
                recommendTextColor = 0xFF9B6F4E;
                introColor = 0xFF716145;
                rankArrowRes = R.drawable.vector_read_detail_rank_arrow_parchment;
                rankIconBgRes = R.drawable.vector_rank_icon_parchment;
                moreBg = R.mipmap.moren_btn_bg_parchment;
                recommendBg = R.drawable.vector_read_detail_recommend_bg_parchment;
                ttsRes = R.drawable.vector_tts_icon_parchment;
                loadingView.setImageResource(R.drawable.vector_read_loading_yellow);
                grayColor = 0xFFB9A685;
            }
            // Re-runs the page-mode setup so the swipe-tip arrow matches the new skin, since skins
            // 5 and 6 use gray arrows.
            setPageMode(pageMode, skinTheme);
            tipsView.setTextColor(tipsColor);
            ttsView.setImageResource(ttsRes);

            // The layout backgrounds must be GradientDrawable shapes for these casts. Otherwise
            // the outer catch stops the repaint at this point.
            GradientDrawable cardDrawable = (GradientDrawable) findViewById(R.id.v_cover_bg).getBackground();
            // Draws a 1 dp border in the card color around the cover card.
            cardDrawable.setStroke(AppHelper.dpToPxLegacy(getContext(), 1), cardBg);
            ((GradientDrawable) findViewById(R.id.cl_rank).getBackground()).setColor(cardBg);
            //排行
            ((ImageView) findViewById(R.id.iv_rank_arrow)).setImageResource(rankArrowRes);

            //标题
            ((TextView) findViewById(R.id.tv_bookname)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_author)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_classify)).setTextColor(textColor);
            // The divider next to the author uses lineColor, which is 0 (transparent) for unlisted
            // skins.
            findViewById(R.id.author_line).setBackgroundColor(lineColor);

            // The rank badge takes its shape from the skin. Its number is drawn in the page
            // background color.
            TextView tvRankIconText = (TextView) findViewById(R.id.iv_rank_icon_text);
            tvRankIconText.setBackgroundResource(rankIconBgRes);
            // For example, skin 6 gives the badge number 0xFF161616, the same color as the night
            // background.
            tvRankIconText.setTextColor(bgColor);

            //排行榜
            ((TextView) findViewById(R.id.tv_rank_text)).setTextColor(textColor);

            //评分等
            ((TextView) findViewById(R.id.tv_score)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_score_end_mark)).setTextColor(textColor);

            ((TextView) findViewById(R.id.tv_reader_num)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_reader_num_end_mark)).setTextColor(textColor);

            ((TextView) findViewById(R.id.tv_popularity_num)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_popularity_num_end_mark)).setTextColor(textColor);

            ((TextView) findViewById(R.id.tv_words_num)).setTextColor(textColor);
            ((TextView) findViewById(R.id.tv_words_num_end_mark)).setTextColor(textColor);

            // The three stat separators reuse the card color, not lineColor.
            findViewById(R.id.score_line1).setBackgroundColor(cardBg);
            findViewById(R.id.score_line2).setBackgroundColor(cardBg);
            findViewById(R.id.score_line3).setBackgroundColor(cardBg);

            // The line above the stats block also uses the card color, matching the separators.
            findViewById(R.id.mark_top_line).setBackgroundColor(cardBg);
            ((TextView) findViewById(R.id.tv_score_mark)).setTextColor(grayColor);
            ((TextView) findViewById(R.id.tv_reader_num_mark)).setTextColor(grayColor);

            ((TextView) findViewById(R.id.tv_popularity_unit)).setTextColor(grayColor);
            ((TextView) findViewById(R.id.tv_book_state)).setTextColor(grayColor);

            ((TextView) findViewById(R.id.tv_detail_mark)).setTextColor(textColor);
            // Each tag chip's existing shape background is refilled with the card color, so the
            // chips follow the skin without new drawables.
            TextView tvMark1 = (TextView) findViewById(R.id.tv_mark1);
            ((GradientDrawable) tvMark1.getBackground()).setColor(cardBg);
            tvMark1.setTextColor(textColor);

            TextView tvMark2 = (TextView) findViewById(R.id.tv_mark2);
            ((GradientDrawable) tvMark2.getBackground()).setColor(cardBg);
            tvMark2.setTextColor(textColor);

            TextView tvMark3 = (TextView) findViewById(R.id.tv_mark3);
            ((GradientDrawable) tvMark3.getBackground()).setColor(cardBg);
            tvMark3.setTextColor(textColor);

            //编辑推荐
            TextView tvRecommend = (TextView) findViewById(R.id.tv_recommend);
            // The recommendation box switches to a skin-specific background, and its text uses
            // recommendTextColor.
            tvRecommend.setBackgroundResource(recommendBg);
            tvRecommend.setTextColor(recommendTextColor);

            //简介
            ((EllipsizeTextView) findViewById(R.id.tv_intro)).setTextColor(introColor);
            // The "more" button under the intro uses the body text color and a skin-specific
            // button image.
            TextView tvMore = (TextView) findViewById(R.id.tv_more);
            tvMore.setTextColor(textColor);
            tvMore.setBackgroundResource(moreBg);

            //提示
            ((TextView) findViewById(R.id.tv_bottom_tips)).setTextColor(lineColor);

            //底部左右滑提示框

            ((GradientDrawable) tipsView.getBackground()).setColor(0xCC000000);

            // Final logo pass using the stored page mode, so the logos match even if setPageMode
            // failed inside its own catch.
            updateLogos(pageMode, skinTheme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This constructor does not inflate the layout or look up any child views. The view fields
     * stay null, and the methods that use them need the attribute constructor.
     */
    public BookDetailView(final Context context) {
        super(context);
    }

    /**
     * Inflates the read-page detail layout into this view and caches the children used most.
     * ttsView is looked up later, in init.
     */
    public BookDetailView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.layout_read_book_detail, this);
        tipsView = findViewById(R.id.tv_tips);
        bottomShadow = findViewById(R.id.iv_bottom_shadow);
        rootLayout = findViewById(R.id.read_detail_root);
        loadingView = findViewById(R.id.loading_view);

        topLogo = findViewById(R.id.iv_top);
        middleLogo = findViewById(R.id.iv_middle);
        bottomLogo = findViewById(R.id.iv_bottom);
    }

    /**
     * Must run before loadDetail, which sends bookQuery. Only the trace is URL-encoded; the book
     * id is inserted as is.
     */
    public void bindBook(BookShelfItem bookShelfItem, String trace) {
        this.trace = trace;
        bookQuery = BookDetailActivity.keyBookIdParam + "=" + bookShelfItem.getBookId() + "&" + BookDetailActivity.keyTrace + "=" + AppHelper.urlEncode(trace);
        this.bookShelfItem = bookShelfItem;
    }

    /**
     * Loads automatically when the view becomes visible and the title is still empty, meaning no
     * detail has rendered yet. Loads are throttled to one per 500 ms. For example, shown at t=1000
     * it loads; shown again at t=1300 the gap is 300, so it does not load. Requests already in
     * flight are also blocked by the loading flag.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        TextView tv = findViewById(R.id.tv_bookname);
        if (visibility == VISIBLE && tv != null && TextUtils.isEmpty(tv.getText())) {
            long loadTime = System.currentTimeMillis();
            if (loadTime - lastLoadTime > 500) {
                lastLoadTime = loadTime;
                loadDetail();
            }
        }
    }

    /**
     * Sets the swipe tip's text and arrow for the mode. Mode 4 uses the up arrow and all other
     * modes use the left arrow, with gray variants for skins 5 and 6. Exceptions are printed and
     * swallowed.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public void setPageMode(int mode, int skin) {
        try{
            pageMode = mode;
            if (mode == 4) { //滚动
                tipsView.setText(" 上滑开始阅读");
                int rid = R.drawable.vector_up_filp_arrow;
                if (skin == 5 || skin == 6) { //灰色
                    rid = R.drawable.vector_up_filp_arrow_gray;
                }
                @SuppressLint("UseCompatLoadingForDrawables")
                Drawable drawable = getResources().getDrawable(rid);
                // Bounds 0, 1dp, 10dp, 13dp make the up arrow 10 dp wide and 12 dp tall, shifted
                // down 1 dp.
                drawable.setBounds(0, ScreenUtils.dpToPxInt(getContext(), 1), ScreenUtils.dpToPxInt(getContext(), 10), ScreenUtils.dpToPxInt(getContext(), 13));//必须设置图片大小，否则不显示
                tipsView.setCompoundDrawables(drawable, null, null, null);
            } else {
                int rid = R.drawable.vector_left_flip_arrow;
                if (skin == 5 || skin == 6) { //灰色
                    rid = R.drawable.vector_left_flip_arrow_gray;
                }
                tipsView.setText(" 左滑开始阅读");
                @SuppressLint("UseCompatLoadingForDrawables")
                Drawable drawable = getResources().getDrawable(rid);
                // The left arrow is 10 dp by 10 dp, also shifted down 1 dp.
                drawable.setBounds(0, ScreenUtils.dpToPxInt(getContext(), 1), ScreenUtils.dpToPxInt(getContext(), 10), ScreenUtils.dpToPxInt(getContext(), 11));//必须设置图片大小，否则不显示
                tipsView.setCompoundDrawables(drawable, null, null, null);

            }
            // Refreshes the logos because mode 4 hides the top and bottom logos.
            updateLogos(mode, skin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the swipe tip only if it is hidden, and only on the first call. When the hosting
     * Activity has a navigation bar, the tip is raised to a 220 dp bottom margin.
     */
    public void showTipsView() {
        if (!bottomMarginApplied && tipsView != null && tipsView.getVisibility() == GONE) {
            tipsView.setVisibility(VISIBLE);
            bottomMarginApplied = true;
            if (getContext() instanceof Activity) {
                if (ImmersionBar.hasNavigationBar((Activity) getContext())) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tipsView.getLayoutParams();
                    lp.bottomMargin = Util.Size.dp2px(220);
                    tipsView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Hides the tip only if it is visible, and does not reset bottomMarginApplied. Once hidden,
     * showTipsView will not show it again.
     */
    public void hideTipsView() {
        if (tipsView != null && tipsView.getVisibility() == VISIBLE) {
            tipsView.setVisibility(GONE);
        }
    }

    /**
     * Has no null check, so it relies on init having assigned ttsView.
     */
    public void hideTts() {
        ttsView.setVisibility(GONE);
    }

    /**
     * Null-safe variant of hideTts that hides the button whatever the argument.
     */
    public void hideTtsOnPlay(boolean ttsBtnOpen){
        if(ttsView != null){
            ttsView.setVisibility(GONE);
        }
    }

    /**
     * Entry point for the skin and mode. Clearing skinApplied forces applySkin to repaint. The
     * listen button is looked up here and starts hidden.
     */
    public void init(int skinTheme, int pageMode) {
        this.skinTheme = skinTheme;
        this.pageMode = pageMode;
        skinApplied = false;
        ttsView = findViewById(R.id.iv_tts);
        ttsView.setVisibility(GONE);
        ttsView.setOnClickListener(this::onTtsClick);
        applySkin();
    }

    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Logs the show event once. Unless stopAutoHide has run, it queues a message that hides the
     * listen button 3 seconds later. Each call queues its own message.
     */
    @Override
    public void bringToFront() {
        super.bringToFront();
        if (!showTracked) {
            BiStoreEngine.getInstance().logEvent("12-19-1", "show", new HashMap<>());
            showTracked = true;
        }
        if (destroyed) {
            return;
        }
        hideHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @SuppressLint("HandlerLeak")
    private Handler hideHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (ttsView != null) {
                    ttsView.setVisibility(GONE);
                }
            }
        }
    };

    /**
     * Presenter success callback. loading is cleared first, so every early return below still
     * allows a new request. The chapter count reaches the host before rendering. Rendering is
     * posted to the UI thread only when the context is a live Activity; any other context never
     * renders.
     */
    @Override
    public void loadDetailSuccess(BookDetailFull bookDetail, String trace) {
        loading = false;
        if (getContext() == null) {
            return;
        }
        if (bookDetail == null) {
            return;
        }
        if (bookDetail.getBook() == null) {
            return;
        }
        // The host gets the chapter count as soon as a valid detail arrives, before rendering.
        if (detailCallback != null) {
            detailCallback.setChapterCount(bookDetail.getBook().getChapterCount());
        }

        this.bookDetail = bookDetail;
        if(bookDetail != null && bookDetail.getBook() != null && bookDetail.getBook().getIntro() != null){
            // Removes the literal "</b>" markers; a book without an intro keeps it null.
            bookDetail.getBook().setIntro(bookDetail.getBook().getIntro().replaceAll("</b>", ""));
        }
        // Logs the detail show event with the trace passed to this callback, not the stored one.
        BiStoreEngine.getInstance()
                .logEvent("12-26-1", "show",
                        BiStoreEngine.getInstance().buildParams(bookDetail.getBook().getId(), trace, ""));
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
            // The lambda captures this call's detail, so a later response cannot change what this
            // post renders.
            YYHandler.getInstance().runOnUi(() -> renderBookDetail(bookDetail));
        }
    }

    /**
     * Renders with the stored trace from bindBook rather than the trace passed to
     * loadDetailSuccess.
     */
    private void renderBookDetail(BookDetailFull bookDetail) {
        bindBookDetail(bookDetail, trace);
    }

    /**
     * On error the spinner is replaced by the content root. Because the title stays empty, the
     * next setVisibility(VISIBLE) retries, subject to the 500 ms throttle.
     */
    @Override
    public void loadErrorPage(int errorCode, String bookinfo) {
        showLoading(false);
        loading = false;
    }

    /**
     * Routes the switch through YYHandler.runOnUi rather than touching the views directly.
     */
    private void showLoading(final boolean isShow) {
        YYHandler.getInstance().runOnUi(() -> setLoadingVisible(isShow));
    }

    /**
     * Spinner and content root are mutually exclusive: showing one always hides the other.
     */
    private void setLoadingVisible(boolean isShow) {
        if (isShow) {
            rootLayout.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
        } else {
            rootLayout.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Fills every section from the loaded detail. It stops early if the Activity is destroyed or
     * the book is missing. Sections whose data is empty mostly keep what the layout or a previous
     * render left, rather than being cleared.
     */
    @SuppressLint("SetTextI18n")
    private void bindBookDetail(BookDetailFull bookDetail, String trance) {
        showLoading(false);
        if (getContext() instanceof Activity) {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
        }
        Book book = bookDetail.getBook();
        if (book == null) {
            return;
        }
        //封面
        ImageView coverView = findViewById(R.id.iv_cover);

        // The cover is center-cropped first and then given 2 dp rounded corners. If loading fails,
        // the default cover is shown.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(2)))
                .error(R.drawable.default_cover);
        // Non-GIF covers, and a null URL, decode as RGB_565 at 2 bytes per pixel, versus 4 for
        // ARGB_8888. GIFs keep ARGB_8888 to preserve transparency.
        Glide.with(getContext())
                .load(book.getBookPic())
                .format(book.getBookPic() == null || !book.getBookPic().endsWith(".gif") ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new RequestListener<Drawable>() {
                    // The bottom shadow appears only once a cover has really loaded. Returning
                    // false lets Glide still set the image on the target.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bottomShadow.setVisibility(VISIBLE);
                        return false;
                    }

                    // Returning false lets Glide show the error drawable from the options.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(coverView);

        //标题
        ((TextView) findViewById(R.id.tv_bookname)).setText(book.getBookName());
        ((TextView) findViewById(R.id.tv_author)).setText(book.getAuthorName());
        ((TextView) findViewById(R.id.tv_classify)).setText(book.getClassifySecondName());

        //排行榜
        View rankCl = findViewById(R.id.cl_rank);
        // The rank card is hidden when there is no rank, when the rank description is empty, or
        // when AppChannel state is 2 or 3.
        RankItem bookRank = bookDetail.bookRank;
        if (bookRank == null || TextUtils.isEmpty(bookRank.rankDesc) || AppState.AppChannel.getState() == 2 || AppState.AppChannel.getState() == 3) {
            rankCl.setVisibility(GONE);
        } else {
            rankCl.setVisibility(VISIBLE);

            // A rank with a non-zero classify and a classify name is logged as event 12-26-5,
            // otherwise as 12-26-3. onRankClick uses the same split.
            if(bookRank.classify != 0 && !TextUtils.isEmpty(bookRank.classifySecondName)){
                String traceNew = BiStoreEngine.getInstance().buildTrace(trace, "12-26-5", String.valueOf(book.getId()));
                BiStoreEngine.getInstance().logEvent("12-26-5", "show", BiStoreEngine.getInstance().buildParams(book.getId(), traceNew, ""));
            } else {
                String traceNew = BiStoreEngine.getInstance().buildTrace(trace, "12-26-3", String.valueOf(book.getId()));
                BiStoreEngine.getInstance().logEvent("12-26-3", "show", BiStoreEngine.getInstance().buildParams(book.getId(), traceNew, ""));
            }

            ((TextView) findViewById(R.id.tv_rank_text)).setText(bookRank.rankDesc);
            // The click handler captures this render's book, rank and detail.
            rankCl.setOnClickListener(v -> onRankClick(book, bookRank, bookDetail, v));
            ((TextView) findViewById(R.id.iv_rank_icon_text)).setText(String.valueOf(bookRank.seq));
        }

        //数据
        ((TextView) findViewById(R.id.tv_score)).setText(String.valueOf(bookDetail.score));

        // Splits the reader description at "万" into a number and a suffix. For example, "8000"
        // gives "8000" plus "人". "12.5万" gives "12.5" plus "万人", because "12.5" is not
        // digits-only. "12000万" reaches the 9999 cap and shows "9999" plus "万人+". The value 9999
        // itself is also shown with "万人+".
        TextView readerNumTv = findViewById(R.id.tv_reader_num);
        TextView readerMarkTv = findViewById(R.id.tv_reader_num_end_mark);
        String readerDesc = book.getReaderDesc();
        if (TextUtils.isEmpty(readerDesc) || !readerDesc.contains("万")) {
            readerNumTv.setText(readerDesc);
            readerMarkTv.setText("人");
        } else {
            String num = readerDesc.substring(0, readerDesc.indexOf("万"));
            readerNumTv.setText(num);
            if (TextUtils.isDigitsOnly(num)){
                if(Integer.parseInt(num) < 9999){
                    readerMarkTv.setText("万人");
                } else {
                    readerNumTv.setText("9999");
                    readerMarkTv.setText("万人+");
                }
            } else {
                readerMarkTv.setText("万人");
            }
        }

        // Counts under 10000 are shown raw with the "字" suffix. Larger counts come from the words
        // description instead. It is trimmed by 4 characters when longer than 6 characters,
        // otherwise by 2. For example, the 6-character "12.3万字" becomes "12.3". The suffix view
        // keeps its previous text in this case.
        TextView wordsNumTv = findViewById(R.id.tv_words_num);
        TextView wordsNumMarkTv = findViewById(R.id.tv_words_num_end_mark);
        int words = book.words;
        if (words < 10000) { //1万前用原始字美化
            wordsNumTv.setText(String.valueOf(words));
            wordsNumMarkTv.setText("字");
        } else {
            if (book.getWords_desc().length() > 6) {
                wordsNumTv.setText(book.getWords_desc().substring(0, book.getWords_desc().length() - 4));
            } else {
                wordsNumTv.setText(book.getWords_desc().substring(0, book.getWords_desc().length() - 2));
            }
        }

        // Popularity appears only when its description is non-empty; otherwise the section keeps
        // its layout visibility. A "万" value is split and capped at 9999 like the reader count,
        // for example "10000万" shows "9999" plus "万+". Values without "万" show as is, with no
        // suffix.
        TextView popularityNumTv = findViewById(R.id.tv_popularity_num);
        TextView popularityNumMarkTv = findViewById(R.id.tv_popularity_num_end_mark);
        String popularityDesc = book.getPopularityDesc();
        if (!TextUtils.isEmpty(popularityDesc)) {
            findViewById(R.id.cl_popularity).setVisibility(VISIBLE);
            findViewById(R.id.score_line3).setVisibility(VISIBLE);
            findViewById(R.id.tv_popularity_unit).setVisibility(VISIBLE);
            if (popularityDesc.contains("万")) {
                popularityNumMarkTv.setVisibility(VISIBLE);
                String num = popularityDesc.substring(0, popularityDesc.indexOf("万"));
                popularityNumTv.setText(num);
                if (TextUtils.isDigitsOnly(num)){
                    if(Integer.parseInt(num) < 9999){
                        popularityNumMarkTv.setText("万");
                    } else {
                        popularityNumTv.setText("9999");
                        popularityNumMarkTv.setText("万+");
                    }
                } else {
                    popularityNumMarkTv.setText("万");
                }
            } else {
                popularityNumTv.setText(popularityDesc);
                popularityNumMarkTv.setVisibility(GONE);
            }
        }

        ((TextView) findViewById(R.id.tv_book_state)).setText(bookDetail.getBook().getFullFlag() == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);

        //标签
        String tagStr = bookDetail.getBook().tag;
        // Tags are comma-separated, and only the first three fill the three chips. For example,
        // "a,b" fills chips 1 and 2, and extra tags are ignored. Chips beyond the tag count keep
        // their current visibility and text.
        if (!TextUtils.isEmpty(tagStr)) {
            String[] tag = tagStr.split(",");
            TextView mark1Tv = (TextView) findViewById(R.id.tv_mark1);
            TextView mark2Tv = (TextView) findViewById(R.id.tv_mark2);
            TextView mark3Tv = (TextView) findViewById(R.id.tv_mark3);
            if (tag.length > 2) {
                mark1Tv.setVisibility(VISIBLE);
                mark1Tv.setText(tag[0]);
                mark2Tv.setVisibility(VISIBLE);
                mark2Tv.setText(tag[1]);
                mark3Tv.setVisibility(VISIBLE);
                mark3Tv.setText(tag[2]);
            } else if (tag.length == 2) {
                mark1Tv.setVisibility(VISIBLE);
                mark1Tv.setText(tag[0]);
                mark2Tv.setVisibility(VISIBLE);
                mark2Tv.setText(tag[1]);
            } else if (tag.length == 1) {
                mark1Tv.setVisibility(VISIBLE);
                mark1Tv.setText(tag[0]);
            }
        }

        //推荐
        TextView recommendTextView = findViewById(R.id.tv_recommend);
        // An empty recommendation hides its box; otherwise the box is shown with the text.
        if (TextUtils.isEmpty(book.getRecommend())) {
            recommendTextView.setVisibility(GONE);
        } else {
            recommendTextView.setVisibility(VISIBLE);
            recommendTextView.setText(book.getRecommend());
        }

        if (bookDetail.getBook() == null) {
            return;
        }
        // The intro is trimmed before display. An empty intro skips setDetail, leaving any earlier
        // intro and "more" button as they were.
        String detail = book.getIntro();
        if (!TextUtils.isEmpty(detail)) {
            setDetail(detail.trim());
        }
    }

    /**
     * Ignores fast double taps and taps made when there is no host. A classify rank gets a 12-26-5
     * trace, overwriting the 12-26-3 one built first, and that trace is both logged and passed to
     * rankClick.
     */
    private void onRankClick(Book book, RankItem bookRank, BookDetailFull bookDetail, View v) {
        if (ClickUtil.isFastDoubleClick() || detailCallback == null) {
            return;
        }
        String trance = BiStoreEngine.getInstance().buildTrace(this.trace, "12-26-3", String.valueOf(book.getId()));
        if(bookRank.classify != 0 && !TextUtils.isEmpty(bookRank.classifySecondName)){
            trance = BiStoreEngine.getInstance().buildTrace(this.trace, "12-26-5", String.valueOf(book.getId()));
            BiStoreEngine.getInstance().logEvent("12-26-5", "click", BiStoreEngine.getInstance().buildParams(book.getId(), trance, ""));
        } else {
            BiStoreEngine.getInstance().logEvent("12-26-3", "click", BiStoreEngine.getInstance().buildParams(book.getId(), trance, ""));
        }
        detailCallback.rankClick(bookDetail, trance);
    }

    /**
     * 当前时间是否早于听书激励视频记录的时间
     */
    private boolean isTimeLimitActive() {
        // True while the current time is still before the stored time, for example now 1000 and
        // stored 5000 gives true.
        long time = SettingsStore.getTtsRewardVideoViewTime();
        return System.currentTimeMillis() < time;
    }

    /**
     * Debounced like the rank click. The host is told before the click event is logged, and the
     * event is logged even without a host.
     */
    private void onTtsClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (detailCallback != null) {
            detailCallback.clickBookDetailListenButton();
        }
        BiStoreEngine.getInstance().logEvent("12-19-1", "click", new HashMap<>());
    }

    public void setDetailInterface(BookDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }

    /**
     * A no-op while a request is in flight. The spinner is shown and loading set before
     * requestDetail, so a quick reply finds the flag already set.
     */
    public void loadDetail() {
        if (loading) {
            return;
        }
        if (presenter == null) {
            presenter = new BookDetailPresenterImpl(this);
        }
        showLoading(true);
        loading = true;
        presenter.requestDetail(bookQuery, false, false);
    }

    /**
     * Stops the pending request and the tip timer and clears loading, so a later loadDetail can
     * start fresh.
     */
    public void cancelLoad() {
        loading = false;
        if(tipsTimer != null){
            tipsTimer.cancel();
        }
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Marks the view as finished for auto-hide and drops every queued hide message. scheduleHide
     * does not check this flag, so it can still queue a hide afterwards.
     */
    public void stopAutoHide() {
        destroyed = true;
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Queues the same 3-second hide of the listen button as bringToFront, without its one-time
     * event or the destroyed check.
     */
    public void scheduleHide() {
        if (hideHandler != null) {
            hideHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Runs when EllipsizeTextView reports truncation. A positive margin is applied to the "more"
     * button's ConstraintLayout params. The button is revealed and its show event logged only on
     * the first report.
     */
    private void onEllipsize(TextView moreTv, int lineCount, int bottomMargin) {
        if (bottomMargin > 0) {
            ViewGroup.LayoutParams lp = moreTv.getLayoutParams();
            if (lp != null && lp instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams vp_lp = (ConstraintLayout.LayoutParams) lp;
                if (vp_lp.bottomMargin != bottomMargin) {
                    vp_lp.bottomMargin = bottomMargin;
                }
                moreTv.setLayoutParams(vp_lp);
            }
        }
        if (!introShown) {
            moreTv.setVisibility(VISIBLE);
            introShown = true;
            BiStoreEngine.getInstance().logEvent("12-26-4", "show", BiStoreEngine.getInstance().buildParams(bookShelfItem.getBookId(), trace, ""));
        }
        introShown = true;
    }

    /**
     * Logs the click and passes the host the loaded detail together with the current skin. A tap
     * with no host does nothing, not even logging.
     */
    private void onMoreClick(View v) {
        if (detailCallback != null) {
            BiStoreEngine.getInstance().logEvent("12-26-4", "click",
                    BiStoreEngine.getInstance().buildParams(bookShelfItem.getBookId(), trace, ""));
            detailCallback.detailMoreClick(bookDetail, skinTheme);
        }
    }

    /**
     * The click and ellipsize listeners are set before the text, so a truncation caused by the new
     * text reaches onEllipsize. The text goes through LanguageUtil.getRealStr before display.
     */
    private void setDetail(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        EllipsizeTextView descTv = findViewById(R.id.tv_intro);
        TextView moreTv = findViewById(R.id.tv_more);
        moreTv.setOnClickListener(this::onMoreClick);
        descTv.setEllipsizeCallBack((lineCount, bottomMargin) -> onEllipsize(moreTv, lineCount, bottomMargin));
        descTv.setText(LanguageUtil.getRealStr(desc));
        descTv.setEllipsizeText("", 0);
    }

    /**
     * Implemented by the hosting reader screen. Every method is called only after a null check on
     * detailCallback.
     */
    public interface BookDetailCallback {
        void detailMoreClick(BookDetailFull bookDetail, int skinTheme);

        void rankClick(BookDetailFull bookDetail, String trace);

        void loadBookDetailError();

        void setChapterCount(int count);

        void clickBookDetailListenButton();
    }
}
