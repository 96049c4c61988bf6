/*
 * Integer response codes. Most values from 100 to 500 are named after the HTTP status codes with
 * the same numbers. Others, such as 0, 600 to 900, 5001 and 5002, have local names only. As
 * compile-time constants they are copied into each class that uses them, so changing a value means
 * recompiling every user.
 */
package com.evveza.sea.ad.constant;

public interface ResponseCodes {
    int RESPONSE_OK_ZERO = 0;

    int RESPONSE_CONTINUE = 100;

    int RESPONSE_SWITCHING = 101;

    int RESPONSE_PROCESSING = 102;

    int RESPONSE_SPARE_103 = 103;

    int RESPONSE_OK = 200;

    int RESPONSE_CREATED = 201;

    int RESPONSE_ACCEPTED = 202;

    int RESPONSE_CUSTOM_230 = 230;

    int RESPONSE_CUSTOM_231 = 231;

    int RESPONSE_MOVED_PERMANENTLY = 301;

    int RESPONSE_FOUND = 302;

    int RESPONSE_SEE_OTHER = 303;

    int RESPONSE_NOT_MODIFIED = 304;

    int RESPONSE_BAD_REQUEST = 400;

    int RESPONSE_UNAUTHORIZED = 401;

    int RESPONSE_PAYMENT_REQUIRED = 402;

    int RESPONSE_FORBIDDEN = 403;

    int RESPONSE_NOT_FOUND = 404;

    int RESPONSE_METHOD_NOT_ALLOWED = 405;

    int RESPONSE_NOT_ACCEPTABLE = 406;

    int RESPONSE_PROXY_AUTH = 407;

    int RESPONSE_REQUEST_TIMEOUT = 408;

    int RESPONSE_CONFLICT = 409;

    int RESPONSE_GONE = 410;

    int RESPONSE_LENGTH_REQUIRED = 411;

    int RESPONSE_PRECONDITION_FAILED = 412;

    int RESPONSE_PAYLOAD_TOO_LARGE = 413;

    int RESPONSE_URI_TOO_LONG = 414;

    int RESPONSE_RANGE_NOT_SATISFIABLE = 416;

    int RESPONSE_EXPECTATION_FAILED = 417;

    int RESPONSE_INTERNAL_ERROR = 500;

    int RESPONSE_SERVER_BUSY = 600;

    int RESPONSE_SERVICE_ERROR = 700;

    int RESPONSE_GATEWAY_ERROR = 800;

    int RESPONSE_UPSTREAM_ERROR = 900;

    int RESPONSE_CUSTOM_5001 = 5001;

    int RESPONSE_CUSTOM_5002 = 5002;
}
