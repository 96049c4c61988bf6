/*
 * Turns a channel ID string or a deep-link URI into AttributionData. From a channel, the book ID
 * is the third underscore-separated part and must parse as an int. The source is the text before
 * the first hyphen with "cv300" removed. A URI uses its channelId parameter, falls back to the
 * decoded bookInfo parameter, and takes _src_ as the source.
 */
package com.evveza.adreader.attribution;

import android.net.Uri;
import android.text.TextUtils;

import com.evveza.adreader.util.AppHelper;

public class DeeplinkParser {

    /**
     * Returns null when decoding fails, when there are fewer than four parts, or on any exception.
     */
    private static String parseBookIdFromBookInfo(String bookInfo) {
        try {
            String bookInfoDecoded = AppHelper.decodeText(bookInfo);
            if (bookInfoDecoded == null) {
                return null;
            }

            // 以"<;>"分隔，书籍ID取第二段
            String[] bookContent = bookInfoDecoded.split("<;>");
            if (bookContent.length < 4) {
                return null;
            }
            String wrapBookId = bookContent[1];

            return wrapBookId;
        } catch (Exception e) {
            com.gallatec.coroutine.Logger.d("link_test", "parseBookIdFromBookInfo", e);
        }
        return null;
    }

    /**
     * 从Channel中获取BookId
     *
     * @param channel 渠道ID
     * @return 书籍ID
     */
    private static String parseBookIdFromChannel(String channel) {
        try {
            // Example: "a_b_123_x" gives "123". Fewer than three parts, a non-numeric or
            // int-overflowing third part, or a null channel all throw and end in null. parseInt
            // only validates; its value is dropped.
            String[] channelArray = channel.split("_");
            String bookId = channelArray[2];
            Integer.parseInt(bookId);
            return bookId;
        } catch (Exception e) {
            com.gallatec.coroutine.Logger.d("link_test", "parseBookIdFromChannel", e);
        }
        return null;
    }

    /**
     * 从渠道ID解析出数据
     *
     * @param channel 渠道ID
     * @return 数据
     */
    public static AttributionData parseFromChannel(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        try {
            String bookId = parseBookIdFromChannel(channel);
            if (bookId == null) {
                return null;
            }

            AttributionData data = new AttributionData();
            data.setChannel(channel);
            data.setBookId(bookId);
            // Example: book ID "123" gives wrap ID "0123".
            data.setWrapBookId("0" + bookId);
            data.setSource(parseSourceFromChannel(channel));
            return data;
        } catch (Exception e) {
            com.gallatec.coroutine.Logger.d("link_test", "parseFromChannel", e);
            return null;
        }
    }


    /**
     * 根据URI解析出数据
     *
     * @param uri url
     * @return 数据
     */
    public static AttributionData parseFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (TextUtils.isEmpty(uri.toString())) {
            return null;
        }

        // Unlike parseFromChannel, a non-empty URI always yields an object. The bookInfo fallback
        // is not checked to be numeric, and the source stays unset when _src_ is empty.
        AttributionData data = new AttributionData();
        data.setChannel(uri.getQueryParameter("channelId"));
        String wrapBookId = parseBookIdFromChannel(data.getChannel());
        if (TextUtils.isEmpty(wrapBookId)) {
            wrapBookId = parseBookIdFromBookInfo(uri.getQueryParameter("bookInfo"));
        }
        data.setBookId(wrapBookId);
        data.setWrapBookId("0" + wrapBookId);
        String src = uri.getQueryParameter("_src_");
        if (!TextUtils.isEmpty(src)) {
            data.setSource(src);
        }
        return data;
    }

    /**
     * Example: "cv300fb-x_y_1" gives "fb"; replace removes every "cv300", and a channel without
     * "-" is used whole.
     */
    private static String parseSourceFromChannel(String channel) {
        String[] attrs = channel.split("-");
        try {
            String source = attrs[0];
            source = source.replace("cv300", "");
            return source;
        } catch (Exception e) {
            com.gallatec.coroutine.Logger.d("link_test", "parseSourceFromChannel", e);
        }
        return "";
    }
}
