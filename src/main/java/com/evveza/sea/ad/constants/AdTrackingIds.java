/*
 * Holds string tracking IDs, mostly hyphenated number triples whose constant names mirror their
 * values. It also holds the event names "show" and "click", a reader deep-link URI and four reader
 * placement names. Each ID value is distinct, so a reported string maps back to one constant.
 */
package com.evveza.sea.ad.constants;

public interface AdTrackingIds {
    String ID_12_3_14 = "12-3-14";
    String ID_12_3_17 = "12-3-17";

    String ID_12_3_18 = "12-3-18";
    String ID_12_3_19 = "12-3-19";


    String ID_12_3_20 = "12-3-20";
    String ID_12_3_21 = "12-3-21";

    String ID_12_27_1 = "12-27-1";
    String ID_12_27_2 = "12-27-2";
    String ID_12_27_3 = "12-27-3";
    String ID_12_27_4 = "12-27-4";
    String ID_12_27_5 = "12-27-5";
    String ID_12_23_3 = "12-23-3";
    String ID_12_23_4 = "12-23-4";

    String ID_12_23_8 = "12-23-8";
    String ID_12_23_6 = "12-23-6";

    String ID_12_16_1 = "12-16-1";
    String ID_12_3_15 = "12-3-15";
    String ID_12_3_16 = "12-3-16";

    String ID_12_3_22 = "12-3-22";
    String ID_12_3_23 = "12-3-23";
    String ID_12_3_24 = "12-3-24";
    String ID_12_3_25 = "12-3-25";

    String ID_30_3_1 = "30-3-1";

    String ID_30_3_2 = "30-3-2";
    String ID_30_3_3 = "30-3-3";

    String ID_66_1_1 = "66-1-1";
    String ID_46_1_1 = "46-1-1";

    String ID_66_1_2 = "66-1-2";
    String ID_46_1_2 = "46-1-2";

    String ID_12_52_1 = "12-52-1";

    String ID_46_2_1 = "46-2-1";
    String ID_12_62_1 = "12-62-1";
    String ID_4_2_1 = "4-2-1";
    String ID_12_62_2 = "12-62-2";
    String EVENT_SHOW = "show";

    String ID_12_62_3 = "12-62-3";
    String EVENT_CLICK = "click";
    String ID_12_62_4 = "12-62-4";
    String ID_12_28_5 = "12-28-5";

    String ID_12_66_1 = "12-66-1";
    String ID_12_28_6 = "12-28-6";

    String ID_77_2_1 = "77-2-1";
    String ID_12_28_8 = "12-28-8";
    String ID_12_28_9 = "12-28-9";
    String ID_12_28_10 = "12-28-10";
    String ID_12_28_7 = "12-28-7";

    /**
     * URI on the app's own "evveza" scheme; the READER_ names that follow are plain placement
     * strings, not URIs.
     */
    String BOOK_READ_URL = "evveza://bookStore/bookRead";
    String READER_SCREEN = "reader_screen";
    String READER_OPEN = "reader_open";
    String READER_BANNER = "reader_banner";
    String READER_CHAPTER = "reader_chapter";

    String ID_12_3_1 = "12-3-1";
    String ID_12_3_2 = "12-3-2";
    String ID_12_3_3 = "12-3-3";

    String ID_12_3_4 = "12-3-4";
    String ID_12_3_13 = "12-3-13";
    String ID_12_3_5 = "12-3-5";

    String ID_12_3_6 = "12-3-6";

    String ID_12_3_7 = "12-3-7";
    String ID_12_3_8 = "12-3-8";
}
