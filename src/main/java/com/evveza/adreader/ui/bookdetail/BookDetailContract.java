package com.evveza.adreader.ui.bookdetail;

import com.evveza.adreader.bean.book.BookDetailFull;

/**
 * The book detail page (BookDetailActivity, and the detail page inside the reader) and the
 * presenter that loads a book's detail from the content server.
 */
public interface BookDetailContract {

    interface BookDetailContractView {
        /** The detail arrived; trace is the one the request was sent with. May be called off the main thread. */
        void loadDetailSuccess(BookDetailFull bookDetailFull, String trace);

        /**
         * The detail could not be shown: 2 no network, 1 a failed request, 4 the book was deleted,
         * 113008 the book is off the shelf, 3 no book id; otherwise the server's code.
         */
        void loadErrorPage(int errorCode, String bookInfo);
    }

    interface BookDetailPresenter {
        /** The page's query: "bookId=..&trace=.." (book_id is also taken for bookId). */
        void setBookInfo(String bookInfo);

        /** Loads the detail of the book set by setBookInfo. */
        void loadDetail();

        /**
         * Loads the detail of the book the query names. withShelf sends the shelf's book ids along;
         * silent reports no error page when it fails.
         */
        void requestDetail(String bookQuery, boolean withShelf, boolean silent);

        /** Drops the answer of a request in flight. */
        void cancel();
    }
}
