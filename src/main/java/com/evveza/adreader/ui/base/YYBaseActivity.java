package com.evveza.adreader.ui.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.binding.ActivityBaseBinding;

/**
 * Screen with the common title bar (back, title, right text or image) over the content layout of
 * getContentResId, which goes into the bar's content frame; a content id of 0 leaves the frame
 * empty. init runs once the content is in place.
 */
public abstract class YYBaseActivity extends BaseActivity {

    protected ActivityBaseBinding baseBinding;

    public abstract int getContentResId();

    public abstract String getTitleName();

    public abstract void init();

    /** The title bar's right image; 0 shows none. */
    protected int getRightImageResId() {
        return 0;
    }

    /** Click on the title bar's right image or text. */
    protected void onTopRightClick() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseBinding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(baseBinding.getRoot());
        if (getContentResId() != 0) {
            getLayoutInflater().inflate(getContentResId(), baseBinding.flContent, true);
        }
        baseBinding.ivBack.setOnClickListener(v -> finish());
        baseBinding.tvRight.setVisibility(View.GONE);
        baseBinding.tvRight.setOnClickListener(v -> onTopRightClick());
        if (getRightImageResId() != 0) {
            baseBinding.ivRight.setImageResource(getRightImageResId());
            baseBinding.ivRight.setVisibility(View.VISIBLE);
            baseBinding.ivRight.setOnClickListener(v -> onTopRightClick());
        } else {
            baseBinding.ivRight.setVisibility(View.GONE);
        }
        baseBinding.mainMask.setVisibility(View.GONE);
        updateTitle(getTitleName());
        init();
    }

    public void updateTitle(String title) {
        baseBinding.tvTitle.setText(title);
    }

    public void setTopBarTitle(String title) {
        updateTitle(title);
    }

    /** An empty text hides the right text. */
    public void setTopBarRightText(String text) {
        baseBinding.tvRight.setText(text);
        baseBinding.tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setTopBarRightVisible(boolean visible) {
        baseBinding.tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getTopBarRightText() {
        return baseBinding.tvRight.getText().toString();
    }

    public void setRightImageHidden(boolean hidden) {
        baseBinding.ivRight.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
