package com.evveza.adreader.bean.user;

/**
 * The reading preference the server keeps for the user.
 */
public class UserSex {

    private String sex;

    public String getSex() {
        return sex;
    }
}
