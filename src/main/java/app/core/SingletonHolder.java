/*
 * Lazily creates one shared instance together with its HandlerFactory, using double-checked
 * locking.
 */
package app.core;

import common.IndexedAction;

import support.AppUtils;

public final class SingletonHolder extends AppUtils {
    public static final IndexedAction initLock;
    public static volatile SingletonHolder instance;
    public HandlerFactory handlerFactory;

    static {
        initLock = new IndexedAction(1);
    }

    public static SingletonHolder getInstance() {
        SingletonHolder _instance = instance;
        if (_instance != null) {
            return _instance;
        }
        // The volatile field and the second null check make racing first callers build only one
        // instance, fully set up before it is published.
        synchronized (SingletonHolder.class) {
            if (instance == null) {
                SingletonHolder created = new SingletonHolder();
                created.handlerFactory = new HandlerFactory();
                instance = created;
            }
            _instance = instance;
        }
        return _instance;
    }
}
