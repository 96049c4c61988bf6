package com.evveza.adreader.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YYBiTextViewTest {
    /** Text built in a StringBuilder (neither a String nor a span type) is shown as it reads. */
    @Test
    public void textFromAStringBuilderIsShown() {
        YYBiTextView view = new YYBiTextView(RuntimeEnvironment.getApplication(), null);
        view.setText(new StringBuilder("综合").append(" 12"));
        assertEquals("综合 12", view.getText().toString());
    }
}
