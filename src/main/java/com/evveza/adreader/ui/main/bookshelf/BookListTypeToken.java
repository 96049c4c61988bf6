/*
 * Subclassing Gson's TypeToken keeps the generic type List<BookStoreBookInfo> available at run
 * time, so BookListListener can parse response data into a typed list.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.ui.main.storetemplate.BookStoreBookInfo;

import java.util.List;

class BookListTypeToken extends TypeToken<List<BookStoreBookInfo>> {
    final BookListListener listener;

    BookListTypeToken(final BookListListener listener) {
        this.listener = listener;
    }
}
