package annotations.nonnull.members;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Makes parameters in this scope non-null by default, see
 * {@link javax.annotation.ParametersAreNonnullByDefault}.
 */
@com.google.errorprone.annotations.CheckReturnValue
@ParametersAreNonnullByDefault
interface NonnullParamsScope {
}
