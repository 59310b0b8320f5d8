// Stand-in for a Firebase Remote Config internal, as the receiver's FirebaseConfigManage names it (Firebase is not served here): the direct executor.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public enum p_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
