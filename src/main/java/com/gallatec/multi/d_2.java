package com.gallatec.multi;

import com.google.gson.Gson;

/**
 * JsonHolder under its obfuscated name.
 */
public final class d_2 {
    public static final Gson b = JsonHolder.GSON;
}
