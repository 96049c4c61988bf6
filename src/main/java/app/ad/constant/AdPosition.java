/*
 * Position codes run 0 to 4; with source retention the annotation only marks int values for
 * tooling.
 */
package app.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于标识广告显示的位置
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPosition {
    int POSITION_TOP = 0;
    int POSITION_BOTTOM = 1;
    int POSITION_LEFT = 2;
    int POSITION_RIGHT = 3;
    int POSITION_CENTER = 4;
}
