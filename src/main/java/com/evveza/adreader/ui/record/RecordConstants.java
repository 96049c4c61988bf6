/*
 * Intent keys for launching the record screen, record type codes that also serve as view types,
 * and recordIds that mark footer rows.
 */
package com.evveza.adreader.ui.record;

public interface RecordConstants {

    String KEY_TYPE = "key_type";
    String KEY_BOOK_ID = "key_book_id";
    String KEY_BOOK_NAME = "key_book_name";
    String KEY_BOOK_STATE = "key_book_state";

    // record types
    int TYPE_VIP = 0;
    int TYPE_COIN_GAIN = 1;
    int TYPE_CONSUME = 2;
    int TYPE_CONSUME_DETAIL = 3;
    int TYPE_WITHDRAW = 4;

    String ERROR_FOOTER_ID = "-1";
    String NO_MORE_FOOTER_ID = "-2";
}
