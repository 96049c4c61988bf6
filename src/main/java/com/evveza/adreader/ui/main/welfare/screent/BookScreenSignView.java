/*
 * Custom sign-in card shown on the book screen. It inflates its own layout, sends sign-button
 * clicks to its presenter, and serves as the callback for the ad flow it starts. loadAd and
 * showWithExtra hand this view to AdFlowActions, and results come back through the AdFlowCallback
 * methods. Those methods move work onto the main thread, then report to the presenter, show a
 * toast, restyle the card, or finish signing and notify the OnSignCompleteListener. initView must
 * have run before a theme is applied.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ui.mvp.YLBaseView;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import app.ad.flow.AdFlowActions;
import app.ad.flow.AdFlowCallback;

public class BookScreenSignView extends YLBaseView<BookScreenSignPresenter> implements AdFlowCallback {

    /**
     * Called once a rewarded ad reports its reward, after the presenter has been told the page was
     * shown.
     */
    public interface OnSignCompleteListener {
        void onSignComplete();
    }

    OnSignCompleteListener onSignCompleteListener;

    ConstraintLayout signContainer;
    ImageView headBgView,headImageView,contentImageView;
    TextView contentTextView1,contentTextView2;
    Button signButton;

    public BookScreenSignView(Context context) {
        super(context);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BookScreenSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes this view as the callback, so the ad results come back through the methods below.
     */
    @Override
    public void loadAd(Activity act, int type) {
        AdFlowActions.requestConfig(this,act, type);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showWithExtra(Activity act, String unitId, int type) {
        AdFlowActions.showAd(this,act, unitId, type);
    }

    /**
     * Only forwards to the presenter, and the view keeps no copy.
     */
    public void setFromPage(boolean leavePage) {
        presenter.setFromPage(leavePage);
    }

    @Override
    public void onShowFailed(int code) {
        // Views may only be changed on the main thread. The theme is applied inline there and
        // posted to this view's queue from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            applyTheme(code);
        } else {
            post(() -> applyThemeOnMain(code));
        }
    }

    @Override
    public void onError() {
        // Ad callbacks may arrive off the main thread, so each one is posted before it touches
        // toasts or the presenter.
        post(()->{
            showRetryToast();
        });
    }

    @Override
    public void onAdClosed(int rewardVideoIndex) {
        // A close reports the index and tells the user the watch time was too short for the
        // doubled reward.
        post(()->{
            showDoubleRewardTip(rewardVideoIndex);
        });
    }

    @Override
    public void onRewarded(int rewardVideoIndex) {
        // A completed reward finishes the sign flow.
        post(()->{
            finishSign();
        });
    }

    @Override
    public void onDismissed() {

    }

    private void showDoubleRewardTip(int rewardVideoIndex) {
        presenter.reportAwardShow(rewardVideoIndex);
        ToastUtil.showToast(getContext(),"未达到时长无法获取翻倍奖励，请继续观看",Toast.LENGTH_SHORT);
    }

    private void finishSign() {
        // The presenter is told first, then the external listener if one is set.
        presenter.onPageShown();
        if (onSignCompleteListener!=null){
            onSignCompleteListener.onSignComplete();
        }
    }

    private void showRetryToast() {
        // Errors report index 0 before showing the retry toast.
        presenter.reportAwardShow(0);
        ToastUtil.showToast(getContext(),"休息一下再试",Toast.LENGTH_SHORT);
    }

    /**
     * Resource ids for the current theme. They are kept between calls, so an unmatched code
     * reapplies the last set.
     */
    int bgColorRes = 0,textColorRes = 0,buttonTextColorRes = 0,contentImageRes = 0,buttonBgRes = 0,titleBgRes = 0;

    private void applyThemeOnMain(int code){
        applyTheme(code);
    }

    /**
     * Maps the code to a palette. Codes 2 and 7, 3, 1, and 4 and 8 share the default images and
     * white button text but differ in background and text colours. Code 5 uses the brown image set
     * and code 6 the night set. The container background must be a GradientDrawable.
     */
    private void applyTheme(int code) {
        if (code == 2 || code == 7) {
            bgColorRes = R.color.color_FCF1D8;
            textColorRes = R.color.color_462E0C;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        }else if (code == 3) {
            bgColorRes = R.color.color_F6F6F6;
            textColorRes = R.color.color_222222;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        }else if (code == 1) {
            bgColorRes = R.color.color_E0EDD3;
            textColorRes = R.color.color_262C1F;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        }else if (code == 4 || code == 8) {
            bgColorRes = R.color.color_FFEFED;
            textColorRes = R.color.color_4D1A23;
            buttonTextColorRes = R.color.color_white;
            contentImageRes = R.drawable.sign_read_content_img;
            buttonBgRes = R.drawable.sign_read_btn;
            titleBgRes = R.drawable.sign_read_title_bg;
        }else if (code == 5) {
            bgColorRes = R.color.color_2E2620;
            textColorRes = R.color.color_B4A79F;
            buttonTextColorRes = R.color.color_ccc;
            contentImageRes = R.drawable.sign_read_content_img_brown;
            buttonBgRes = R.drawable.sign_read_btn_brown;
            titleBgRes = R.drawable.sign_read_title_bg_brown;
        }else if (code == 6) {
            bgColorRes = R.color.color_222222;
            textColorRes = R.color.color_707070;
            buttonTextColorRes = R.color.color_666666;
            contentImageRes = R.drawable.sign_read_content_img_night;
            buttonBgRes = R.drawable.sign_read_btn_night;
            titleBgRes = R.drawable.sign_read_title_bg_night;
        }

        ((GradientDrawable) signContainer.getBackground()).setColor(getResources().getColor(bgColorRes));
        // Both content texts share the one text colour.
        contentTextView1.setTextColor(getResources().getColor(textColorRes));
        contentTextView2.setTextColor(getResources().getColor(textColorRes));
        contentImageView.setImageResource(contentImageRes);
        signButton.setTextColor(getResources().getColor(buttonTextColorRes));
        signButton.setBackgroundResource(buttonBgRes);
        headBgView.setImageResource(titleBgRes);

        // The skin refresh runs after the card's own colours are set, and only if a presenter is
        // attached.
        if (presenter != null) {
            presenter.refreshSkin();
        }
    }

    /**
     * Reads straight from the presenter, so one must be attached.
     */
    public int getAutoSignType() {
        return presenter.getAutoSignType();
    }

    @Override
    public void initView(View view) {
        signContainer = view.findViewById(R.id.sign_container);
        headBgView = view.findViewById(R.id.image_head_bg);
        headImageView = view.findViewById(R.id.image_head_img);
        contentTextView1 = view.findViewById(R.id.tv_content1);
        contentTextView2 = view.findViewById(R.id.tv_content2);
        contentImageView = view.findViewById(R.id.img_content);
        signButton = view.findViewById(R.id.img_btn);
        // Clicks pass through an OnTimeClickListener built with a 2000 ms argument before reaching
        // presenter.onSignClick.
        signButton.setOnClickListener(new OnTimeClickListener(2000L) {
            @Override
            public void onTimeClick(View v) {
                presenter.onSignClick();
            }
        });
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflating with this view as parent attaches the layout's children to it, which is why
        // getView returns this.
        return inflater.inflate(R.layout.view_book_screen_sign,this);
    }

    public void setOnSignCompleteListener(OnSignCompleteListener onSignCompleteListener) {
        this.onSignCompleteListener = onSignCompleteListener;
    }
}
