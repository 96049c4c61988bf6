package com.evveza.adreader.bean.shelf;

/**
 * The sign-in entry of the shelf header.
 */
public class UserSignBenefit {

    public SignInBean signIn;

    /**
     * isGeneral 0 is the first-time style.
     */
    public static class SignInBean {

        public String title;
        public String coinDesc;
        public String jumpText;
        public String jumpUrl;
        public int isGeneral;
    }
}
