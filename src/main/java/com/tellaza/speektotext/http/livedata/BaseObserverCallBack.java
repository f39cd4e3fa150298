package com.tellaza.speektotext.http.livedata;

import android.util.Log;

public abstract class BaseObserverCallBack<T> {

    public abstract void onSuccess(T t);

    /**
     * Logs the reason; screens that show it to the user do so after calling super.
     */
    public void onFail(String s) {
        Log.w("BaseObserver", "request failed: " + s);
    }
}
