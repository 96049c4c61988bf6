/*
 * Tag strings passed to ConfirmDialog, which compares them with equals to choose its layout and
 * behaviour.
 */
package com.evveza.adreader.dialog;

public interface DialogTags {

    /**
     * 隐私相关提示
     */
    String TAG_PRIVACY = "tag_privacy";

    String TAG_BOOK_DETAIL = "tag_book_detail";

    /**
     * 清除数据
     */
    String TAG_CLEAR_DATA = "tag_clear_data";

    /**
     * 切换到基础模式
     */
    String TAG_CHANGE_MODE_BASE = "tag_change_mode_base";

    /**
     * 切换到标准模式
     */
    String TAG_CHANGE_MODE_NORMAL = "tag_change_mode_normal";


}
