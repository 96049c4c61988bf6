package com.evveza.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Page of a pager or tab host. onLazyLoad runs each time the page comes into view: on resume while
 * visible, when shown after being hidden, and when the pager marks it visible while resumed.
 */
public abstract class BasePageFragment extends Fragment {

    /**
     * True between onAttach and onDetach, so results arriving after detach can be dropped.
     */
    protected boolean isAttached;

    protected abstract void onLazyLoad();

    /**
     * Reloads the page's data; pages that can refresh override it.
     */
    public void refreshPage() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed() && getUserVisibleHint()) {
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the page is not loaded here; onResume does it once the view exists.
        if (isVisibleToUser && isResumed() && !isHidden()) {
            onLazyLoad();
        }
    }
}
