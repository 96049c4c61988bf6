/*
 * Makes parameters in this scope non-null by default and asks for return values to be used.
 */
package annotations.nonnull.core;

import javax.annotation.ParametersAreNonnullByDefault;

@com.google.errorprone.annotations.CheckReturnValue
@ParametersAreNonnullByDefault
interface NonnullParams {
}
