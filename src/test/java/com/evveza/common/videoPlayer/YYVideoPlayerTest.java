package com.evveza.common.videoPlayer;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class YYVideoPlayerTest {

    /** A video address the player can't open leaves it in its error state, not idle as if nothing was asked. */
    @Test
    public void anAddressThatCannotBeOpenedIsAnError() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "https://cdn.example/missing.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(url)), new IOException("404"));

        YYVideoPlayer player = new YYVideoPlayer(context).setDataSource(url);

        assertTrue(player.isError());
    }
}
