/*
 * Source codes 0 to 3, where 0 means none; the annotation is gone after compilation.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标识广告的来源
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdSource {

    int SOURCE_NONE = 0;
    int SOURCE_FIRST = 1;
    int SOURCE_SECOND = 2;
    int SOURCE_THIRD = 3;

}
