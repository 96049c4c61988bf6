/*
 * Runs two video players as a sample: one comes from the test layout and one is built in code and
 * added to a frame. Each is set to autoplay its own clip and started at once, and both are
 * released when the activity is destroyed.
 */
package com.evveza.common.videoPlayer;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.evveza.common.R;

public class TestVideoActivity extends FragmentActivity {

    YYVideoPlayer player1;
    YYVideoPlayer player2;
    FrameLayout frameLayout;
    String url1 = "https://www.w3school.com.cn/example/html5/mov_bbb.mp4";
    String url2 = "https://www.w3schools.com/html/movie.mp4";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_video);
        player1 = (YYVideoPlayer) findViewById(R.id.player1);
        player1.setAutoPlay(true)
                .setDataSource(url1);
        player1.start();
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        player2 = new YYVideoPlayer(this);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Index 0 makes the code-built player the frame's first child, so it is drawn beneath any
        // children the layout already put there, and it fills the frame.
        frameLayout.addView(player2, 0, fl);
        player2.setAutoPlay(true)
                .setDataSource(url2);
        player2.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player1 != null) {
            player1.releasePlayer();
        }
        if (player2 != null) {
            player2.releasePlayer();
        }
    }
}
