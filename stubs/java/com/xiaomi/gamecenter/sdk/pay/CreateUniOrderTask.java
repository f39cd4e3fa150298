/*
 * Stand-in for the Xiaomi SDK's CreateUniOrderTask, which asks Xiaomi's server for an order of
 * the given payment type. There is no such server here: the task reports to its callback that no
 * order was created.
 */
package com.xiaomi.gamecenter.sdk.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

class CreateUniOrderTask extends AsyncTask<Integer, Void, Void> {

    interface Callback {
        void onFailed(int code, String message);
    }

    private final String paymentType;
    private final Callback callback;

    CreateUniOrderTask(Activity activity, String appId, String appKey, MiBuyInfo buyInfo,
                       String paymentType, Callback callback) {
        this.paymentType = paymentType;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        callback.onFailed(-1, "no " + paymentType + " order service");
    }
}
