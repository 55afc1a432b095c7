// Stand-in for KunMinX UnPeek-LiveData's ProtectedUnPeekLiveData (not on Maven Central): a LiveData whose observers
// get only values set after they subscribed (no replay of the last value).
package com.kunminx.architecture.ui.callback;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import java.util.concurrent.atomic.AtomicInteger;

public class ProtectedUnPeekLiveData<T> extends LiveData<T> {
    private final AtomicInteger version = new AtomicInteger();

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        int since = version.get();
        return t -> {
            if (version.get() > since) observer.onChanged(t);
        };
    }

    @Override
    protected void setValue(T value) {
        version.incrementAndGet();
        super.setValue(value);
    }
}
