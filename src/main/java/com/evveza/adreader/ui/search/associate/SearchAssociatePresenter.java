/*
 * Sends the related-word search and hands the outcome to the view. search posts the keyword and
 * the shelf's book ids as a form request under a fixed tag. A reply with code 0 has its data
 * parsed into SearchBookInfo items, which go to showResults with the original keyword. Any other
 * code, or a transport failure, goes to showError. Because the constructor registers itself with
 * the view, creating a presenter is enough to connect the two.
 */
package com.evveza.adreader.ui.search.associate;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.search.model.SearchBookInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.List;

public class SearchAssociatePresenter implements SearchAssociateContract.Presenter {

    /**
     * search and cancel use this one tag, so cancel passes HttpEngine the same tag that every
     * request was posted under.
     */
    String requestTag = "search_contract_associate";

    SearchAssociateContract.View2 view;

    /**
     * Calls back into the view right away, so the view's presenter field is set before the
     * constructor returns.
     */
    public SearchAssociatePresenter(SearchAssociateContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void search(String keyword) {
        HashMap<String, String> postInfo = new HashMap<>();
        postInfo.put("keyword", keyword);
        // The shelf's book ids go along with the keyword in both the URL building and the form
        // body.
        postInfo.put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 68, postInfo);

        ApiEngine.postFormASyncWithTag(requestTag, url, postInfo, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    // The transport message is replaced by fixed text, while the failure code is
                    // passed through unchanged.
                    view.showError(code, "网络错误，请检查网络");
                }
            }

            @Override
            public void onResponse(ApiResponse result) {
                // Code 0 marks success. The keyword is captured from the call, so each reply is
                // paired with the text that produced it.
                if (result.getCode() == 0) {
                    List<SearchBookInfo> books = (List<SearchBookInfo>) AppHelper.jsonToObject(result.getData(),
                            new TypeToken<List<SearchBookInfo>>(){}.getType());

                    if (view != null) {
                        view.showResults(books, keyword);
                    }
                } else {
                    if (view != null) {
                        view.showError(result.getCode(), result.getMsg());
                    }
                }
            }
        }, true);
    }

    @Override
    public void cancel() {
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }
}
