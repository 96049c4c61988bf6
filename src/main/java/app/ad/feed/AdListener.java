/*
 * Result callback for a feed ad load: a list of ads, or an error code and message.
 */
package app.ad.feed;

import java.util.List;

public interface AdListener {
    void onLoaded(List<FeedAd> ads);
    void onError(int code, String msg);
}
