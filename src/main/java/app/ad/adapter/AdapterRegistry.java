/*
 * Maps channel codes to one loader instance per source, all built once when the registry is
 * constructed. Lookups use either an AdSlot's cp field or a cp string. setVolume passes a ratio to
 * the matching loader's setPercent, and resetVolume passes 1 to every loader.
 */
package app.ad.adapter;

import ads.core.AdLoader2;
import ads.core.AdRatioLoader;
import ads.core.AdSlot;

import ad.source.loader.SlotAdLoader;
import app.ad.conf.ConfAdProvider;
import app.ads.adx.request.AdxRequester;
import app.ad.api.provider.ApiAdInfoProvider;
import app.ad.request.gameley.GameleyAdRequest;
import ad.request.AdRequester;
import app.ad.api.ApiAdLoader;
import app.ad.lenovo.LenovoAdLoader;
import app.ad.pdd.PddAdLoader;
import ad.tairui.TairuiAdLoader;
import ad.aggregate.H5AggregateApi;
import app.wave.loader.WaveAdLoader;

import java.util.HashMap;
import java.util.Map;

public class AdapterRegistry {

    /**
     * Double-brace initialization, so the map is an anonymous HashMap subclass. Each key equals
     * the string given to its loader's constructor.
     */
    Map<String, AdRatioLoader> adapters = new HashMap<String, AdRatioLoader>() {{
        put("pdd",     new PddAdLoader("pdd"));
        put("kdxf",    new AdRequester("kdxf"));
        put("bx",      new SlotAdLoader("bx"));
        put("lx",      new LenovoAdLoader("lx"));
        put("jumo",    new GameleyAdRequest("jumo"));
        put("evveza",  new ApiAdInfoProvider("evveza"));
        put("toutiaoapi", new H5AggregateApi("toutiaoapi"));
        put("huaweiapi", new AdxRequester("huaweiapi"));
        put("tairui",  new TairuiAdLoader("tairui"));
        put("zyghapi", new WaveAdLoader("zyghapi"));
        put("yydsp",   new ConfAdProvider("yydsp"));
        put("local_api_ad", new ApiAdLoader("local_api_ad"));
    }};

    /**
     * Null values are skipped. The ratio 1 matches the default percent in AdRequestBase.
     */
    public void resetVolume() {
        for (Map.Entry<String, AdRatioLoader> entry : adapters.entrySet()) {
            AdRatioLoader adRatioLoader = entry.getValue();
            if (adRatioLoader == null) {
                continue;
            }
            adRatioLoader.setPercent(1f);
        }
    }

    /**
     * An unknown cp is ignored without error.
     */
    public void setVolume(String cp, float ratio) {
        AdRatioLoader adRatioLoader = this.adapters.get(cp);
        if (adRatioLoader == null) {
            return;
        }
        adRatioLoader.setPercent(ratio);
    }

    /**
     * Returns null when slot.cp has no entry. Returning an AdRatioLoader as AdLoader2 compiles
     * only because AdRatioLoader is a subtype of it.
     */
    public AdLoader2 getAdapter(AdSlot slot) {
        return adapters.get(slot.cp);
    }


    public boolean hasAdapter(String cp) {
        return adapters.containsKey(cp);
    }

    /**
     * A missing cp yields null, and instanceof on null is false.
     */
    public boolean isPddAdapter(String cp) {
        AdRatioLoader adapter = adapters.get(cp);
        return adapter instanceof PddAdLoader;
    }
}
