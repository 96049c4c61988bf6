/*
 * Plain data holder for an ad placement's id, style, site id and size; the constructor leaves
 * layout at 0 until setLayout assigns it.
 */
package app.ad.reader.page.core.config;

public class AdPlaceConfig {
    public int layout;
    public String placeId;
    public String style;
    public int siteId;
    public int width;
    public int height;

    public AdPlaceConfig(String placeId, String style, int siteId, int width, int height) {
        this.placeId = placeId;
        this.style = style;
        this.siteId = siteId;
        this.width = width;
        this.height = height;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }
}
