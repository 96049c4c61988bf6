/*
 * Hosts a child AssembleFragment for the channel id passed through newInstance, adding a title, a
 * search button and a floating icon driven by BookshelfState's splash data. onViewCreated reads
 * the arguments, shows a loading dialog the child toggles through ProgressDialogCallback, commits
 * the child and wires the icon; a missing or non-positive id stops it early and leaves the dialog
 * and icon unset. Each time the fragment becomes visible, through onResume or
 * onHiddenChanged(false), it logs a show event and calls showFloatingIcon.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.main.ProgressDialogCallback;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.view.YYImageView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import java.util.HashMap;

public class BookAssembleFragment extends YYBasePageFragment {

    private ViewGroup floatingIconGroup;
    private YYImageView floatingIcon;
    /**
     * Set once the icon group has been made visible, so later visibility changes only report the
     * impression.
     */
    private boolean iconShown;
    /**
     * Set by the close button and never cleared, so the icon stays hidden for the life of this
     * fragment instance.
     */
    private boolean iconClosed;
    private int channelId;
    /**
     * Created only in onViewCreated after the id check, so showProgress and dismissProgress test
     * it for null.
     */
    private LoadingDialog progressDialog;


    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    private void initFloatingIcons() {
        floatingIconGroup = mRootView.findViewById(R.id.book_rank_floating_icon_group);
        floatingIcon = mRootView.findViewById(R.id.book_rank_floating_icon);
        floatingIcon.setBiData(
                "30-7-1",
                2,
                "", new HashMap<>()
        );
        if (BookshelfState.getInstance().splashState != null && BookshelfState.getInstance().splashState.bookStoreTab != null) {
            // loadImage runs again in showFloatingIcon the first time the icon is shown.
            ImageLoader.loadImage(getActivity(), BookshelfState.getInstance().splashState.bookStoreTab.imageUrl, floatingIcon);
        }
        floatingIcon.setOnClickListener(this::onFloatingIconClick);
        YYImageView floatingClose = mRootView.findViewById(R.id.book_rank_floating_close);
        floatingClose.setBiData(
                "30-7-2",
                2,
                "30-14-1",
                new HashMap<>()
        );
        floatingClose.setOnClickListener((v -> {
            onCloseFloatingIcon(floatingClose, v);
        }));
    }

    private void onFloatingIconClick(View view) {
        if (getActivity() == null) {
            return;
        }
        // Clicking does nothing unless splash data with a bookStoreTab exists; its jumpUrl is
        // opened with the click data the icon builds.
        if (BookshelfState.getInstance().splashState == null || BookshelfState.getInstance().splashState.bookStoreTab == null) {
            return;
        }
        String clickData = floatingIcon.buildClickUrl();
        AppHelper.openUrl(getActivity(), BookshelfState.getInstance().splashState.bookStoreTab.jumpUrl, "", clickData);
    }

    private void onCloseFloatingIcon(YYImageView floatingClose, View v) {
        iconClosed = true;
        floatingClose.buildClickUrl();
        floatingIconGroup.setVisibility(View.GONE);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_book_assemble;
    }

    @Override
    protected void onLazyLoad() {

    }

    /**
     * The keys id and title are read back in onViewCreated; a channelId of 0 or less makes that
     * setup stop early.
     */
    public static BookAssembleFragment newInstance(int channelId, String title) {
        Bundle args = new Bundle();
        args.putInt("id", channelId);
        args.putString("title", title);
        BookAssembleFragment fragment = new BookAssembleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void reportShow() {
        HashMap<String, String> params = new HashMap<>();
        // channelId is whatever onViewCreated stored, 0 if the arguments were missing, and the
        // event is logged either way.
        params.put("channelId", String.valueOf(channelId));
        BiStoreEngine.getInstance().logEvent(
                "30-14-1",
                "show",
                BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params)
        );
    }

    private void showFloatingIcon() {
        // floatingIcon is null when onViewCreated returned early; the early returns below cover
        // that case.
        if (isHidden()) {
            return;
        }
        if (BookshelfState.getInstance().splashState == null || BookshelfState.getInstance().splashState.bookStoreTab == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (iconClosed || floatingIcon == null) {
            return;
        }
        // The impression is reported on every visible call, while loading and unhiding happen only
        // the first time.
        floatingIcon.reportShow();
        if (!iconShown) {
            ImageLoader.loadImage(getActivity(), BookshelfState.getInstance().splashState.bookStoreTab.imageUrl, floatingIcon);
            floatingIconGroup.setVisibility(View.VISIBLE);
            iconShown = true;
        }
    }

    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.showAsync();
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        if (!hidden) {
            showFloatingIcon();
            reportShow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            reportShow();
            showFloatingIcon();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        channelId = args.getInt("id");
        if (channelId <= 0) {
            return;
        }
        TextView title = view.findViewById(R.id.book_assemble_title);
        String titleText = args.getString("title");
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        // Created before the child is added so the child's ProgressDialogCallback has a dialog to
        // show and hide.
        progressDialog = new LoadingDialog(getActivity(), 0);
        showProgress();
        // The same 30-14-1 string is the id of this page's show event and the extra argument of
        // the floating close button and of the search click.
        AssembleFragment fragment = AssembleFragment.factory.newInstance(channelId, "30-14-1", 3);
        fragment.setProgressDialogCallback(new ProgressDialogCallback() {
            @Override
            public void hideProDialog() {
                dismissProgress();
            }

            @Override
            public void showProDialog() {
                showProgress();
            }
        });
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(R.id.book_assemble_fragment, fragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of losing it if that state is restored.
        ft.commitAllowingStateLoss();
        view.findViewById(R.id.book_assemble_search).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View view) {
                BiStoreEngine.getInstance().logEvent(
                        "44-1-1",
                        "click",
                        BiStoreEngine.getInstance().buildParamsWithArgs(0, "30-14-1", new HashMap<>())
                );
                // Opens the search page, passing the same 44-1-1 string just logged as the click
                // event.
                AppHelper.openUrl(getActivity(), "evveza://bookStore/search/", "", "44-1-1");
            }
        });
        // Runs last and only when the id check passed, so floatingIcon stays null otherwise.
        initFloatingIcons();
    }
}
