package app.billing;

import androidx.lifecycle.OooOo00_2;
import androidx.lifecycle.OooOoo_2;
import androidx.lifecycle.OooOooo_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设置新值时先标记为待处理的 LiveData 事件.
 */
public final class SingleLiveEvent extends OooOoo_2 {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void OooOO0(Object value) {
        // pending is already true while super.OooOO0 runs, because it is set before the value is
        // handed on.
        pending.set(true);
        super.OooOO0(value);
    }

    // 不支持以此方式注册观察者,调用时总是抛出 NullPointerException
    @Override
    public final void OooO0o0(OooOo00_2 owner, OooOooo_2 observer) {
        throw null;
    }
}
