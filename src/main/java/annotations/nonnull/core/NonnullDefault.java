package annotations.nonnull.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifier;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

/**
 * This annotation can be applied to a type to change the default <i>nullness</i>
 * qualifier which is applied to types or type members (fields, return types of
 * methods) or parameters in that scope when the user didn't explicitly declare a
 * strategy. Similar to specify {@link Nonnull} for a type in a certain scope.
 */
@Nonnull
@TypeQualifierDefault({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@TypeQualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@interface NonnullDefault {
}
