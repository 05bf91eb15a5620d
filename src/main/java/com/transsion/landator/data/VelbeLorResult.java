/*
 * Turns an authorization outcome into an optional user record and an optional credential record,
 * which is either a token or an auth code. Getters return null, or 0 for the lifetime, when the
 * matching record is absent or of the other kind. One constructor reads the user_info and
 * token_info JSON strings from a Bundle; the other takes a raw access token plus user JSON. Both
 * pick a concrete class for each record.
 */
package com.transsion.landator.data;

import android.os.Bundle;
import android.text.TextUtils;

import app.account.model.BasicUserInfo;
import app.account.model.UserProfile;

import java.io.Serializable;

import org.json.JSONObject;

public class VelbeLorResult implements Serializable {

    private VelbeLorInfo authInfo;
    private BasicUserInfo userInfo;

    public VelbeLorResult(Bundle bundle) {
        //解析用户信息
        String userInfo = bundle.getString("user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            // This is a plain substring test on the raw text, so "phone" or "email" appearing
            // anywhere, even inside a value, selects UserProfile.
            if (userInfo.contains("phone") || userInfo.contains("email")) {
                this.userInfo = new UserProfile(userInfo);
            } else {
                this.userInfo = new BasicUserInfo(userInfo);
            }
        }
        //解析令牌信息
        String tokenInfo = bundle.getString("token_info");
        if (!TextUtils.isEmpty(tokenInfo)) {
            // Any occurrence of "auth_code" selects the code variant; everything else goes to
            // PalmTokenInfo, which then decides between its own two JSON shapes.
            if (tokenInfo.contains("auth_code")) {
                this.authInfo = new VelbeLorCodeInfo(tokenInfo);
            } else {
                this.authInfo = new PalmTokenInfo(tokenInfo);
            }
        }
    }

    /**
     * With an empty userInfo, openid stays null, so the open_id key is dropped and the token's
     * openid becomes an empty string, expires_in becomes 7199 and refresh_token an empty string.
     */
    public VelbeLorResult(String tokenInfo, String userInfo) {
        //解析用户信息
        String openid = null;
        if (!TextUtils.isEmpty(userInfo)) {
            this.userInfo = new UserProfile(userInfo);
            openid = ((UserProfile) this.userInfo).openId;
        }
        //解析令牌信息
        try {
            // If building the JSON fails, the exception is swallowed and authInfo stays null, so
            // every token getter returns null or 0.
            this.authInfo = new PalmTokenInfo(new JSONObject()
                    .put("access_token", tokenInfo)
                    .put("open_id", openid)
                    .toString());
        } catch (Exception ignored) {
        }
    }

    public String getAccessToken() {
        if (authInfo instanceof PalmTokenInfo) {
            return ((PalmTokenInfo) authInfo).access_token;
        }
        return null;
    }

    public String getAuthCode() {
        if (authInfo instanceof VelbeLorCodeInfo) {
            return ((VelbeLorCodeInfo) authInfo).authCode;
        }
        return null;
    }

    public String getAvatarUrl() {
        return userInfo != null ? userInfo.avatarUrl : null;
    }

    /**
     * Returns 0 for code-based results as well as when there is no credential.
     */
    public int getExpiresIn() {
        if (authInfo instanceof PalmTokenInfo) {
            return ((PalmTokenInfo) authInfo).expires_in;
        }
        return 0;
    }

    public String getNickName() {
        return userInfo != null ? userInfo.nickName : null;
    }

    /**
     * The open id comes from the credential record, never from userInfo, even when UserProfile
     * carries one.
     */
    public String getOpenid() {
        if (authInfo instanceof VelbeLorCodeInfo) {
            return ((VelbeLorCodeInfo) authInfo).openid;
        } else if (authInfo instanceof PalmTokenInfo) {
            return ((PalmTokenInfo) authInfo).openid;
        }
        return null;
    }

    public String getRefreshToken() {
        if (authInfo instanceof PalmTokenInfo) {
            return ((PalmTokenInfo) authInfo).refresh_token;
        }
        return null;
    }

    public String getUserName() {
        return userInfo != null ? userInfo.userName : null;
    }

    /**
     * Produces, for example, "userName = a;nickName = b;access_token = t;", and omits each section
     * whose record is null.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (userInfo != null) {
            builder.append("userName = ")
                    .append(userInfo.userName)
                    .append(";")
                    .append("nickName = ")
                    .append(userInfo.nickName)
                    .append(";");
        }
        if (authInfo != null) {
            if (authInfo instanceof VelbeLorCodeInfo) {
                VelbeLorCodeInfo authCodeInfo = (VelbeLorCodeInfo) this.authInfo;
                builder.append("auth_code = ")
                        .append(authCodeInfo.authCode)
                        .append(";");
            } else {
                // Any info that is not an auth code is cast to PalmTokenInfo, so another
                // VelbeLorInfo subtype would throw here.
                PalmTokenInfo tokenInfo = (PalmTokenInfo) this.authInfo;
                builder.append("access_token = ")
                        .append(tokenInfo.access_token)
                        .append(";");
            }
        }
        return builder.toString();
    }
}
