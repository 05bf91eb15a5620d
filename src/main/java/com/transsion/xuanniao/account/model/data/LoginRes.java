package com.transsion.xuanniao.account.model.data;

import java.io.Serializable;
import java.util.ArrayList;

/** Reply of a sign-in: the tokens, the account, and the third-party accounts merged into it. */
public class LoginRes implements Serializable {
    public SdkToken token;
    public AccountRes account;
    private ArrayList<AuthorizeThird> loginedThird;

    public ArrayList<AuthorizeThird> getLoginedThird() {
        return loginedThird;
    }

    /** Access and refresh token of the account server. */
    public static class SdkToken implements Serializable {
        public String accessToken;
        public String refreshToken;
    }

    /** A third-party account that has signed in before. */
    public static class AuthorizeThird implements Serializable {
        public String displayName;
    }
}
