package com.tellaza.speektotext.third;

/**
 * Outcome of a request handed to a third-party app (WeChat). loginSuccess gets the account's
 * openid as token, and the nickname, sex and avatar URL of its profile.
 */
public interface ShareCallBack {

    void loginSuccess(String token, String nickname, String sex, String headImg);

    void shareSuccess(String code);

    void Cancel();

    void Fail(String code);
}
