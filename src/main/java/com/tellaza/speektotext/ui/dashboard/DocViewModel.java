/*
 * Holds one text in LiveData, given a fixed string when the model is created and exposed read-only
 * through getText.
 */
package com.tellaza.speektotext.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DocViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public DocViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
