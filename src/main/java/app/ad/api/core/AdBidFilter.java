package app.ad.api.core;

import android.app.Application;
import android.content.Context;

import ads.core.AdLoader2;
import ads.core.AdSlot;
import app.ad.adapter.AdapterRegistry;
import bid.sdk.core.api.BiddingConfig;

/**
 * Entry of the app's own ad-API sources: keeps the app context and the switches of the init
 * config, and picks a slot's source by its cp from the AdapterRegistry.
 */
public class AdBidFilter {

    public static final app.ad.sdk.api.AdConfigFlags flags = new app.ad.sdk.api.AdConfigFlags();

    /** The switches as the device-id helpers and the bidding ads read them. */
    public static class AdConfigFlags extends app.ad.sdk.api.AdConfigFlags {
        public static boolean debug;
    }

    private static volatile AdBidFilter instance;
    private static Context context;
    private static boolean pddAdSwitch = true;

    private final AdapterRegistry registry = new AdapterRegistry();

    public static AdBidFilter getInstance() {
        if (instance == null) {
            synchronized (AdBidFilter.class) {
                if (instance == null) {
                    instance = new AdBidFilter();
                }
            }
        }
        return instance;
    }

    public static void init(Context ctx, Application application, boolean debug) {
        context = application != null ? application : ctx.getApplicationContext();
        AdConfigFlags.debug = debug;
        app.ad.sdk.api.AdConfigFlags.Global.debug = debug;
        flags.logEnabled = debug;
    }

    /** Init from the host's config: its debug switch, as above. */
    public static void init(Context ctx, Application application, BiddingConfig config) {
        init(ctx, application, config.debug);
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebugMode() {
        return AdConfigFlags.debug;
    }

    /** The app config's switch for the pdd source; off, no slot of that source is served. */
    public static void setPddAdSwitch(boolean on) {
        pddAdSwitch = on;
    }

    public boolean supports(String cp) {
        return registry.hasAdapter(cp) && (pddAdSwitch || !registry.isPddAdapter(cp));
    }

    /** The source of the slot's cp, or null when none serves it. */
    public AdLoader2 select(AdSlot slot) {
        return supports(slot.cp) ? registry.getAdapter(slot) : null;
    }

    /** The source of the request's cp, as select. */
    public AdLoader2 forRequest(AdSlot request) {
        return select(request);
    }

    /** The source of the slot's cp, as select. */
    public AdLoader2 getLoader(AdSlot slot) {
        return select(slot);
    }

    /** A cp served here reports its price back to its server, as supports. */
    public boolean isSupported(String cp) {
        return supports(cp);
    }

    /** The app's own sources settle at the second price: a cp served here. */
    public boolean isSecondPriceEnabled(String cp) {
        return supports(cp);
    }

    /** A won bid of a placement served here settles at the second price, as isSecondPriceEnabled. */
    public boolean isFiltered(String placementId) {
        return supports(placementId);
    }

    /** An own-source (type 10) ad whose cp no source here serves takes no compat opening. */
    public boolean isSplashCompatBlocked(String cp) {
        return !supports(cp);
    }
}
