/*
 * Locates font files under the app's external files area at fonts/font_<type>.ttf and reports
 * whether one exists; type 3 resolves to font_3.ttf inside the external directory for fonts.
 */
package com.evveza.adreader.ui.read.font;

import com.evveza.adreader.activity.EvveZaApplication;

import java.io.File;

public class FontFiles {

    private static final String FONT_PATH_PREFIX = "fonts/font_";

    public static File getExternalFile(String path) {
        int slashIndex = path.lastIndexOf("/");
        // A path without a slash, or an unavailable external directory, gives null, which
        // isFontDownloaded treats as not downloaded.
        if (slashIndex < 0) return null;
        File parent = EvveZaApplication.getContext().getExternalFilesDir(path.substring(0, slashIndex));
        if (parent == null) return null;
        return new File(parent.getPath() + "/" + path.substring(slashIndex + 1));
    }

    public static File getFontFile(int fontType) {
        return getExternalFile(FONT_PATH_PREFIX + fontType + ".ttf");
    }

    public static boolean isFontDownloaded(int fontType) {

        File file = getExternalFile(FONT_PATH_PREFIX + fontType + ".ttf");
        if (file == null)
            return false;
        return file.exists();
    }
}
