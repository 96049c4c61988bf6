/*
 * Declares a type-level annotation, kept at runtime, that makes fields, method return types and
 * parameters inside the annotated type non-null by default.
 */
package annotations.nonnull.members;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifier;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

@Nonnull
@TypeQualifierDefault({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER }) //fields, return types and parameters
@TypeQualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
@interface NonnullMembers {

}
