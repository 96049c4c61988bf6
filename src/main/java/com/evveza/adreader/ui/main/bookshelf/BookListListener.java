/*
 * Handles the server reply for one further page of books in a bookshelf section, started by
 * BookListTask, and turns it into render objects for the view. A failure or a nonzero response
 * code goes to showBookListError. A success is parsed with Gson into BookStoreBookInfo entries,
 * numbered on from the task's lastIndex and delivered through showSections. The view is read from
 * the presenter and null-checked on each use, since the reply arrives asynchronously and the field
 * may be null.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.ui.main.storetemplate.BookStoreBookInfo;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

class BookListListener implements ApiListener {
    final BookListTask task;

    BookListListener(final BookListTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String msg) {
        BookShelfContract.View2 view = task.presenter.view;
        if (view != null) {
            view.showBookListError(code, msg);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() != 0) {
            BookShelfContract.View2 view = task.presenter.view;
            if (view != null) {
                view.showBookListError(response.getCode(), response.getMsg());
            }
            return;
        }

        // With no view there is nothing to deliver to, so parsing is skipped.
        if (task.presenter.view == null) return;

        Type type = new BookListTypeToken(this).getType();    //通过gson得到实体类
        List<BookStoreBookInfo> bookList = AppHelper.convertToType(response.getData(), type);
        // An unparsable or empty list is reported through showBookListError with the response's
        // own code and message.
        if (bookList == null || bookList.size() <= 0) {
            task.presenter.view.showBookListError(response.getCode(), response.getMsg());
            return;
        }

        List<BookShelfRenderObject> renderObjectList = new ArrayList<>();

        // Numbering continues from the count the view already shows. With lastIndex 6 and three
        // books, the books get bookIndex 7, 8 and 9, and completeCount ends at 9, which goes back
        // to the view.
        int completeCount = task.lastIndex;
        for (BookStoreBookInfo bookInfo : bookList) {
            BookShelfRenderObject bookRenderObject = new BookShelfRenderObject();
            bookRenderObject.bookIndex = ++completeCount;
            bookRenderObject.bookBean = bookInfo;
            bookRenderObject.renderType = 12;
            bookRenderObject.rankId = task.rankId;
            renderObjectList.add(bookRenderObject);
        }

        // When the task was created with lastLoad set, one extra entry with render type 14 and no
        // book is appended after the books.
        if (task.lastLoad) {
            BookShelfRenderObject addMoreObject = new BookShelfRenderObject();
            addMoreObject.renderType = 14;
            addMoreObject.rankId = task.rankId;
            renderObjectList.add(addMoreObject);
        }

        BookShelfContract.View2 view = task.presenter.view;
        if (view != null) {
            view.showSections(renderObjectList, task.lastLoad, completeCount);
        }
    }
}
