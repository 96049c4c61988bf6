/*
 * Multi-step reading guide overlay with four panels; its progress is kept in SettingsStore as the
 * read-guide step, so the guide resumes across sessions. showGuideStep picks the panel from the
 * stored step and from the two flags set by setIsDownloadMenuHide and setIsTtsBtnOpen, which must
 * be set beforehand: a hidden download menu skips panel two, and a closed TTS button skips panel
 * three. Taps on panel areas advance by the same rules, while the skip buttons and the first and
 * last panels' buttons end the guide by storing step 4. Each transition asks the host ReadActivity
 * to show or hide its menu, so the Context must be a ReadActivity.
 */
package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.SettingsStore;

public class GuideView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "GuideView";
    private boolean isDownloadMenuHide;
    private boolean ttsBtnOpen;
    private ViewGroup rootView;
    private GuideListener guideListener;

    /**
     * Only this constructor inflates the guide layout and registers this view as the click
     * listener for every step area and button.
     */
    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.read_guide, this);
        rootView = (ViewGroup) findViewById(R.id.root_view);
        findViewById(R.id.view_step_one).setOnClickListener(this);
        findViewById(R.id.view_step_two).setOnClickListener(this);
        findViewById(R.id.view_step_three).setOnClickListener(this);
        findViewById(R.id.view_step_four).setOnClickListener(this);

        findViewById(R.id.rl_step_one).setOnClickListener(this);
        findViewById(R.id.bt_step_one).setOnClickListener(this);
        findViewById(R.id.bt_step_two_next).setOnClickListener(this);
        findViewById(R.id.bt_step_two_skip).setOnClickListener(this);
        findViewById(R.id.bt_step_three_next).setOnClickListener(this);
        findViewById(R.id.bt_step_three_skip).setOnClickListener(this);
        findViewById(R.id.bt_step_four).setOnClickListener(this);
    }

    /**
     * Inflates nothing, so rootView stays null and no step views exist.
     */
    public GuideView(Context context) {
        super(context);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * The stored step mostly names the panel on screen. A stored 0 shows panel one and stores 1. A
     * 1 shows panel two, or panel three or four if the download menu is hidden. A 2 shows panel
     * three or four, and a 3 shows panel four and stores 4. Any other value hides the guide.
     * Trace: a stored 1 with the download menu hidden and TTS closed shows panel four and stores
     * 3; the next call shows panel four again and stores 4, and the call after that hides the
     * guide.
     */
    public void showGuideStep() {
        int step = SettingsStore.getReadGuideStep();
        switch (step) {
            case 0:
                findViewById(R.id.guide_step_one).setVisibility(VISIBLE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(GONE);
                // Storing 1 before anything is tapped means the next session resumes past panel
                // one, at panel two or later.
                SettingsStore.setReadGuideStep(1);
                setVisibility(VISIBLE);
                break;
            case 1:
                if (isDownloadMenuHide) {
                    if (ttsBtnOpen) {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                        findViewById(R.id.guide_step_four).setVisibility(GONE);
                        SettingsStore.setReadGuideStep(2);
                    } else {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(GONE);
                        findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                        SettingsStore.setReadGuideStep(3);
                    }
                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(VISIBLE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(GONE);
                    // Stays 1, so showing the guide again returns to panel two until the user
                    // moves past it.
                    SettingsStore.setReadGuideStep(1);
                }
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            case 2:
                if (ttsBtnOpen) {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                    findViewById(R.id.guide_step_four).setVisibility(GONE);
                    SettingsStore.setReadGuideStep(2);
                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                    SettingsStore.setReadGuideStep(3);
                }
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            case 3:
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                SettingsStore.setReadGuideStep(4);
                ((ReadActivity) getContext()).showMenu();
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on a panel's area or its next button advances by the same flag rules as
        // showGuideStep; the step stored after each move names the panel now shown (1 for two, 2
        // for three, 3 for four).
        switch (v.getId()) {
            case R.id.view_step_one:
            case R.id.rl_step_one:
                // Only panel one is hidden here; in the branches that reveal panel two or three,
                // the other panels keep their current visibility.
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                if (isDownloadMenuHide) {
                    if (ttsBtnOpen) {
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                        SettingsStore.setReadGuideStep(2);
                    } else {
                        findViewById(R.id.guide_step_one).setVisibility(GONE);
                        findViewById(R.id.guide_step_two).setVisibility(GONE);
                        findViewById(R.id.guide_step_three).setVisibility(GONE);
                        findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                        SettingsStore.setReadGuideStep(3);
                    }
                } else {
                    findViewById(R.id.guide_step_two).setVisibility(VISIBLE);
                    SettingsStore.setReadGuideStep(1);
                }
                ((ReadActivity) getContext()).showMenu();
                break;
            case R.id.view_step_two:
            case R.id.bt_step_two_next:
                if (ttsBtnOpen) {
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(VISIBLE);
                    SettingsStore.setReadGuideStep(2);
                } else {
                    findViewById(R.id.guide_step_one).setVisibility(GONE);
                    findViewById(R.id.guide_step_two).setVisibility(GONE);
                    findViewById(R.id.guide_step_three).setVisibility(GONE);
                    findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                    SettingsStore.setReadGuideStep(3);
                }
                ((ReadActivity) getContext()).showMenu();
                break;
            case R.id.view_step_three:
            case R.id.bt_step_three_next:
                findViewById(R.id.guide_step_one).setVisibility(GONE);
                findViewById(R.id.guide_step_two).setVisibility(GONE);
                findViewById(R.id.guide_step_three).setVisibility(GONE);
                findViewById(R.id.guide_step_four).setVisibility(VISIBLE);
                ((ReadActivity) getContext()).showMenu();
                SettingsStore.setReadGuideStep(3);
                break;
            // Skipping from any panel, or tapping the first or last panel's button, stores 4 so
            // that showGuideStep hides the guide from then on. It also closes the menu, notifies
            // the listener and records 4 in the application's guideStep field.
            case R.id.bt_step_one:
            case R.id.bt_step_two_skip:
            case R.id.bt_step_three_skip:
            case R.id.bt_step_four:
                setVisibility(GONE);
                ((ReadActivity) getContext()).hideMenu();
                SettingsStore.setReadGuideStep(4);
                if (guideListener != null) {
                    guideListener.onGuideDismissed();
                }
                EvveZaApplication.getInstance().guideStep = 4;
                break;
            default:

                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When every child of root_view is GONE, or it has none, the guide hides itself and
        // consumes the touch; while a panel is visible it returns false and does not handle the
        // touch.
        boolean allChildrenGone = true;
        int count = rootView.getChildCount();
        for (int i = 0; i < count; i++) {
            if (rootView.getChildAt(i).getVisibility() != GONE) {
                allChildrenGone = false;
                break;
            }
        }
        if (allChildrenGone) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    /**
     * Keeps a single listener, so a later call replaces the earlier one; it is told only when a
     * skip or finish button dismisses the guide.
     */
    public void setGuidViewListener(@NonNull GuideListener callback) {
        guideListener = callback;
    }

    /**
     * Read on each showGuideStep and each click rather than at construction, so changing it
     * between steps changes which panel comes next.
     */
    public void setIsDownloadMenuHide(boolean isDownloadMenuHide) {
        this.isDownloadMenuHide = isDownloadMenuHide;
    }

    public void setIsTtsBtnOpen(boolean ttsBtnOpen) {
        this.ttsBtnOpen = ttsBtnOpen;
    }

    public interface GuideListener {
        void onGuideDismissed();
    }
}
