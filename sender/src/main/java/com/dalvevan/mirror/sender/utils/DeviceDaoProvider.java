/*
 * A zero-argument Kotlin function that returns the device DAO of the upload database it was built
 * with. A lazy holder can use it to put off creating that DAO until first use.
 */
package com.dalvevan.mirror.sender.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/* Supplies the lazily created device DAO of the upload database. */
public final class DeviceDaoProvider extends Lambda implements Function0 {
    public final PrivateDeviceSearchManager.UploadSearchedDeviceDatabase this$0;

    public DeviceDaoProvider(PrivateDeviceSearchManager.UploadSearchedDeviceDatabase uploadSearchedDeviceDatabase) {
        super(0);
        this.this$0 = uploadSearchedDeviceDatabase;
    }

    @Override
    public final Object invoke() {
        return this.this$0.getDeviceDao();
    }
}
