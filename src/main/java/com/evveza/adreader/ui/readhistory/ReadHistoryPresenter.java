/*
 * Loads a paged reading history from the cloud shelf service, hands each page to a ShelfView, and
 * sends delete requests for books. One page counter is shared across loadShelf calls. A reload
 * resets it to 1, a load-more raises it before the request, and a failed load-more lowers it
 * again. Each callback first checks the view for null, because release() clears the view and asks
 * the HTTP engine to cancel by this presenter's string tag.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;
import android.widget.Toast;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

public class ReadHistoryPresenter implements ShelfContract.ShelfPresenter {

    /**
     * Number of the page last requested; it starts at 1 and only loadShelf and its failure
     * callback change it.
     */
    private int page = 1;

    private ShelfContract.ShelfView view;
    public ReadHistoryPresenter(ShelfContract.ShelfView view) {
        this.view = view;
    }

    @Override
    public void loadShelf(Context context, int limit, boolean reload) {
        if (reload){
            page = 1;
        } else {
            page ++;
        }

        // Keeps the page this call asked for, because page may move again before the callback
        // runs; for example, a load-more from page 2 asks for page 3 and keeps thisPage = 3.
        int thisPage = page;
        CloudyBookShelfApi.instance().queryCloudyShelf(page, limit,
                new ApiListener(){
                    @Override
                    public void onResponse(ApiResponse response) {
                        try {
                            if (view == null) return;
                            // A non-zero code is shown as an empty result with the third argument
                            // true, the same as an empty last page.
                            if (response.getCode() != 0) {
                                view.showShelfList(null, reload, true);
                            } else {
                                QueryCloudyShelfBean data =
                                        AppHelper.convertToClass(response.getData(),
                                                QueryCloudyShelfBean.class);
                                if (data != null && data.getList() != null && data.getList().size() != 0
                                        && view != null) {
                                    // fewer items than requested means this was the last page
                                    view.showShelfList(data.getList(), reload,
                                            data.getList().size() < limit);
                                } else {
                                    // A missing, unparsable or empty list also ends paging with a
                                    // null list and the flag true.
                                    view.showShelfList(null, reload, true);
                                }
                            }
                        } catch (Exception e) {
                            // An exception while parsing or updating the view is printed and
                            // swallowed, so the view gets no callback for this page.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        // Step back so the next load-more asks for the same page again.
                        if (!reload && page == thisPage) page = thisPage - 1;
                        // The page == thisPage check skips the step-back when a later call has
                        // already moved the counter. The last argument tells the view whether the
                        // failed page was the first one.
                        if (view != null) view.showLoadError(error, msg, thisPage == 1);
                    }
                });
    }

    /**
     * Passes bookIds to the cloud shelf delete call. Success asks the view for its empty state,
     * while a non-zero code or a failure shows a "delete failed, please retry" toast posted to the
     * UI thread.
     */
    @Override
    public void openBook(final Context context, final String bookIds) {
        CloudyBookShelfApi.instance().deleteCloudyShelf(context, bookIds, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) return;
                if (response.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        ToastUtil.showToast(context, "删除失败，请重试",  Toast.LENGTH_SHORT);
                    });
                } else {
                    view.showEmpty();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    ToastUtil.showToast(context, "删除失败，请重试",  Toast.LENGTH_SHORT);
                });
            }
        });
    }


    @Override
    public void release() {
        // Clearing the view makes late callbacks return early instead of updating a screen that
        // has gone away.
        if (view != null) view = null;
        HttpEngine.getInstance().cancel(String.valueOf(this));
    }
}
