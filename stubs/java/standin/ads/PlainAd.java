// Shared by the ad SDK stand-ins (Mintegral, Pangle, TopOn, Vungle), which no registry here serves:
// what those SDKs draw and where they post. An ad is a solid coloured TextView labelled "Ad"; a
// full-screen ad fills a screen of its own (AdActivity) with it and a "×" close button. Nothing is fetched;
// the prices the SDKs report come from the ad stand-in's data (stub/adserver/ads.json, "sdks").
package standin.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public final class PlainAd {
    /** A local image (the framework's app icon) the native ads name as their images. */
    public static final String IMAGE_URL = "android.resource://android/drawable/sym_def_app_icon";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    /** The full-screen ads whose screen is starting, by the id its intent carries. */
    private static final Map<Integer, Consumer<Activity>> STARTING = new HashMap<>();
    private static int lastShow;

    private PlainAd() {
    }

    /** Runs r later on the main looper, as the SDKs answer. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** True for a missing placement or unit id, which every stand-in answers with a load error. */
    public static boolean noId(String id) {
        return id == null || id.isEmpty();
    }

    /**
     * The price of the first ad the ad stand-in's data holds for the SDK's placement (its "sdks"
     * entry, by SDK and placement or unit id, naming ads of its "ads"), or null for none.
     */
    public static String price(String sdk, String placement) {
        try (InputStream in = PlainAd.class.getResourceAsStream("/stub/adserver/ads.json")) {
            JsonObject data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            JsonArray held = data.getAsJsonObject("sdks").getAsJsonObject(sdk).getAsJsonArray(placement);
            return held == null ? null : data.getAsJsonObject("ads").getAsJsonObject(held.get(0).getAsString()).get("price").getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The "Ad" view, w x h pixels (a ViewGroup.LayoutParams size), reporting real clicks. */
    public static TextView view(Context context, int color, int w, int h, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextColor(Color.WHITE);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        v.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        if (onClick != null) v.setOnClickListener(x -> onClick.run());
        return v;
    }

    public static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Runs onShow once, when v is first attached to a window. */
    public static void whenShown(View v, Runnable onShow) {
        if (v.isAttachedToWindow()) {
            post(onShow);
            return;
        }
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    /** Clicks on each of views report onClick. */
    public static void registerClicks(Iterable<View> views, Runnable onClick) {
        if (views == null) return;
        for (View v : views) {
            if (v != null) v.setOnClickListener(x -> onClick.run());
        }
    }

    /**
     * Shows a full-screen ad in its own screen (AdActivity), started from the activity as the SDKs
     * start theirs: the activity pauses under it and resumes after its "×" (see showIn). Returns
     * false (nothing shown) without an activity.
     */
    public static boolean showFullScreen(Activity activity, int color, Runnable onShow, Runnable onClick, Runnable onClose) {
        if (activity == null || activity.isFinishing()) return false;
        STARTING.put(++lastShow, screen -> showIn(screen.findViewById(android.R.id.content), color, 0, onShow, onClick, () -> {
            screen.finish();
            onClose.run();
        }));
        activity.startActivity(new Intent(activity, AdActivity.class).putExtra(AdActivity.EXTRA_SHOW, lastShow));
        return true;
    }

    /** Fills the started ad screen with the ad of the id; false for none. */
    static boolean showStarted(Activity screen, int id) {
        Consumer<Activity> show = STARTING.remove(id);
        if (show != null) show.accept(screen);
        return show != null;
    }

    /**
     * Fills container with the ad and a "×" close button: onShow once it is up, onClick on a click
     * of the ad, onClose when "×" is clicked or, if autoCloseMs > 0 (a splash), when that time is up.
     */
    public static void showIn(ViewGroup container, int color, long autoCloseMs, Runnable onShow, Runnable onClick, Runnable onClose) {
        Context context = container.getContext();
        FrameLayout screen = new FrameLayout(context);
        screen.addView(view(context, color, -1, -1, onClick));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(24);
        close.setPadding(dp(context, 12), 0, dp(context, 12), 0);
        Runnable closing = () -> {
            if (screen.getParent() == null) return;
            container.removeView(screen);
            onClose.run();
        };
        close.setOnClickListener(x -> closing.run());
        screen.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(screen, new ViewGroup.LayoutParams(-1, -1));
        post(onShow);
        if (autoCloseMs > 0) MAIN.postDelayed(closing, autoCloseMs);
    }

    /** Keeps the resumed activity of app, for the SDKs whose show() takes none. */
    public static void track(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity a) {
                resumed = new WeakReference<>(a);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
            }
        });
    }

    public static Activity resumedActivity() {
        return resumed.get();
    }
}
