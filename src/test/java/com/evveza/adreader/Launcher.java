package com.evveza.adreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.adserver.AdServer;
import stub.server.ContentServer;

/**
 * Starts the app with Robolectric as the host, doing the host's part and no more: the content
 * server stand-in in-process and the ad server stand-in in front of it (evveza.server points the
 * app at it), the Application of the manifest
 * (Robolectric makes it), the manifest's providers, the manifest's launcher activity, then the main
 * looper runs and every activity the app starts is started, brought back or finished as Android
 * would (the manifest's launch modes kept, an undeclared one fails, a result handed back to the
 * activity that asked for it), and every service it starts or binds is created. On a first start it taps the privacy agreement's agree button as the user would
 * (-Dlauncher.agree=false leaves it open). At the end the screen (the top activity's window and
 * the dialogs and popups over it) is written to target/screenshots/launch.png.
 *
 * Run: mvn -B test -Dtest=Launcher [-Dlauncher.seconds=10]. Its name is outside surefire's test
 * names, so the normal test run leaves it out. The job tests use its host methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ContentServer server;
    private AdServer ads;
    /** The services the app started, one each, as Android keeps them. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    /** Who asked for each started activity's result: its caller and the request. */
    private final Map<Activity, Asked> results = new HashMap<>();
    private record Asked(Activity caller, String target, int requestCode) { }
    /** Intents the system hands to other apps' screens (the package installer, a browser). */
    public final List<Intent> others = new ArrayList<>();
    /** The running host, whose screens order the windows for reaches (tests call it statically). */
    private static Launcher current;

    /**
     * As on a device: starting a screen the manifest does not declare fails, and a bind reaches
     * the manifest's service, which Robolectric then creates and binds (its real bound services).
     * The ad SDK stand-ins' full-screen ad screen is declared here, as those SDKs' own manifests
     * declare theirs (the app's manifest names no stand-in).
     */
    public Launcher() {
        current = this;
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo ad = new ActivityInfo();
        ad.name = standin.ads.AdActivity.class.getName();
        ad.packageName = app.getPackageName();
        ad.theme = android.R.style.Theme_NoTitleBar_Fullscreen;
        shadowOf(app.getPackageManager()).addOrUpdateActivity(ad);
        shadowOf(app).checkActivities(true);
        System.setProperty("robolectric.bindRealServices", "true");
        // the reader's settings are those stored in this test's files, as a new process's ReadDataManager loads them
        ReflectionHelpers.setField(com.evveza.adreader.ui.read.ReadDataManager.getInstance(), "readSettingInfo", com.evveza.adreader.bistore.SettingsStore.getReadSettingInfo());
    }

    @Test
    public void launch() throws Exception {
        startServer();
        AdServer ads = startAdServer();
        start(launchIntent());
        run(Duration.ofSeconds(1));
        if (Boolean.parseBoolean(System.getProperty("launcher.agree", "true"))) {
            agreePrivacy();
        }
        for (long i = Long.getLong("launcher.seconds", 10) * 10; i > 0; i--) { // the server answers on real threads
            Thread.sleep(100);
            run(Duration.ofMillis(100));
        }
        File png = screenshot("launch");
        System.out.println("Launcher: top activity " + top().getClass().getName() + ", screenshot " + png.getAbsolutePath());
        ads.stop();
    }

    /** The content server stand-in, whose operator a test may play (its data's gears). */
    public ContentServer server() {
        return server;
    }

    /** Stops the content server; evveza.server stays on this machine (its stopped port refuses) till the next start sets it, so no late request reaches the code's own hosts. */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    public void startServer() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("evveza.server", "http://127.0.0.1:" + server.getPort());
        // The Facebook SDK's own requests (app settings, Graph) go to graph.localhost, never a real host.
        com.facebook.FacebookSdk.setFacebookDomain("localhost");
    }

    /** The ad server stand-in in front of the content server, then the providers. */
    public AdServer startAdServer() throws Exception {
        ads = AdServer.start(0, System.getProperty("evveza.server"));
        System.setProperty("evveza.server", ads.base());
        createProviders();
        return ads;
    }

    /** Android creates the manifest's providers before Application.onCreate; Robolectric does not. */
    public void createProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        if (providers == null) {
            return;
        }
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Taps the privacy agreement's agree button, as the user does on a first start, if it shows. */
    public void agreePrivacy() throws Exception {
        if (!(top() instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.evveza.adreader.account.PrivacyDialog && ((com.evveza.adreader.account.PrivacyDialog) f).getDialog() != null) {
                tap(((com.evveza.adreader.account.PrivacyDialog) f).getDialog().findViewById(R.id.bt_agree));
            }
        }
    }

    /**
     * A user's first start: the launcher intent, the agreement's agree tap, then the home, with the
     * app config the start fetched (the Me tab's offers and the raffle's rule come from it).
     */
    public com.evveza.adreader.ui.main.MainActivity startAgreed() throws Exception {
        start(launchIntent());
        run(Duration.ofSeconds(1));
        agreePrivacy();
        await(() -> top() instanceof com.evveza.adreader.ui.main.MainActivity // after the cold-start splash ad, if one shows
                && com.evveza.adreader.util.config.AppConfigManager.getInstance().getAppConfig() != null, 15);
        return (com.evveza.adreader.ui.main.MainActivity) top();
    }

    /** The ad server in front of the content server, a first start agreed, and the user's VIP state the splash asks for after the start's auto-login (the ad SDKs wait for it). */
    public com.evveza.adreader.ui.main.MainActivity startAgreedWithAds() throws Exception {
        startServer();
        startAdServer();
        com.evveza.adreader.ui.main.MainActivity main = startAgreed();
        await(com.evveza.sea.ad.AdManager::isFirstVip, 20);
        return main;
    }

    public Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        return intent;
    }

    /**
     * Starts the intent's activity over the top one, as the task would: CLEAR_TASK finishes the
     * task first; CLEAR_TOP, SINGLE_TOP or REORDER_TO_FRONT hand the intent to a running instance,
     * and so does a singleTask or singleInstance activity of the manifest, finishing those above it
     * (CLEAR_TOP) or bringing it to the top over them (REORDER_TO_FRONT).
     */
    public Activity start(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo resolved = intent.getComponent() == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : resolved == null ? null : resolved.activityInfo.packageName;
        if (!app.getPackageName().equals(pkg)) {
            others.add(intent);
            return null;
        }
        String name = resolved == null ? intent.getComponent().getClassName() : resolved.activityInfo.name;
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                c.get().finish();
            }
            finishDone();
        }
        int launchMode = app.getPackageManager().getActivityInfo(new ComponentName(app.getPackageName(), name), 0).launchMode;
        int asked = intent.getFlags() | (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE ? Intent.FLAG_ACTIVITY_CLEAR_TOP : 0);
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        for (int i = stack.size() - 1; i >= 0 && (asked & flags) != 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass().getName().equals(name) && !c.get().isFinishing()) {
                if ((asked & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                    for (ActivityController<? extends Activity> above : stack.subList(i + 1, stack.size())) {
                        above.get().finish();
                    }
                    finishDone();
                } else if ((asked & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && c != stack.get(stack.size() - 1)) {
                    Activity below = top(); // the instance comes to the top: the one there pauses, it starts and takes the intent
                    controllerOf(below).pause();
                    stack.remove(c);
                    stack.add(c);
                    c.restart().newIntent(intent).resume();
                    if (!below.isFinishing()) {
                        controllerOf(below).stop();
                    }
                    return c.get();
                }
                c.newIntent(intent);
                return c.get();
            }
        }
        Activity below = top();
        if (below != null) {
            controllerOf(below).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent);
        stack.add(c);
        c.setup();
        if (below != null && !below.isFinishing()) {
            controllerOf(below).stop();
        }
        return c.get();
    }

    /** Runs the main looper for the given time, starting and finishing activities as asked. */
    public void run(Duration duration) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (long ms = 0; ms < duration.toMillis(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (List<Intent> next = started(); !next.isEmpty(); next = started()) {
                for (Intent intent : next) {
                    startAsked(intent);
                }
            }
            finishDone();
            startServices();
        }
    }

    /** The activities the app started since the last look, first started first (the shadow gives the last first). */
    private List<Intent> started() {
        List<Intent> next = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next.add(0, intent);
        }
        return next;
    }

    /** Starts an activity the app started; one started for a result answers its caller when it finishes. */
    private void startAsked(Intent intent) throws Exception {
        Activity caller = top();
        Object request = ((Map<?, ?>) ReflectionHelpers.getField(Shadow.extract(ShadowInstrumentation.getInstrumentation()),
                "intentRequestCodeMap")).get(new Intent.FilterComparison(intent));
        Activity started = start(intent);
        int code = request == null ? -1 : ReflectionHelpers.<Integer>getField(request, "requestCode");
        if (code >= 0 && caller != null && started != null && started != caller) {
            results.put(started, new Asked(caller, ReflectionHelpers.getField(request, "target"), code));
        }
    }

    /**
     * Creates each service of the manifest the app started (once) and hands it the start. The
     * binds' entries in the same list are left to the bound service Robolectric made for them.
     */
    private void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        Object bound = ReflectionHelpers.getField(ReflectionHelpers.getField(
                Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices"), "records");
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null || !app.getPackageName().equals(info.serviceInfo.packageName)
                    || ((Map<?, ?>) bound).containsKey(new android.content.ComponentName(app, info.serviceInfo.name))) {
                continue;
            }
            ServiceController<? extends Service> c = services.get(info.serviceInfo.name);
            if (c == null) {
                try {
                    c = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                services.put(info.serviceInfo.name, c);
            }
            c.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /**
     * Destroys finished activities, and removes the windows they left (their dialogs, the popups on
     * their window) as the window manager does; hands their results to who asked, and resumes the
     * one that comes back on top.
     */
    private void finishDone() {
        Activity before = top();
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                stack.remove(c);
                Object token = ReflectionHelpers.getField(c.get(), "mToken"), window = c.get().getWindow().getDecorView().getWindowToken();
                c.close();
                List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
                List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
                for (int i = windows.size() - 1; i >= 0; i--) {
                    if (params.get(i).token != null && (params.get(i).token == token || params.get(i).token == window)) {
                        c.get().getWindowManager().removeViewImmediate(windows.get(i));
                    }
                }
                Asked asked = results.remove(c.get());
                if (asked != null && !asked.caller().isFinishing()) {
                    shadowOf(asked.caller()).internalCallDispatchActivityResult(asked.target(), asked.requestCode(),
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
            }
        }
        Activity after = top();
        if (after != null && after != before) {
            controllerOf(after).restart().resume();
        }
    }

    /**
     * Home key and back after the given time: the task goes to the background and returns. The
     * time passes on the wall clock too, which the app reads.
     */
    public void background(Duration duration) throws Exception {
        ActivityController<? extends Activity> c = controllerOf(top());
        c.pause().stop();
        Thread.sleep(duration.toMillis());
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        c.restart().resume();
        run(Duration.ofMillis(500));
    }

    /** The task is closed and the process ends: its activities, services and asked results go, with no callbacks, and the stores' loaded tables (read again from the files). */
    public void endProcess() {
        stack.clear();
        services.clear();
        results.clear();
        ReflectionHelpers.<Map<?, ?>>getField(com.gallatec.multi.DataStore.INSTANCE, "confs").clear();
    }

    /** The process ends, and the launcher starts a new one over the same stored files: its process state, a new Application, the providers. */
    public void restart() throws Exception {
        endProcess();
        com.evveza.data.AppState.instance = new com.evveza.data.AppState();
        com.evveza.adreader.activity.EvveZaApplication app = new com.evveza.adreader.activity.EvveZaApplication();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        app.onCreate();
        createProviders();
        start(launchIntent());
    }

    /**
     * After a test, the app ends as its process would: the dialogs it left showing close, and
     * what the process held in memory goes (its dialog queue, its state, the stores' loaded
     * tables, the tap guard's last tap, the shelf's database and manager, the app config, the
     * day's read and listen times, the reader's ad configs, the ad sites' configs, the raffle's
     * shown flag, the account, the shelf header's shown books and edit state, the page bridge's
     * reward callback and flags; the reader's
     * settings the next test's host loads from its files), so the class's next test starts as a new process over its own files. The servers stop, and the requests still in flight end (refused by this
     * machine, where evveza.server still points) here rather than in the next test.
     */
    public void stopApp() throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().isAttachedToWindow()) { // not one whose screen's end took its window
                dialog.dismiss();
            }
        }
        ReflectionHelpers.setStaticField(com.evveza.adreader.util.DialogManager.class, "instance", null);
        com.evveza.data.AppState.instance = new com.evveza.data.AppState();
        ReflectionHelpers.setStaticField(com.evveza.adreader.attribution.AttributionManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.evveza.common.ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        stopServer();
        if (ads != null) {
            ads.stop();
        }
        Thread.sleep(500);
        run(Duration.ofMillis(500));
        // the stores' loaded tables, after the app's last steps (which load them again)
        ReflectionHelpers.<Map<?, ?>>getField(com.gallatec.multi.DataStore.INSTANCE, "confs").clear();
        ReflectionHelpers.<Map<?, ?>>getField(com.evveza.data.KVStore.instance, "mmkvCache").clear();
        // the shelf's table and the app config load again from the next test's files (the reader's settings: see the constructor)
        ReflectionHelpers.setStaticField(com.evveza.adreader.bistore.BookDatabase.class, "instance", null);
        com.evveza.adreader.download.BookShelfManager.getInstance().cancelAds(); // its ad loaders leave their sites' queues
        ReflectionHelpers.setStaticField(com.evveza.adreader.download.BookShelfManager.class, "instance", null); // its books and its ad loaders
        ReflectionHelpers.setStaticField(com.evveza.adreader.util.config.AppConfigManager.class, "instance", null);
        // the day's read and listen times load again from the next test's files
        ReflectionHelpers.setField(com.evveza.adreader.ui.read.ReadDataManager.getInstance(), "lastDate", null);
        ReflectionHelpers.setField(com.evveza.adreader.ui.read.ReadDataManager.getInstance(), "dailyTime", 0);
        ReflectionHelpers.setField(com.evveza.adreader.ui.read.readPage.timing.ListenTimeStore.getInstance(), "lastDate", null);
        ReflectionHelpers.setField(com.evveza.sea.ad.core.manager.FloatConfigManager.getInstance(), "readerAdBean", null);
        ReflectionHelpers.setField(com.evveza.sea.ad.interval.gate.AdConfigManager2.getInstance(), "readerAdConfig", null);
        // the ad sites' configs, fetched again from the next test's ad server (none: no ads)
        ReflectionHelpers.<Map<?, com.evveza.sea.ad.manager.BaseAdManager<?>>>getField(com.evveza.sea.ad.manager.AdLoaderRegistry.getInstance(), "sites").values().forEach(com.evveza.sea.ad.manager.BaseAdManager::clearContent);
        ReflectionHelpers.<Map<?, ?>>getField(com.evveza.sea.ad.view.cache.AdConfigCache.getInstance(), "configMap").clear(); // the splash's
        com.evveza.adreader.activity.EvveZaApplication.isRaffleDialogShown = false;
        com.evveza.data.AccountManager.instance = new com.evveza.data.AccountManager(); // the account, read again from the next test's files
        ReflectionHelpers.setField(com.evveza.adreader.util.config.BookshelfState.getInstance(), "bookIds", ""); // the shelf header's shown books
        ReflectionHelpers.setField(com.evveza.adreader.util.config.BookshelfState.getInstance(), "editing", false);
        // the page bridge's statics (a page's reward callback and reward, the flags its ads and pages set), as a new process has them
        com.evveza.adreader.view.webview.WebViewJsBridge.isInitialized = com.evveza.adreader.view.webview.WebViewJsBridge.addAndReadFlag = false;
        com.evveza.adreader.view.webview.WebViewJsBridge.debugFlag = com.evveza.adreader.view.webview.WebViewJsBridge.needResumeRefresh = false;
        com.evveza.adreader.view.webview.WebViewJsBridge.jsCallbackName = com.evveza.adreader.view.webview.WebViewJsBridge.adClosedCallbackName = com.evveza.adreader.view.webview.WebViewJsBridge.adControlCallbackName = "";
        com.evveza.adreader.view.webview.WebViewJsBridge.rewardType = com.evveza.adreader.view.webview.WebViewJsBridge.rewardAmount = 0;
    }

    /** Runs the main looper until the condition holds (at most 5 s): the server answers on real threads. */
    public void await(java.util.function.BooleanSupplier done) throws Exception {
        await(done, 5);
    }

    /** Runs the main looper until the condition holds, and fails if it does not within the given seconds. */
    public void await(java.util.function.BooleanSupplier done, int seconds) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            run(Duration.ofMillis(100));
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("The awaited state did not come within " + seconds + " s; top: " + top());
        }
    }

    /** As await, the top window drawn at each look as the screen draws it (the reader's page shows its overlays and ads as it is drawn). */
    public void awaitDrawn(java.util.function.BooleanSupplier done, int seconds) throws Exception {
        View root = top().getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        await(() -> {
            root.draw(screen);
            return done.getAsBoolean();
        }, seconds);
    }

    /** The top window's shown texts, a line each. */
    public String shown() {
        return texts(top().getWindow().getDecorView());
    }

    /** The texts of the view and its visible children, a line each (what the screen reads). */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            s.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return s.toString();
    }

    /** The shown view with the text, one a finger reaches rather than one under another page's view; null if none shows. */
    public static View find(View view, String text) {
        View found = view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && (found == null || !reaches(found)); i++) {
            View inner = find(((ViewGroup) view).getChildAt(i), text);
            found = inner != null && (found == null || reaches(inner)) ? inner : found;
        }
        return found;
    }

    /** The view is on the screen (in a shown window) and the topmost view under its centre is it or one of its own: a finger reaches it. */
    public static boolean reaches(View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews").contains(view.getRootView())) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        if (x >= screen.widthPixels || y >= screen.heightPixels) {
            return false;
        }
        if (covering(view.getRootView(), x, y) >= 0) {
            return false; // another window of the app takes the touch there
        }
        View top = topmost(view.getRootView(), x, y);
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) {
                return true;
            }
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == top) {
                return true; // the view itself takes no touch; what it lies in does
            }
        }
        return false;
    }

    /** The last-drawn clickable (or text, or not clear) view at x, y: the one a finger lands on. */
    private static View topmost(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (!view.isShown() || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmost(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view.isClickable() || view instanceof TextView || view.getBackground() != null && view.getBackground().getAlpha() > 0 ? view : null;
    }

    /** A finger's tap at the view's centre on its window (an activity's, a dialog's): it fails if nothing a finger reaches is there, or another window lies over it there. */
    public void tap(View view) throws Exception {
        float[] at = centre(view);
        tap(view, at[0], at[1]);
    }

    /** A finger's tap on the view's window at x, y of that window (beside a control): what lies there takes it. */
    public void tap(View window, float x, float y) throws Exception {
        press(window, x, y, 60);
        run(Duration.ofMillis(300));
    }

    /** A finger's long press at the view's centre (held a second): it fails where tap fails. */
    public void longPress(View view) throws Exception {
        float[] at = centre(view);
        longPress(view, at[0], at[1]);
    }

    /** A finger's long press on the view's window at x, y of that window, held a second while the looper runs. */
    public void longPress(View window, float x, float y) throws Exception {
        uncovered(window.getRootView(), x, y);
        long now = SystemClock.uptimeMillis();
        window.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        run(Duration.ofSeconds(1)); // held: the long press
        window.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y, 0));
        run(Duration.ofMillis(300));
    }

    /**
     * A finger's drag on the view's window, in that window's coordinates: down at fromX, fromY,
     * then the given moves, evenly stepMillis apart, to toX, toY, held there holdMillis (0: lifted
     * at once, so a fast one flings), and up. The window manager gives the whole stroke to the
     * window its down lands on: it fails, as tap does, where another window takes the touch there.
     */
    public void drag(View window, float fromX, float fromY, float toX, float toY, int moves, long stepMillis, long holdMillis) {
        View root = window.getRootView();
        uncovered(root, fromX, fromY);
        long t = SystemClock.uptimeMillis(), end = t + moves * stepMillis + holdMillis;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= moves; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMillis, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / moves, fromY + (toY - fromY) * i / moves, 0));
        }
        if (holdMillis > 0) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, end, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The back key, pressed and let go, where a device sends it: to the app's top window that takes
     * the focus (a focusable popup, a dialog, else the top screen's own window), which handles it.
     */
    public void back() throws Exception {
        View root = top().getWindow().getDecorView();
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        View focused = root;
        for (int i : over(root)) { // the top one last
            focused = (params.get(i).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0 ? windows.get(i) : focused;
        }
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(Duration.ofMillis(300));
    }

    /** The view's centre on its window; fails if a finger does not reach it there. */
    private static float[] centre(View view) {
        if (!reaches(view)) {
            throw new AssertionError(view + " not shown, covered or off the screen");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Down and up at x, y of the window, the given time apart, where the window check lets the touch through. */
    private void press(View window, float x, float y, long millis) {
        uncovered(window.getRootView(), x, y);
        long now = SystemClock.uptimeMillis();
        window.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Fails if a shown window over the given one takes a touch at its x, y (see covering). */
    private static void uncovered(View root, float x, float y) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        if (!windows.contains(root)) {
            throw new AssertionError(root + " is no shown window");
        }
        int i = covering(root, x, y);
        if (i >= 0) {
            throw new AssertionError("A touch at " + x + ", " + y + " on " + root + " goes to the window over it: " + params.get(i).getTitle() + " " + texts(windows.get(i)).replace('\n', ' '));
        }
    }

    /**
     * The index in the window list of the top shown window over the given one that takes a touch
     * at its x, y, as the window manager gives it, or -1: a focusable one that is not
     * FLAG_NOT_TOUCH_MODAL (a dialog, an activity) takes every touch, another (a popup) those in
     * its own frame, a FLAG_NOT_TOUCHABLE one none.
     */
    private static int covering(View root, float x, float y) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        if (!windows.contains(root)) {
            return -1;
        }
        Rect own = frame(root, params.get(windows.indexOf(root)));
        List<Integer> over = over(root);
        for (int k = over.size() - 1; k >= 0; k--) { // the top one first
            int i = over.get(k), flags = params.get(i).flags;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0 || frame(windows.get(i), params.get(i)).contains(own.left + (int) x, own.top + (int) y))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The indexes in the window list of the shown windows over the given one, lowest first: those
     * of a screen higher in the stack; of one screen, or of none, those added after it, but of
     * one token (an activity's) by their type (its dialogs over its window), and a window's own
     * popups (their token that window's) just over it, under what lies over that window.
     */
    private static List<Integer> over(View root) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        int at = windows.indexOf(root);
        List<Integer> over = new ArrayList<>();
        for (int i = 0; at >= 0 && i < windows.size(); i++) {
            if (i != at && over(i, at) && windows.get(i).getVisibility() == View.VISIBLE) {
                over.add(i);
            }
        }
        over.sort((a, b) -> a.equals(b) ? 0 : over(a, b) ? 1 : -1);
        return over;
    }

    /** Whether window a lies over window b of the list (the rule of over). */
    private static boolean over(int a, int b) {
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        int sa = screen(a, 0), sb = screen(b, 0), pa = parent(a), pb = parent(b);
        return sa >= 0 && sb >= 0 && sa != sb ? sa > sb
                : pa >= 0 && pa != pb ? pa == b || over(pa, b)
                : pb >= 0 && pb != pa ? pb != a && over(a, pb)
                : params.get(a).token == params.get(b).token && params.get(a).type != params.get(b).type ? params.get(a).type > params.get(b).type : a > b;
    }

    /** The index in the window list of the window whose own popup the window at i is (its token that window's), or -1. */
    private static int parent(int i) {
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        Object token = ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(WindowManagerGlobal.getInstance(), "mParams").get(i).token;
        for (int j = 0; token != null && j < windows.size(); j++) {
            if (j != i && windows.get(j).getWindowToken() == token) {
                return j;
            }
        }
        return -1;
    }

    /** The place in the host's stack of the screen the window at i of the list belongs to (its token an activity's, or a window's of that screen), or -1. */
    private static int screen(int i, int depth) {
        Object token = ReflectionHelpers.<List<WindowManager.LayoutParams>>getField(WindowManagerGlobal.getInstance(), "mParams").get(i).token;
        for (int k = 0; current != null && token != null && k < current.stack.size(); k++) {
            Activity a = current.stack.get(k).get();
            if (ReflectionHelpers.getField(a, "mToken") == token || a.getWindow().getDecorView().getWindowToken() == token) {
                return k;
            }
        }
        int parent = parent(i);
        return parent >= 0 && depth < 3 ? screen(parent, depth + 1) : -1;
    }

    /** Where the window manager puts the window on the screen: its gravity and offset. */
    private static Rect frame(View window, WindowManager.LayoutParams lp) {
        DisplayMetrics metrics = window.getResources().getDisplayMetrics();
        Rect frame = new Rect();
        Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, metrics.widthPixels, metrics.heightPixels), lp.x, lp.y, frame);
        return frame;
    }

    /** Awaits the day's sign-in popup over the home (a start's, as the stored config allows) and taps its 关闭, as a user does before using the home. */
    public void closeSignIn() throws Exception {
        await(() -> top() instanceof FragmentActivity && ((FragmentActivity) top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evveza.adreader.ui.main.welfare.SignDialogFragment && ((DialogFragment) f).getDialog() != null), 20);
        tap(dialog(com.evveza.adreader.ui.main.welfare.SignDialogFragment.class).requireDialog().findViewById(R.id.bt_cancel));
    }

    /**
     * Closes what a new user's first look at the Me tab brings over the home, each awaited: its
     * teen-mode offer, shown with the tab, and the new-user raffle the tab's show asks for (50 ms
     * after its resume) when the app's rule lets it come (not yet shown today); then taps them
     * top first, the raffle's × and the offer's 跳过.
     */
    public void closeTeenOffer() throws Exception {
        Fragment personal = ((FragmentActivity) top()).getSupportFragmentManager().findFragmentByTag("main_tab_4");
        java.util.function.Supplier<Dialog> teen = () -> personal.getChildFragmentManager().findFragmentByTag(com.evveza.adreader.view.dlg.TeenDialogFragment.class.getName())
                instanceof DialogFragment offer ? offer.getDialog() : null;
        await(() -> teen.get() != null && personal.isResumed());
        run(Duration.ofMillis(100)); // the tab's ask for the raffle
        boolean coming = raffle() != null || com.evveza.adreader.util.DialogManager.getInstance().canShowRaffle(top());
        await(() -> !coming || raffle() != null, 10);
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        if (coming && windows.indexOf(raffle().getWindow().getDecorView()) > windows.indexOf(teen.get().getWindow().getDecorView())) {
            closeRaffle();
        }
        tap(teen.get().findViewById(R.id.tv_skip));
        closeRaffle(); // if it lay under the offer
    }

    /** The new-user raffle, if it shows. */
    private static Dialog raffle() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof com.evveza.adreader.view.dlg.NewUserRaffleDlg && d.isShowing()
                && d.getWindow().getDecorView().isAttachedToWindow()).findFirst().orElse(null);
    }

    /**
     * After a step that may ask for the new-user raffle (a turn onto a chapter's page, a tab shown): if the app asked for it
     * (DialogManager.showRaffleDialog, as its rule lets it come: its config request on its way), awaits it and taps its ×;
     * if the app did not ask, none comes and none is awaited.
     */
    public void closeComingRaffle() throws Exception {
        await(() -> raffle() != null || !raffleAsked(), 30);
        run(Duration.ofMillis(100)); // the answer, posted as its request ended, shows
        closeRaffle();
    }

    /** The app asked for the new user's raffle (DialogManager.showRaffleDialog: its config request is on its way). */
    public static boolean raffleAsked() {
        return asked("/cashRaffle/getConfInfo");
    }

    /** A request of the app to the path is on its way (running or queued). */
    public static boolean asked(String path) {
        okhttp3.Dispatcher calls = com.evveza.common.http.HttpEngine.getInstance().getOkHttpClient().dispatcher();
        return java.util.stream.Stream.concat(calls.runningCalls().stream(), calls.queuedCalls().stream())
                .anyMatch(call -> call.request().url().encodedPath().endsWith(path));
    }

    /** Taps the new-user raffle's × if the raffle shows (the chapters read bring it to a new user). */
    public void closeRaffle() throws Exception {
        if (raffle() != null) {
            tap(raffle().findViewById(R.id.iv_close));
        }
    }

    /** The dialog fragment of the type over the top activity. */
    public <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not showing on " + top());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new IllegalStateException("Not running: " + activity);
    }

    /**
     * Draws the screen at display size into target/screenshots/name.png: the top activity's window,
     * then the windows over it (its dialogs and popups) in their order, each where the window
     * manager puts it (gravity and offset), dimming behind those that ask.
     */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        DisplayMetrics metrics = top().getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mParams");
        for (int i : over(root)) {
            View window = windows.get(i);
            WindowManager.LayoutParams lp = params.get(i);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(lp.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = frame(window, lp);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        return write(name, bitmap);
    }

    /** Draws a view at its own size (a widget the home screen places) into target/screenshots/name.png. */
    public static File shot(String name, View view) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return write(name, bitmap);
    }

    private static File write(String name, Bitmap bitmap) throws Exception {
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
