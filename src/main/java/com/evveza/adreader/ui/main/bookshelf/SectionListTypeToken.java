/*
 * Captures the BookStoreTemplate type through Gson's TypeToken so that SectionListListener can
 * parse response data into it.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.ui.main.storetemplate.BookStoreTemplate;

class SectionListTypeToken extends TypeToken<BookStoreTemplate> {
    final SectionListListener listener;

    SectionListTypeToken(final SectionListListener listener) {
        this.listener = listener;
    }
}
