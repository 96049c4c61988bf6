/*
 * Two int format codes, 1 and 2, held as interface constants.
 */
package app.ad.constant;

public interface AdFormat {

    int FORMAT_FIRST = 1;
    int FORMAT_SECOND = 2;

}
