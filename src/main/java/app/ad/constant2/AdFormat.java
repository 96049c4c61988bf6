package app.ad.constant2;

/**
 * Plain int constants; nothing limits a format value to these two.
 */
public interface AdFormat {

    int FORMAT_FIRST = 1;
    int FORMAT_SECOND = 2;

}
