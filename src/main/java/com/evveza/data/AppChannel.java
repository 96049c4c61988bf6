package com.evveza.data;

/**
 * The channel the app is distributed through and the reading page's modes. Channel type 1 is the
 * normal channel; 2 and 3 hide the listening entry, the rank and some menus, 4 hides the rewards.
 * The same type is read under the names the screens use (channel, type, mode, state). copyMode 1
 * means the page is not in text-copy mode.
 */
public class AppChannel {
    public static final AppChannel INSTANCE = new AppChannel();

    private volatile int type = 1;
    private volatile int readMode = 1;
    private volatile int copyMode = 1;
    private volatile int pushSwitch;

    public int getChannel() {
        return type;
    }

    public int getChannelType() {
        return type;
    }

    public int getChannelMode() {
        return type;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return type;
    }

    public int getState() {
        return type;
    }

    /**
     * Only the normal channel reads device details such as the network operator.
     */
    public boolean isAllowed() {
        return type == 1;
    }

    public int getReadMode() {
        return readMode;
    }

    public int getCopyMode() {
        return copyMode;
    }

    public void setCopyMode(int copyMode) {
        this.copyMode = copyMode;
    }

    public int getPushSwitch() {
        return pushSwitch;
    }

    private volatile int reportSwitch;

    /**
     * 1 sends the store's exposure data and shelf ids with its requests.
     */
    public int getReportSwitch() {
        return reportSwitch;
    }
}
