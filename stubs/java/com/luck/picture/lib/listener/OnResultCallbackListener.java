/*
 * Stand-in for PictureSelector's OnResultCallbackListener: receives the picked files, or the
 * cancel when the picker is closed without a choice.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {

    void onResult(List<T> result);

    void onCancel();
}
