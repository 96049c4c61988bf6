package com.evveza.adreader.bean.app;

/**
 * A desktop shortcut entrance from the app config: its id, label, icon and the url it opens.
 */
public class ShortcutBean {

    private String id;
    private String name;
    private String icon;
    private String jumpUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
