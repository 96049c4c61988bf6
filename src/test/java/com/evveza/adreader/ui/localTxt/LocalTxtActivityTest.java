package com.evveza.adreader.ui.localTxt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageManager;
import com.evveza.adreader.ui.read.readPage.paging.TextRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job 9: the phone-folder tab lists the .txt files there; a chosen one is handed back for the shelf. */
@RunWith(RobolectricTestRunner.class)
public class LocalTxtActivityTest {
    /** Job 9 from the shelf: its menu's import opens this page; the two chosen files become shelf books, and one reads in the reader. */
    @Test
    public void twoImportedFilesAreOnTheShelfAndOneReads() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        Files.write(new File(dir, "river.txt").toPath(), "第一章 渡口\n河水很宽。\n第二章 对岸\n船到了。".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "hill.txt").toPath(), "山上有一座庙。".getBytes(StandardCharsets.UTF_8));
        try {
            Activity main = host.startAgreed();
            host.closeSignIn();
            host.tap(main.findViewById(R.id.top_bar_r_more));
            host.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.import_local_book));
            host.await(() -> host.top() instanceof LocalTxtActivity && Launcher.find(host.top().getWindow().getDecorView(), "手机目录") != null);
            host.tap(Launcher.find(host.top().getWindow().getDecorView(), "手机目录"));
            host.await(() -> listed(host.top()));
            View page = page(host.top());
            RecyclerView files = page.findViewById(R.id.recycle_view);
            for (int i = 0; i < files.getAdapter().getItemCount(); i++) {
                host.tap(files.findViewHolderForAdapterPosition(i).itemView);
            }
            host.tap(page.findViewById(R.id.ll_add_book)); // the host hands the page's result back to the shelf that asked for it
            RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
            host.await(() -> host.top() == main && Launcher.texts(list).contains("river") && Launcher.texts(list).contains("hill"));

            host.tap(Launcher.find(list, "river"));
            host.await(() -> host.top() instanceof ReadActivity && reader(host.top()).getCurrentPage() != null && reader(host.top()).getCurrentPage().lines != null);
            StringBuilder shown = new StringBuilder();
            for (TextRegion line : reader(host.top()).getCurrentPage().lines) {
                shown.append(line.text);
            }
            assertTrue(shown.toString(), shown.toString().contains("河水很宽"));
        } finally {
            host.stopServer();
        }
    }

    /** The phone-folder tab's page (its fragment has arguments). */
    private static View page(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null) return f.getView();
        }
        return null;
    }

    /** The page lists the folder's .txt files. */
    private static boolean listed(Activity activity) {
        RecyclerView files = page(activity) == null ? null : page(activity).findViewById(R.id.recycle_view);
        return files != null && files.getAdapter() != null && files.getAdapter().getItemCount() > 0;
    }

    private static ReadPageManager reader(Activity reader) {
        return ((PageView) reader.findViewById(R.id.read_view)).initReadPage(null, false, null, null);
    }
}
