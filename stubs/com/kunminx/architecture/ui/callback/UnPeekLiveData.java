// Stand-in for KunMinX UnPeek-LiveData's UnPeekLiveData (not on Maven Central): the settable ProtectedUnPeekLiveData.
package com.kunminx.architecture.ui.callback;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }
}
