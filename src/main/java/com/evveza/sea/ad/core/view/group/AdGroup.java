package com.evveza.sea.ad.core.view.group;

import com.evveza.sea.ad.core.view.item.NativeAdItem;

/**
 * A group of ads shown together in one layout of the reader page.
 */
public interface AdGroup extends NativeAdItem {
    /**
     * The layout code of the group, as in NativeViewFactory.createAdView.
     */
    int getLayout();

    /**
     * Builds each ad's view into its slot of the group.
     */
    void render();

    /**
     * Id of this combination of ads, the same for the same ads in the same order.
     */
    String getGroupId();

    /**
     * True while one of the ads is in state 2, as for a single ad.
     */
    boolean isDownloading();
}
