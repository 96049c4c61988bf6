package sdk.core;

/**
 * Utility class that resolves request parameters through {@link ParamResolver}.
 */
public final class ParamHelper {
    /**
     * Only static methods; not meant to be instantiated.
     */
    private ParamHelper() {
    }

    /**
     * Resolves a request parameter for the given key.
     *
     * @param requestParameter the request parameter.
     * @param key         the key of the parameter.
     * @return the resolved request parameter.
     */
    public static String resolveParam(String requestParameter, String key) {
        // Delegates directly; both arguments are passed through unchanged.
        return ParamResolver.resolve(requestParameter, key);
    }
}
