package com.evveza.adreader.share;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.ShortcutActivity;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.SearchPageActivity;
import com.evveza.adreader.util.config.AppConfigManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

/** Job 19: the detail page's share sheet, and a passage selected in the reader shared as a poster with the book's link as a QR code, over which the desktop's continue-reading shortcut brings the reader back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail page and the poster take their colour from the cover's pixels
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareDetailActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void shareSheetOpensAndThePosterCarriesTheBooksLink() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed(); // from the start, which fetches the app's links
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1));
        host.tap(main.findViewById(R.id.book_store_search));
        host.await(() -> host.top() instanceof SearchPageActivity);
        Activity search = host.top();
        ((EditText) search.findViewById(R.id.search_et)).setText("lantern");
        host.run(Duration.ofSeconds(1)); // past the search button's double-tap guard
        host.tap(search.findViewById(R.id.search_tv));
        host.await(() -> search.findViewById(R.id.search_recyclerview) != null && Launcher.find(search.findViewById(R.id.search_recyclerview), "The Lantern Road") != null);
        host.tap(Launcher.find(search.findViewById(R.id.search_recyclerview), "The Lantern Road"));
        host.await(() -> host.top() instanceof BookDetailActivity && host.shown().contains("Mara Quill"));
        Activity detail = host.top();
        host.await(() -> Launcher.reaches(detail.findViewById(R.id.tv_share))); // the loading cover goes
        host.tap(detail.findViewById(R.id.tv_share));
        host.await(() -> host.dialog(ShareDialog.class).getDialog() != null && host.dialog(ShareDialog.class).getDialog().isShowing());
        host.screenshot("share");

        host.tap(host.dialog(ShareDialog.class).getDialog().findViewById(R.id.tv_close));
        host.await(() -> Launcher.reaches(detail.findViewById(R.id.btn_right)));
        host.tap(detail.findViewById(R.id.btn_right)); // to the reader
        host.await(() -> host.top() instanceof ReadActivity && ReadActivityTest.came(host.top()), 20);
        ReadActivity reader = (ReadActivity) host.top();
        ReadActivityTest.swipe(host, reader, true); // past the book's cover page to its text
        host.await(() -> ReadActivityTest.page(reader).lines != null);
        host.longPress(reader.findViewById(R.id.read_view)); // at the page's centre: a paragraph selected
        host.await(() -> Launcher.reaches(reader.findViewById(R.id.tv_copy_share)));
        host.tap(reader.findViewById(R.id.tv_copy_share)); // 分享: the selection as a poster
        host.await(() -> host.top() instanceof ShareDetailActivity && ((ImageView) host.top().findViewById(R.id.iv_qr)).getDrawable() instanceof BitmapDrawable);
        host.run(Duration.ofSeconds(1));
        host.screenshot("share_poster");
        String poster = host.shown();
        assertTrue(poster, poster.contains("The Lantern Road") && poster.contains("Mara Quill") && poster.contains("微信好友")
                && ((TextView) host.top().findViewById(R.id.tv_share)).length() > 10 && ((TextView) host.top().findViewById(R.id.tv_chapter)).length() > 0); // the passage and its chapter
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.top().findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) if (pixels[i] == 0) pixels[i] = 0xFFFFFFFF; // light modules show the white page
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertTrue(link, link.startsWith(AppConfigManager.getInstance().getUrLsUrl() + "?unique="));

        Activity posterScreen = host.top(); // the reader, paused under it, stored its book as the last one
        host.start(new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class).putExtra("shortcut_bundle_type", 3)); // continue reading, from the desktop
        host.await(() -> host.top() == reader && reader.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED, 10);
        host.screenshot("share_back_to_reader");
        assertTrue(!posterScreen.isFinishing() && !posterScreen.isDestroyed()); // still in the stack, under the reader
    }
}
