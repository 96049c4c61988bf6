/*
 * Routes ad calls to one of two providers keyed by layout style. isReady polls them in insertion
 * order, ScreenSignVideo under 5002 before ScreenRewardVideoAd under 5001, and keeps the first
 * ready one in selected. createSlot, recordShow and onClick then go to that provider, so isReady
 * must run first or they return null or do nothing. createHolder looks the provider up by style
 * instead, and destroy reaches the selected provider and every registered one.
 */
package ad.dispatch;

import android.app.Activity;

import app.ad.base.AdHolder;
import app.ad.base.AdProvider;

import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.request.AdSlot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class AdDispatcher implements AdProvider {
    Map<Integer, AdProvider> providers;

    public AdDispatcher() {
        providers = new LinkedHashMap<>();
        providers.put(5002, new ScreenSignVideo());
        providers.put(5001, new ScreenRewardVideoAd());
    }

    @Override
    public AdHolder createHolder(int style) {
        AdProvider provider = providers.get(style);
        // Styles other than the two registered keys yield null.
        if (provider == null) {
            return null;
        }
        return provider.createHolder(style);
    }

    @Override
    public AdSlot createSlot(AdRequest2 slot) {
        AdProvider provider1 = selected;
        if (provider1 == null) {
            return null;
        }
        return provider1.createSlot(slot);
    }

    @Override
    public void recordShow(Object config) {
        AdProvider provider1 = selected;
        if (provider1 != null) {
            provider1.recordShow(config);
        }
    }

    @Override
    public void onClick(Activity activity, Object config) {
        AdProvider provider1 = selected;
        if (provider1 != null) {
            provider1.onClick(activity, config);
        }
    }

    @Override
    public void destroy() {
        AdProvider provider1 = selected;
        if (provider1 != null) {
            provider1.destroy();
        }
        Set<Map.Entry<Integer, AdProvider>> entries = providers.entrySet();
        for (Map.Entry<Integer, AdProvider> entry : entries) {
            entry.getValue().destroy();
        }
    }

    AdProvider selected;

    @Override
    public boolean isReady() {
        Set<Map.Entry<Integer, AdProvider>> entries = providers.entrySet();
        boolean ready = false;
        for (Map.Entry<Integer, AdProvider> entry : entries) {
            AdProvider provider = entry.getValue();
            // Providers after the first ready one are not polled, which matters because
            // ScreenRewardVideoAd.isReady updates stored counters when it passes.
            ready = provider.isReady();
            if (ready) {
                selected = provider;
                break;
            }
        }
        return ready;
    }

    @Override
    public int getLayout() {
        return selected.getLayout();
    }

}
