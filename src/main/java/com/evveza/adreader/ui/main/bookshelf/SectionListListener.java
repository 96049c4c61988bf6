/*
 * Turns the server reply for a bookshelf section into render objects and hands them to the view
 * through showBooks, or reports showSectionError with the task's refresh flag on any failure. A
 * successful reply is parsed with Gson into a BookStoreTemplate. It is then laid out as one header
 * entry, one entry per book numbered from 1, and an add-more entry when the section has no
 * remaining book ids. The view is read from the presenter and null-checked on each use, since the
 * reply arrives asynchronously.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.text.TextUtils;

import com.evveza.adreader.ui.main.storetemplate.BookStoreBookInfo;
import com.evveza.adreader.ui.main.storetemplate.BookStoreTemplate;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class SectionListListener implements ApiListener {
    final SectionListTask task;

    SectionListListener(final SectionListTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String msg) {
        BookShelfContract.View2 view = task.presenter.view;
        if (view != null) {
            view.showSectionError(code, msg, task.refresh);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() != 0) {
            BookShelfContract.View2 view = task.presenter.view;
            if (view != null) {
                view.showSectionError(response.getCode(), response.getMsg(), task.refresh);
            }
            return;
        }

        if (task.presenter.view == null) return;

        Type type = new SectionListTypeToken(this).getType();    //通过gson得到实体类
        BookStoreTemplate bookStoreTemplate = AppHelper.convertToType(response.getData(), type);
        // A reply that does not parse is reported with the response's own code and message.
        if (bookStoreTemplate == null) {
            task.presenter.view.showSectionError(response.getCode(), response.getMsg(), task.refresh);
            return;
        }

        List<BookShelfRenderObject> renderObjectList = new ArrayList<>();
        BookShelfRenderObject sectionHeader = new BookShelfRenderObject();
        sectionHeader.sectionHeaderUrl = bookStoreTemplate.displayNameImgUrl;
        sectionHeader.sectionTitle = bookStoreTemplate.displayName;
        sectionHeader.sectionId = bookStoreTemplate.itemId;
        sectionHeader.sectionJumpTitle = bookStoreTemplate.rightSideText;
        sectionHeader.sectionJumpUrl = bookStoreTemplate.rightSideJumpUrl;

        // With no header image URL, whether null or empty, the header uses render type 11;
        // otherwise it uses 10.
        if (TextUtils.isEmpty(bookStoreTemplate.displayNameImgUrl)) {
            sectionHeader.renderType = 11;
        } else {
            sectionHeader.renderType = 10;
        }
        // The header and every entry below take the section's itemId as their rankId.
        sectionHeader.rankId = bookStoreTemplate.itemId;
        renderObjectList.add(sectionHeader);

        // Numbering restarts at 1 for each section. With five books, the final count is 5, and
        // that count goes to the view with the section.
        int completeCount = 0;
        for (BookStoreBookInfo book : bookStoreTemplate.books) {
            BookShelfRenderObject bookRenderObject = new BookShelfRenderObject();
            bookRenderObject.bookIndex = ++completeCount;
            bookRenderObject.bookBean = book;
            bookRenderObject.rankId = bookStoreTemplate.itemId;
            bookRenderObject.renderType = 12;
            renderObjectList.add(bookRenderObject);
        }

        // 没有更多书籍时追加“添加更多”项
        if (bookStoreTemplate.bookIds.size() <= 0) {
            // The add-more entry always comes after the last book.
            BookShelfRenderObject addMoreObject = new BookShelfRenderObject();
            addMoreObject.renderType = 14;
            addMoreObject.rankId = bookStoreTemplate.itemId;
            renderObjectList.add(addMoreObject);
        }
        BookShelfContract.View2 view = task.presenter.view;
        if (view != null) {
            // The section's remaining book ids go to the view along with the render list, and
            // task.refresh fills the absBottom parameter.
            view.showBooks(renderObjectList, bookStoreTemplate.bookIds, task.refresh, completeCount, bookStoreTemplate.itemId);
        }
    }
}
