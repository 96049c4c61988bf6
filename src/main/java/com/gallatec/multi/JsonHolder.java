package com.gallatec.multi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.store.multi.InheritedFieldExclusion;

public final class JsonHolder {
    /**
     * Conf classes extend the beans they store, so a field both declare is written once.
     */
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new InheritedFieldExclusion()).create();
}
