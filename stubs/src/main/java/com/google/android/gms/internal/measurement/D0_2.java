// Stand-in for Firebase Analytics' internal log-event task (Firebase is not served here): records the event locally.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class D0_2 implements Runnable {
    private final J0_2 recorder;
    private final String name;
    private final Bundle params;

    public D0_2(J0_2 recorder, String origin, String name, Bundle params, boolean fromUser) {
        this.recorder = recorder;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        recorder.record(name, params);
    }
}
