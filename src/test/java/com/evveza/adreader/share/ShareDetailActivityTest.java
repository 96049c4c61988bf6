package com.evveza.adreader.share;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

/** Job 19: the detail page's share sheet, and the share poster with the book's link as a QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the detail page takes its colour from the cover's pixels
public class ShareDetailActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private void load() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }

    @Test
    public void shareSheetOpensAndThePosterCarriesTheBooksLink() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent()); // from the start, which fetches the app's links
        load();
        host.await(() -> host.top() instanceof MainActivity); // after the cold-start splash ad, if one shows
        BookDetailActivity.start2(host.top(), 101, "15-4-2");
        load();
        Activity detail = host.top();
        detail.findViewById(R.id.tv_share).performClick();
        load();
        ShareDialog sheet = (ShareDialog) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("share_dialog");
        assertTrue(sheet.getDialog().isShowing());

        String page = "http://127.0.0.1/h5/bookSharePage";
        ShareDetailActivity.Companion.start(detail, 0, 101, "The Lantern Road", "Dusk", "", "", page, "Mara Quill", "67-1-1");
        load();
        Bitmap qr = ((BitmapDrawable) ((ImageView) host.top().findViewById(R.id.iv_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) if (pixels[i] == 0) pixels[i] = 0xFFFFFFFF; // light modules show the white page
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        assertTrue(link, link.startsWith(page + "?unique="));
    }
}
