package com.tellaza.speektotext.http.livedata;

import androidx.lifecycle.Observer;

/**
 * Hands a successful answer to onSuccess and anything else to onFail with its message.
 */
public class BaseObserver<T extends ApiResponse> implements Observer<T> {

    private final BaseObserverCallBack<T> callBack;

    public BaseObserver(BaseObserverCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onChanged(T t) {
        if (t != null && t.isSuccess()) {
            callBack.onSuccess(t);
        } else {
            callBack.onFail(t == null ? "no response" : t.getMsg());
        }
    }
}
