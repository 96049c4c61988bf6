package com.evveza.common.ui.mvp;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.ParameterizedType;

/**
 * View side of the YL MVP screens, for a panel placed in a layout or built in code. The presenter
 * exists from construction; the content is built on the first attach, after any setArguments,
 * in YLBaseActivity's order. Detaching from the window ends the presenter.
 */
public abstract class YLBaseView<P extends YLPresenter> extends FrameLayout implements YLBaseUI {

    protected P presenter;
    private Bundle arguments;
    private boolean created;

    public YLBaseView(@NonNull Context context) {
        this(context, null);
    }

    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YLBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            //noinspection unchecked
            Class<P> tClass = (Class<P>) (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            this.presenter = tClass.newInstance();
            this.presenter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by the presenter in initIntentData, like a fragment's arguments.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    @Override
    public boolean isShow() {
        return isAttachedToWindow() && isShown();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            return;
        }
        created = true;
        View root = onCreateContentView(LayoutInflater.from(getContext()));
        this.presenter.initIntentData();
        initView(root);
        this.presenter.initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.onDestroy();
    }
}
