/*
 * Works as an invisible trampoline for launcher shortcuts. onCreate reads the shortcut type from
 * the intent, the app running mode and whether the app has already launched, then asks
 * buildTargetIntent for a destination. It starts that destination unless the tap is a fast repeat,
 * and it always finishes itself. When the app has not launched yet, each path sends the user to
 * SplashActivity with the original extras. For read shortcuts, the last-read book may first be
 * added to the shelf.
 */
package com.evveza.adreader.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.base.YYBaseActivity;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;

import java.util.HashMap;

public class ShortcutActivity extends YYBaseActivity {
    /**
     * Key passed to ClickUtil.isFastDoubleClick so that shortcut taps are rate-limited separately
     * from other click checks.
     */
    private static final int FAST_CLICK_KEY = 12234;

    private int shortcutType;

    private int mode;

    /**
     * Returns null when no type was sent (-1). When the mode is not 1, every type goes to the book
     * store, or to the splash screen if the app is not launched yet. In mode 1 the type chooses
     * the screen and the analytics event. Any type not listed in the switch, such as 6, leaves the
     * intent null, so nothing is started.
     */
    private Intent buildTargetIntent(boolean isLaunch) {

        if (shortcutType == -1) {
            return null;
        }
        Intent intent = null;
        if (mode != 1) {
            if (isLaunch) {
                intent = new Intent(this, BookStorePageActivity.class);
                intent.putExtra("key_from_splash", true);
            } else {
                intent = new Intent(this, SplashActivity.class);
            }
            // CLEAR_TOP clears any activities above an existing book store instance, so the store
            // does not stack on top of itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(getIntent().getExtras());
            return intent;
        }

        switch (shortcutType) {
            case 1:
                if (isLaunch) {
                    intent = new Intent(this, ClearCacheActivity.class);
                } else {
                    intent = new Intent(this, SplashActivity.class);
                }
                intent.putExtras(getIntent().getExtras());
                BiStoreEngine.getInstance().logEvent("53-2-1", "click", new HashMap<>());
                break;
            case 2:
                if (isLaunch) {
                    intent = new Intent(this, BenefitActivity.class);
                } else {
                    intent = new Intent(this, SplashActivity.class);
                }
                intent.putExtras(getIntent().getExtras());
                BiStoreEngine.getInstance().logEvent("53-4-1", "click", new HashMap<>());
                break;
            case 4:
            case 7:
            case 8:
                if (isLaunch) {
                    intent = new Intent(this, MainActivity.class);
                } else {
                    intent = new Intent(this, SplashActivity.class);
                }
                intent.putExtras(getIntent().getExtras());
                HashMap<String, String> params = new HashMap<>();
                // Types map to event values as follows: 4 gives "1", 8 gives "2", and 7 falls
                // through to "3".
                if (shortcutType == 4) {
                    params.put("type", "1");
                } else if (shortcutType == 8) {
                    params.put("type", "2");
                } else {
                    params.put("type", "3");
                }
                BiStoreEngine.getInstance().logEvent("56-1-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
                break;
            case 3:
            case 5:
            case 9:
                Bundle bundle = new Bundle();
                String lastBookId = ShortcutHelper.getInstance().getLastBookId();
                // Without a stored last book id, no book keys are added and the code below falls
                // back to the splash screen even when the app is launched.
                if (!TextUtils.isEmpty(lastBookId)) {
                    bundle.putString("keyBookId", lastBookId);
                    if (3 == shortcutType) {
                        bundle.putString("keyIsTmpBookTrace", BiStoreEngine.getInstance().buildTrace("", "53-3-1", lastBookId));
                    }
                    // When the last book is not on the shelf, it is rebuilt from the JSON saved
                    // under "shortcut_last_book" and added to the shelf. Its saved offset is
                    // passed along, and the book is flagged as temporary.
                    if (ShortcutHelper.getInstance().isLastBookInShelf()) {
                        bundle.putString("keyIsTmpBook", "false");
                    } else {
                        addBookToShelf(Util.Gson.fromJson(AppHelper.getStringPref("shortcut_last_book", ""), BookShelfItem.class));
                        bundle.putInt("shortcut_last_book_Offset", ShortcutHelper.getInstance().getLastBookOffset());
                        bundle.putString("keyIsTmpBook", "true");
                    }
                }
                if (isLaunch && !TextUtils.isEmpty(lastBookId)) {
                    intent = new Intent(this, ReadActivity.class);
                } else {
                    intent = new Intent(this, SplashActivity.class);
                }
                // The shortcut's own extras are merged after the book keys, so an incoming extra
                // with the same key replaces the value computed above.
                bundle.putAll(getIntent().getExtras());
                intent.putExtras(bundle);
                if (3 == shortcutType) {
                    HashMap<String, String> params1 = new HashMap<>();
                    params1.put("bookId", lastBookId);
                    BiStoreEngine.getInstance().logEvent("53-3-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params1));
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // Types 5 and 9 report the book and chapter ids carried by the shortcut
                    // intent, adding each only when it is non-empty, with type "2" for 9 and "1"
                    // for 5.
                    if (getIntent() != null) {
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_book_id"))) {
                            map.put("book_id", getIntent().getStringExtra("key_book_id"));
                        }
                        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_chapter_id"))) {
                            map.put("chapter_id", getIntent().getStringExtra("key_chapter_id"));
                        }
                    }
                    if (9 == shortcutType) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }
                    BiStoreEngine.getInstance().logEvent("56-1-4", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
                }
                break;

        }

        return intent;
    }

    /**
     * A null item, for example when the saved JSON was missing, is ignored. Otherwise the shelf
     * item's fields are copied into a BookInfo, which is handed to BookShelfManager together with
     * the saved chapter index.
     */
    public void addBookToShelf(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(bookShelfItem.getBookId());
        bookInfo.setName(bookShelfItem.getBookName());
        bookInfo.setCopyrightName(bookShelfItem.getCopyrightName());
        bookInfo.setChapterCount(bookShelfItem.getChapterCount());
        bookInfo.setImageUrl(bookShelfItem.getBookCover());
        bookInfo.setSource(bookShelfItem.getSource());
        bookInfo.setAuthor(bookShelfItem.getAuthor());

        BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(bookInfo, bookShelfItem.getChapterIndex(), true, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trampoline runs full-screen, and on API 28+ it also draws into the display cutout,
        // so the status bar does not flash while it opens the target.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        shortcutType = getIntent().getIntExtra("shortcut_bundle_type", -1);
        mode = AppState.instance.getRunningMode();
        boolean isLaunch = EvveZaApplication.isLaunch;
        Intent target = buildTargetIntent(isLaunch);
        if (target != null) {
            // A repeated tap within ClickUtil's window starts nothing, but the activity still
            // finishes below.
            if (!ClickUtil.isFastDoubleClick(FAST_CLICK_KEY)) {
                target.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(target);
            }
        }
        finish();
    }

    @Override
    public int getContentResId() {
        return 0;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void init() {
    }
}
