/*
 * Contract between the bookshelf presenter and its view. The presenter starts section loads and
 * book-page loads and can cancel them, and the view receives ready-made render lists or error
 * reports.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookShelfContract {
    interface Presenter {
        /**
         * 获取分区
         */
        void loadSections(boolean refresh);

        /**
         * 获取分区图书
         * @param sectionId 分区
         */
        void loadSectionBooks(int sectionId, String bookIdsStr, int completeCount, boolean sectionHeader, int rankId);
        /**
         * BookShelfPresenter cancels both of its tagged HTTP requests here.
         */
        void cancel();
    }

    interface View2 extends BaseContractView<Presenter> {
        /**
         * Called by BookListListener with a further page of books for a section.
         */
        void showSections(List<BookShelfRenderObject> renderObjectList, boolean lastLoad, int completeCount);
        /**
         * Called by SectionListListener with a whole section: its header, first books and the
         * remaining book ids.
         */
        void showBooks(List<BookShelfRenderObject> renderObjectList, List<Integer> bookIdList, boolean absBottom, int completeCount, int rankId);
        void showSectionError(int code, String msg, boolean sectionHeader);
        void showBookListError(int code, String msg);
    }
}
