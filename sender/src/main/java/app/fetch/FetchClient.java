/*
 * Base class that keeps a list of fetch-result listeners and declares typed lookups of
 * configuration values by key, which subclasses supply.
 */
package app.fetch;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * FetchClient 管理提取结果监听器,并提供按键读取配置值的接口.
 */
public abstract class FetchClient {
    /**
     * Copy-on-write, so the list can be iterated while listeners register or unregister without
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<OnFetchResultListener> listeners =
            new CopyOnWriteArrayList<>();

    public final CopyOnWriteArrayList<OnFetchResultListener> getListeners() {
        return listeners;
    }

    public final void registerOnFetchResultListener(OnFetchResultListener onFetchResultListener) {
        Intrinsics.checkNotNullParameter(onFetchResultListener, "onFetchResultListener");
        // A listener already present by equals is skipped, so registering it twice leaves a single
        // entry.
        if (!getListeners().contains(onFetchResultListener)) {
            getListeners().add(onFetchResultListener);
        }
    }

    public final void unregisterOnFetchResultListener(OnFetchResultListener onFetchResultListener) {
        Intrinsics.checkNotNullParameter(onFetchResultListener, "onFetchResultListener");
        // Unregistering a listener that is not present does nothing.
        if (getListeners().contains(onFetchResultListener)) {
            getListeners().remove(onFetchResultListener);
        }
    }

    /**
     * 获取键对应的字符串值.
     *
     * @param key 配置参数键
     */
    public abstract String getString(String key);

    /**
     * 获取键对应的布尔值.
     *
     * @param key 配置参数键
     */
    public abstract boolean getBoolean(String key);

    /**
     * 获取键对应的长整型值.
     *
     * @param key 配置参数键
     */
    public abstract long getLong(String key);
}
