/*
 * Each local failure code is paired with its message. The codes are negative, from -100810 to
 * -100816, so they never equal an HTTP status or the -1 that AdHttpClient reports. AdLoader hands
 * these pairs to ResponseCallback.onFailure when parsing, instantiation or material checks fail.
 */
package app.ad.constant;

public interface ErrorCodes {

    int ERROR_CODE_REQUEST_LIMIT = -100810;
    String ERROR_MSG_REQUEST_LIMIT = "request limit";

    int ERROR_CODE_NO_DEVICE_ID = -100811;
    String ERROR_MSG_NO_DEVICE_ID = "lack device identification can not request ad";

    int ERROR_CODE_JSON_NULL = -100812;
    String ERROR_MSG_JSON_NULL = "json to object is null";

    int ERROR_CODE_DATA_NULL = -100813;
    String ERROR_MSG_DATA_NULL = "data bean is null";

    int ERROR_CODE_NEW_INSTANCE = -100814;
    String ERROR_MSG_NEW_INSTANCE = "newInstance exception";

    int ERROR_CODE_NOT_REWRITTEN = -100815;
    String ERROR_MSG_NOT_REWRITTEN = "not rewrite function";

    int ERROR_CODE_NO_MATERIAL = -100816;
    String ERROR_MSG_NO_MATERIAL = "no_material_ad";

}
