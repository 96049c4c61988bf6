/*
 * Method annotation carrying another name. CLASS retention keeps it in class files but not at run
 * time, and @Inherited has no effect on method annotations.
 */
package com.store.multi.meta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface MethodAlias {

    String name();


}
