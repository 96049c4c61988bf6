package app.reader.ad.factory.base.request;

/**
 * A request of the local API ad: the slot's place and app, the site whose provider answers it
 * (AdFactory.obtain), the size, and the layout of the slot's local option.
 */
public class AdRequest {
    public String placeId;
    public String appId;
    public int siteId;
    public int width;
    public int height;
    public int layout;

    public AdRequest(String placeId, String appId, int siteId, int width, int height) {
        this.placeId = placeId;
        this.appId = appId;
        this.siteId = siteId;
        this.width = width;
        this.height = height;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }
}
