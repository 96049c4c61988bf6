package com.evveza.sea.api.media;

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
public class ApiMediaViewTest {

    /** An ad video whose address can't be opened leaves the player in its error state, not idle as if nothing was asked. */
    @Test
    public void anAddressThatCannotBeOpenedIsAnError() {
        Context context = RuntimeEnvironment.getApplication();
        String url = "https://cdn.example/missing.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(context, Uri.parse(url)), new IOException("404"));

        ApiMediaView player = new ApiMediaView(context).setDataSource(url);

        assertTrue(player.isError());
    }
}
