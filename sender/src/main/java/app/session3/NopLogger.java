/*
 * Logger that discards every message: each logging method has an empty body, isLoggable returns
 * false and getName reports NOP. One shared instance is exposed as a static field.
 */
package app.session3;

import java.io.Serializable;

import app.logging.Logger;

public final class NopLogger implements Logger, Serializable {

    public static final NopLogger instance = new NopLogger();

    @Override
    public final void info(String msg) {
    }
    @Override
    public final void debug(String msg) {
    }

    /**
     * Callers that check this first never build a message for this logger.
     */
    @Override
    public final boolean isLoggable() {
        return false;
    }
    @Override
    public final void error(String msg) {
    }

    @Override
    public final void warn(String msg, Exception e) {
    }

    @Override
    public final void logWithArgs(String msg, Integer arg1, Object arg2) {
    }

    @Override
    public final void logObject(Object o, String msg) {
    }

    @Override
    public final void logThrowable(String msg, Throwable e) {
    }

    @Override
    public final String getName() {
        return "NOP";
    }

    @Override
    public final String toString() {
        // Gives the runtime class name followed by (NOP).
        return this.getClass().getName() + "(NOP)";
    }

    @Override
    public final void logException(String msg, Exception e) {
    }


}
