package com.evveza.adreader.ui.localTxt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** Job 9: the phone-folder tab lists the .txt files there; a chosen one is handed back for the shelf. */
@RunWith(RobolectricTestRunner.class)
public class LocalTxtActivityTest {
    @Test
    public void chosenTxtIsHandedBackForTheShelf() throws Exception {
        File txt = new File(Environment.getExternalStorageDirectory(), "story.txt");
        txt.getParentFile().mkdirs();
        Files.write(txt.toPath(), "Chapter 1\nOnce upon a time".getBytes());
        Activity activity = Robolectric.buildActivity(LocalTxtActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalTxtActivity.class)).setup().get();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View page = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null) page = f.getView();
        }
        RecyclerView files = page.findViewById(R.id.recycle_view);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.ll_add_book).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<LocalFileEntity> chosen = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("list");
        assertEquals(txt.getAbsolutePath(), chosen.get(0).getPath());
    }
}
