package com.evveza.adreader.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.bean.app.ShortcutBean;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's long-press entrances (continue the last book, clear cache, benefit...) from the
 * app config, each opening ShortcutActivity with its numeric id as "shortcut_bundle_type"; and the
 * last-read book they continue, kept as json under "shortcut_last_book".
 */
public class ShortcutHelper {
    public static final String KEY_LAST_BOOK = "shortcut_last_book";
    private static final ShortcutHelper INSTANCE = new ShortcutHelper();

    private final List<ShortcutBean> shortcutBeans = new ArrayList<>();

    public static ShortcutHelper getInstance() {
        return INSTANCE;
    }

    public ShortcutHelper setShortcutBeans(List<ShortcutBean> beans) {
        shortcutBeans.clear();
        if (beans != null) shortcutBeans.addAll(beans);
        return this;
    }

    /** Entries whose id is not a shortcut type are left out; the set replaces the previous one. */
    public void publishShortcuts() {
        Context context = EvveZaApplication.getContext();
        List<ShortcutInfoCompat> infos = new ArrayList<>();
        for (ShortcutBean bean : shortcutBeans) {
            if (TextUtils.isEmpty(bean.getId()) || !TextUtils.isDigitsOnly(bean.getId()) || TextUtils.isEmpty(bean.getName())) continue;
            Intent intent = new Intent(context, ShortcutActivity.class)
                    .setAction(Intent.ACTION_VIEW)
                    .putExtra("shortcut_bundle_type", Integer.parseInt(bean.getId()));
            infos.add(new ShortcutInfoCompat.Builder(context, "shortcut_" + bean.getId())
                    .setShortLabel(bean.getName())
                    .setIcon(IconCompat.createWithResource(context, R.mipmap.logo_300))
                    .setIntent(intent)
                    .build());
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, infos);
    }

    private BookShelfItem getLastBook() {
        try {
            return Util.Gson.fromJson(AppHelper.getStringPref(KEY_LAST_BOOK, ""), BookShelfItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** "" when no book was read yet. */
    public String getLastBookId() {
        BookShelfItem book = getLastBook();
        return book == null || book.getBookId() <= 0 ? "" : String.valueOf(book.getBookId());
    }

    public boolean isLastBookInShelf() {
        BookShelfItem book = getLastBook();
        return book != null && BookShelfManager.getInstance().getBookById(book.getBookId()) != null;
    }

    /** Where reading stopped in the last book's chapter. */
    public int getLastBookOffset() {
        BookShelfItem book = getLastBook();
        return book == null ? 0 : book.getDisplayOffset();
    }
}
