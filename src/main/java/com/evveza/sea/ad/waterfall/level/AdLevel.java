/*
 * Holds one waterfall level's content items with a parallel list of used flags, one flag per item,
 * so callers can mark, test and clear use by item index.
 */
package com.evveza.sea.ad.waterfall.level;

import com.evveza.sea.ad.view.config.AdContentItem;

import java.util.ArrayList;
import java.util.List;

public class AdLevel {
    public int rank;
    public int level;
    public int offset;
    public List<AdContentItem> contents;

    List<Boolean> usedFlags;

    public AdLevel(int level) {
        this.level = level;
        this.offset = 0;
        this.contents = new ArrayList<>();
        this.usedFlags = new ArrayList<>();
    }

    /**
     * Adding through here keeps both lists the same length, and each new item starts unused.
     */
    public void addContent(AdContentItem content) {
        contents.add(content);
        usedFlags.add(false);
    }

    public int getContentCount() {
        return contents.size();
    }

    public List<AdContentItem> getContents() {
        return contents;
    }

    public int getLevel() {
        return level;
    }

    /**
     * offset is an index into contents. An index outside the flag list throws
     * IndexOutOfBoundsException, and setFlag does the same.
     */
    public boolean isUsed(int offset) {
        return usedFlags.get(offset);
    }

    public void resetFlags() {
        for (int i = 0; i < this.usedFlags.size(); i++) {
            setFlag(i, false);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFlag(int offset, boolean used) {
        usedFlags.set(offset, used);
    }
}
