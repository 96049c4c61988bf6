/*
 * Error codes for the ad SDK, each paired with a message or a string resource id. The codes are
 * compile-time int constants, but most messages come from YYUtils.getString with AdManager's app
 * context. Those messages are resolved once, when the interface is first initialized, and keep
 * that text for the rest of the process.
 */
package com.evveza.sea.ad.constant;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.R;

/**
 * 此类的作用是放异常代码
 */

public interface ErrorCodes {

    int ERR_CODE_20000 = 20000;

    int ERR_NO_SLOT = 20001;

    String ERR_NO_SLOT_MSG = YYUtils.getString(AdManager.getAppContext(), R.string.yyad_no_slot);

    int ERR_NO_SCENE = 20003;

    /**
     * Unlike its neighbours this holds a resource id rather than text, so callers must resolve the
     * message themselves.
     */
    int ERR_NO_SCENE_RES = R.string.yyad_no_scene;

    int ERR_TYPE = 20004;

    String ERR_TYPE_MSG = YYUtils.getString(AdManager.getAppContext(), R.string.yyad_type_error);

    int ERR_NO_FIT_AD = 20005;

    String ERR_NO_FIT_MSG = YYUtils.getString(AdManager.getAppContext(), R.string.yyad_no_fit_ad);

    int ERR_CONTEXT_NULL = 20006;

    String ERR_CONTEXT_NULL_MSG = YYUtils.getString(AdManager.getAppContext(), R.string.yyad_context_null);

    int ERR_CALL_FUNC = 20007;

    String ERR_CALL_FUNC_MSG = YYUtils.getString(AdManager.getAppContext(), R.string.yyad_call_function_error);

    int ERR_NO_ACCESS = 20008;

    String ERR_NO_ACCESS_MSG = "no access this cp";

    int ERR_CODE_20009 = 20009;

    int ERR_INIT_FAIL = 20010;

    String ERR_INIT_FAIL_MSG = "init sdk not success";

    int ERR_CONFIG_LOAD = 20011;

    String ERR_CONFIG_LOAD_MSG = "config load fail";

    int ERR_CONFIG_INVALID = 20012;

    String ERR_CONFIG_INVALID_MSG = "ad config invalid";

    int ERR_CODE_30000 = 30000;

    int ERR_CODE_30001 = 30001;
}
