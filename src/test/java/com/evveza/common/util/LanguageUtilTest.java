package com.evveza.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageUtilTest {

    @Test
    public void switchToTraditionalConvertsShownText() {
        assertEquals("书架", LanguageUtil.getRealStr("书架"));
        LanguageUtil.choseDefaultLanguage(RuntimeEnvironment.getApplication());
        assertTrue(LanguageUtil.isTraditional());
        assertEquals("書架", LanguageUtil.getRealStr("书架"));
        assertEquals("书架", LanguageUtil.getCNStr("書架"));
        LanguageUtil.choseDefaultLanguage(RuntimeEnvironment.getApplication());
        assertFalse(LanguageUtil.isTraditional());
    }
}
