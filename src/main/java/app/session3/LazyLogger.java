/*
 * Logger that forwards each call to a delegate chosen anew on every call: the volatile delegate
 * field once set, otherwise the shared NopLogger when silent, otherwise a SocketLogger made on
 * first need and given the constructor's queue. Because the choice is remade per call, setting
 * delegate later redirects all following calls without rebuilding this object. equals and hashCode
 * rest on name only. checkLogMethod caches whether the delegate's class has a public
 * log(LogRecord) method.
 */
package app.session3;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

import app.encoding.SocketLogger;
import app.logevent.LogRecord;
import app.logging.Logger;

public final class LazyLogger implements Logger {
    public final String name;
    public final LinkedBlockingQueue queue;
    public final boolean silent;

    /**
     * Volatile so a delegate set on one thread is seen by other threads calling the log methods.
     */
    public volatile Logger delegate;
    public Boolean logMethodFound;
    public Method logMethod;
    public SocketLogger fallbackWorker;
    
    public LazyLogger(String name, LinkedBlockingQueue queue, boolean silent) {
        this.name = name;
        this.queue = queue;
        this.silent = silent;
    }

    public final Logger getDelegate() {
        Logger logger;
        if (this.delegate != null) {
            logger = this.delegate;
        } else if (this.silent) {
            logger = NopLogger.instance;
        } else {
            // Until a delegate is set, calls go to a logger backed by the queue.
            if (this.fallbackWorker == null) {
                SocketLogger worker = new SocketLogger();
                worker.thread = this;
                worker.socket = this.name;
                worker.queue = this.queue;
                this.fallbackWorker = worker;
            }

            logger = this.fallbackWorker;
        }

        return logger;
    }

    @Override
    public final void info(String msg) {
        this.getDelegate().info(msg);
    }

    @Override
    public final void debug(String msg) {
        this.getDelegate().debug(msg);
    }

    @Override
    public final boolean isLoggable() {
        return this.getDelegate().isLoggable();
    }

    @Override
    public final void logWithArgs(String msg, Integer arg1, Object arg2) {
        Logger logger = this.getDelegate();
        logger.logWithArgs(msg, arg1, arg2);
    }

    @Override
    public final void warn(String msg, Exception e) {
        this.getDelegate().warn(msg, e);
    }

    @Override
    public final void logObject(Object o, String msg) {
        this.getDelegate().logObject(o, msg);
    }

    @Override
    public final void logThrowable(String msg, Throwable e) {
        this.getDelegate().logThrowable(msg, e);
    }

    @Override
    public final void logException(String msg, Exception e) {
        this.getDelegate().logException(msg, e);
    }

    // Looks up (once) whether the delegate has a log(LogRecord) method.
    public final boolean checkLogMethod() {
        // The Boolean stays null until the first lookup, so later calls return the cached answer
        // without reflection.
        if (this.logMethodFound != null) {
            return logMethodFound;
        } else {
            try {
                // getMethod finds only public methods, inherited ones included; delegate must be
                // non-null here, since the fallback is not consulted.
                this.logMethod = this.delegate.getClass().getMethod("log", LogRecord.class);
                this.logMethodFound = Boolean.TRUE;
            } catch (NoSuchMethodException e) {
                this.logMethodFound = Boolean.FALSE;
            }

            return this.logMethodFound;
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void error(String msg) {
        this.getDelegate().error(msg);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && LazyLogger.class == other.getClass()) {
            LazyLogger that = (LazyLogger)other;
            return this.name.equals(that.name);
        } else {
            return false;
        }
    }


}
