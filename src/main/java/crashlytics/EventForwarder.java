/*
 * Acts either as a result sink that records a timestamped entry in an event log, or as a task
 * continuation that passes the finished task to config internals. The untyped key and value fields
 * are cast differently for each role, so which objects are passed in decides which role works.
 */
package crashlytics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import app.support2.SupportInfo;

import providers.Provider;
import providers.ResultSink;

import config.ConfigInternals;

/**
 * Serves two callbacks; the meaning of {@code key} and {@code value} depends on which one is used.
 */
public final  class EventForwarder
        implements ResultSink, Continuation {
    public EventForwarder(Object obj, long j, Object obj2) {
        this.key = obj;
        this.timestamp = j;
        this.value = obj2;
    }

    /**
     * Key must be a String and value a SupportInfo, or the casts throw ClassCastException.
     */
    @Override
    public void deliverResult(Provider provider) {
        ((EventLog) provider.get()).record((String) this.key, this.timestamp, (SupportInfo) this.value);
    }

    /**
     * Here key must be a ConfigInternals and value a HashMap, and whatever process returns becomes
     * the continuation's result.
     */
    @Override
    public Object then(Task task) {
        return ((ConfigInternals) this.key).process(task, this.timestamp, (HashMap) this.value);
    }

    public final Object key;
    public final long timestamp;
    public final Object value;
}
