// Stand-in for Google Cast's CastContext (play-services-cast-framework is not served here): one shared
// context, handed out through a Task that completes on the given executor. It starts no Cast session.
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public class CastContext {
    private static CastContext instance;

    private CastContext() {
    }

    public static synchronized Task<CastContext> getSharedInstance(Context context, Executor executor) {
        if (instance == null) {
            instance = new CastContext();
        }
        CastContext shared = instance;
        return Tasks.call(executor, () -> shared);
    }
}
