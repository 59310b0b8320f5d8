// Stand-in for Amazon Fling/whisperplay (not served here): finds no devices.
package com.amazon.whisperplay.install;

import java.util.concurrent.Future;

public interface RemoteInstallService {
    interface FutureListener<T> {
        void futureIsNow(Future<T> future);
    }

    interface AsyncFuture<T> extends Future<T> {
        void getAsync(FutureListener<T> listener);
    }

    String getUniqueIdentifier();

    AsyncFuture<String> getInstalledPackageVersion(String packageName);
}
