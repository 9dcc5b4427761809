/*
 * Holds the title text for the sampling screen as observable LiveData, starting at "0/0" until the
 * fragment's own page label replaces it.
 */
package com.dorbemex.gcycaas.oilix.ui.sampling;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SamplingViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public SamplingViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("0/0");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
