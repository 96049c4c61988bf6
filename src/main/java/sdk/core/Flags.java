/*
 * Holds a single boxed constant whose value is false.
 */
package sdk.core;

public final class Flags {
    public static final Boolean DISABLED = false;
}
