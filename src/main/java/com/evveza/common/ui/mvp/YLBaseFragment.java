package com.evveza.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment side of the YL MVP screens, with the same order as YLBaseActivity: content view,
 * presenter.initIntentData, initView, presenter.initData.
 */
public abstract class YLBaseFragment<P extends YLPresenter> extends Fragment implements YLBaseUI {

    protected P presenter;
    private boolean isResume = false;

    protected boolean useEvent() {
        return false;
    }

    /**
     * Called by YLBaseActivity on back; true when this fragment consumed the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isShow() {
        return isResume && !isHidden();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            //noinspection unchecked
            Class<P> tClass = (Class<P>) (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            this.presenter = tClass.newInstance();
            this.presenter.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (useEvent()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = onCreateContentView(inflater);
        this.presenter.initIntentData();
        initView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.presenter.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResume = true;
        this.presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResume = false;
        this.presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
        if (useEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
