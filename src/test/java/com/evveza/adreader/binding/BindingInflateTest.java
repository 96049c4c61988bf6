package com.evveza.adreader.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inflates every binding class in the build through its own inflate(), which binds the views by id. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(app, app.getApplicationInfo().theme));
        File dir = new File("target/classes/com/evveza/adreader/binding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class") && !name.matches(".*Binding\\d\\.class")) {
                continue;
            }
            // these need their host activity (the reader's CoverView takes it as listener; the detail page's
            // fragments need a FragmentActivity): ReadActivityTest and BookDetailActivityTest inflate them there
            if (name.equals("ActivityReadBinding.class") || name.equals("ActivityBookDetailBinding.class")) {
                continue;
            }
            Class<?> type = Class.forName("com.evveza.adreader.binding." + name.replace(".class", ""));
            FrameLayout parent = new FrameLayout(inflater.getContext());
            try {
                Object binding = null;
                for (Method m : type.getMethods()) {
                    // inflate(LayoutInflater, ViewGroup, boolean), under whichever name the binding gives it
                    if (m.getReturnType() == type && m.getParameterCount() == 3
                            && m.getParameterTypes()[0] == LayoutInflater.class) {
                        binding = m.invoke(null, inflater, parent, false);
                    }
                }
                assertTrue(name, ((ViewBinding) binding).getRoot() != null);
                count++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(count > 0);
    }
}
