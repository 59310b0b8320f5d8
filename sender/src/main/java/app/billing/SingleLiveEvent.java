/*
 * MediatorLiveData that sets pending to true on every setValue, before the value is stored and
 * dispatched to observers.
 */
package app.billing;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设置新值时先标记为待处理的 LiveData 事件.
 */
public final class SingleLiveEvent extends MediatorLiveData {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void setValue(Object value) {
        // Set before super.setValue dispatches synchronously, so observers already see pending as
        // true; postValue also ends in setValue on the main thread.
        pending.set(true);
        super.setValue(value);
    }

    // 不支持以此方式注册观察者,调用时总是抛出 NullPointerException
    @Override
    public final void observe(LifecycleOwner owner, Observer observer) {
        throw null;
    }
}
