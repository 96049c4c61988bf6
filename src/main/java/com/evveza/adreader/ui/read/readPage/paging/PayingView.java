/*
 * Shows the lock layer for a chapter that has to be unlocked, inside a view stub of its own
 * layout. The first showChapter picks a controller kind from the chapter, creates its view once
 * from the stub and binds a shared AdLoadParams holding the chapter, list and auto-buy flag. Later
 * calls reuse that controller and view, rebinding data and showing it again. Being registered as a
 * lifecycle observer when its context is a LifecycleOwner, it passes pause, resume and destroy to
 * the controller and keeps the last event for the next showChapter.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.ui.read.readPage.ad.AdLoadParams;
import com.evveza.adreader.ui.read.readPage.ad.AdViewCallback;
import com.evveza.adreader.ui.read.readPage.ad.ChapterUnlockFreeController;
import com.evveza.adreader.ui.read.readPage.ad.ChapterUnlockPayingController;
import com.evveza.adreader.ui.read.readPage.ad.UnlockPayingPresenter;

import java.util.List;

public class PayingView extends RelativeLayout implements LifecycleObserver {
    ViewStub payGroupStub;
    View contentView;

    ScreenAdView.TouchEventListener touchEventListener;

    /**
     * Mirrored into payInfoState as the auto-buy flag by setIsCloseVideoUnlocking.
     */
    boolean closeVideoUnlocking = false;

    /**
     * One instance reused for every showChapter, so values set earlier, such as auto-buy, carry
     * over to later bindings.
     */
    AdLoadParams payInfoState = new AdLoadParams();

    /**
     * -1 means no theme set yet, and showChapter then leaves the controller's default theme.
     */
    int skinTheme = -1;

    AdViewCallback payContent;

    /**
     * Null until the first lifecycle event arrives; showChapter passes it to the controller as is.
     */
    Lifecycle.Event lifecycleEvent;

    public PayingView(Context context) {
        this(context, null);
    }

    public PayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        LayoutInflater.from(context).inflate(R.layout.chapter_paying, this);
        payGroupStub = findViewById(R.id.pay_group);
    }

    /**
     * A chapter with page range info gets the free-unlock controller; otherwise a pay info marked
     * as super unlock (value 1) gets the unlock presenter, and any other case, including no pay
     * info, gets the paying controller. The chapter list is not used in the choice.
     */
    private AdViewCallback createPayLayer(TxtChapter chapter, List<ChapterInfo> chapterInfoList) {
        AdViewCallback payLayer;
        if (chapter.pageRangeInfo != null) {
            payLayer = new ChapterUnlockFreeController();
        } else {
            DLChapterPayInfo payInfo = chapter.getPayInfo();
            if (payInfo != null && payInfo.getIsSuperUnlock() == 1) {
                payLayer = new UnlockPayingPresenter();
            } else {
                payLayer = new ChapterUnlockPayingController();
            }
        }
        return payLayer;
    }

    /**
     * Sends the theme to the controller only when it changes; before a controller exists it is
     * only stored, and showChapter applies it.
     */
    public void setSkinTheme(int skinTheme) {
        if(skinTheme != this.skinTheme){
            this.skinTheme = skinTheme;
            if(payContent != null) payContent.setTheme(this.skinTheme);
        }
    }

    public boolean isVisibleToUser() {
        return getVisibility() == View.VISIBLE;
    }

    public void setCurChapter(TxtChapter curChapter) {
        if(payContent != null){
            payContent.setChapter(curChapter);
        }
    }

    public void setTopMargin(int margin){
        if(payContent != null){
            payContent.setTopMargin(margin);
        }
    }

    /**
     * The controller chosen on the first call is kept for every later chapter. Its state is synced
     * to the last lifecycle event before data is bound, and its view is created from the stub only
     * once.
     */
    public void showChapter(TxtChapter chapter, List<ChapterInfo> chapterInfoList) {
        if (payContent == null) {
            payContent = createPayLayer(chapter, chapterInfoList);
        }
        payContent.onStateChanged(lifecycleEvent);
        payInfoState.setChapter(chapter).setChapterList(chapterInfoList);
        payContent.bindData(payInfoState);
        if (contentView == null)
            contentView = payContent.createView(getContext(), payGroupStub);
        payContent.show();
        if (skinTheme != -1) {
            payContent.setTheme(skinTheme);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        if (payContent != null) payContent.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
        if (payContent != null) payContent.onPause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
        if (payContent != null)
            payContent.onResume();
    }

    /**
     * Only the shared state is updated; a controller sees the value when it is next bound in
     * showChapter.
     */
    public void setIsCloseVideoUnlocking(boolean isCloseVideoUnlocking) {
        closeVideoUnlocking = isCloseVideoUnlocking;
        payInfoState.setAutoBuy(closeVideoUnlocking);
    }

    public void setTouchEventListener(ScreenAdView.TouchEventListener l) {
        touchEventListener = l;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

}
