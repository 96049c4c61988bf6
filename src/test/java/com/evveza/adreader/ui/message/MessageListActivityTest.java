package com.evveza.adreader.ui.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 47: the message list shows the server's messages, newest first. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void listShowsServerMessages() throws Exception {
        host.startServer();
        host.createProviders();
        Activity page = host.start(new Intent(host.startAgreed(), MessageListActivity.class));
        RecyclerView list = page.findViewById(R.id.recycle_view);
        List<?> items = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        host.await(() -> !items.isEmpty());
        assertEquals(3, items.size());
        assertEquals("Welcome", ((MessageList.MessageItem) items.get(0)).getTitle());
    }
}
