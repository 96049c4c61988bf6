/*
 * Login view that also reports its entry-point trace and receives the account after a login
 * action.
 */
package com.evveza.adreader.account;

import com.evveza.data.user.UserSaveInfo;

public interface AccountTraceView extends BaseLoginView {

    /**
     * @return 不同的入口，对应不同的来源
     */
    String getTrace();

    /**
     * @param info 登录的账户信息
     */
    void onAccountAction(UserSaveInfo info, int loginType);
}
