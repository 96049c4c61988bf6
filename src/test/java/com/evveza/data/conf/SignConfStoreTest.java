package com.evveza.data.conf;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.evveza.data.KvCacheAdapter;
import com.gallatec.multi.DataStore;
import com.store.multi.AdDisplayRule;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignConfStoreTest {

    @Test
    public void valuesSurviveANewInstance() {
        // As the app's start-up does it: tables go to KVStore (MMKV).
        MMKV.initialize(RuntimeEnvironment.getApplication());
        AdDisplayRule.instance.register(new KvCacheAdapter());
        AdDisplayRule.init(RuntimeEnvironment.getApplication());
        SignConf conf = DataStore.INSTANCE.getConf(SignConf.class);
        conf.setInterval(5);
        SignConf.SignUserRecord record = new SignConf.SignUserRecord();
        record.name = "day1";
        conf.getUserSign().put("2026-12-14", record);

        SignConfImp reopened = new SignConfImp();
        reopened.loadMulti(true);
        assertEquals(5, reopened.getInterval());
        assertEquals("day1", reopened.getUserSign().get("2026-12-14").name);
    }
}
