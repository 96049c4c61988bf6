package com.evveza.adreader.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The search screen as the bookstore's search link opens it (bookStore/search: an empty key and a trace). */
@RunWith(RobolectricTestRunner.class)
public class SearchPageActivityTest {
    private final Launcher host = new Launcher();
    private Activity search;

    @Before
    public void setUp() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        search = host.start(new Intent(RuntimeEnvironment.getApplication(), SearchPageActivity.class)
                .putExtra(SearchPageActivity.EXTRA_SEARCH_KEY, "").putExtra(SearchPageActivity.EXTRA_SEARCH_TRACE, "1-1"));
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void aWordListsOnlyTheBooksWithIt() throws Exception {
        ((EditText) search.findViewById(R.id.search_et)).setText("lantern");
        search.findViewById(R.id.search_tv).performClick();
        host.run(Duration.ofSeconds(2));
        String shown = shown(search, R.id.search_recyclerview);
        androidx.recyclerview.widget.RecyclerView rv = search.findViewById(R.id.search_recyclerview);
        System.out.println("DBG rv=" + rv + " items=" + (rv == null ? -1 : rv.getAdapter().getItemCount()) + " children=" + (rv == null ? -1 : rv.getChildCount()) + " h=" + (rv == null ? -1 : rv.getHeight()) + " all=" + shown(search, 0).replace("\n", "|"));
        assertTrue(shown, shown.contains("The Lantern Road") && shown.contains("Lanterns of the North"));
        assertFalse(shown, shown.contains("Harbour Lights") || shown.contains("The Quiet Ledger"));
    }

    @Test
    public void anEmptyFieldIsRefused() throws Exception {
        EditText field = search.findViewById(R.id.search_et);
        field.setText("");
        field.setHint(R.string.search_default_text); // the placeholder while no hot word stands
        search.findViewById(R.id.search_tv).performClick();
        host.run(Duration.ofSeconds(1));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.module_view_toast_message);
        assertEquals("请输入搜索关键词", toast.getText().toString());
        assertNull(search.findViewById(R.id.search_recyclerview));
    }

    /** The texts of the activity's window (or its part) laid out at 1080x1920, as the user would see them. */
    public static String shown(Activity activity, int part) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return texts(part == 0 ? root : root.findViewById(part));
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
