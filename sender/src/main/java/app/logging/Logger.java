/*
 * Declares a named logger with a loggable flag, per-level message methods, and variants that carry
 * a code with extra data, an object, an Exception or a Throwable.
 */
package app.logging;

/** Logger interface. */
public interface Logger {
    String getName();
    boolean isLoggable();

    void debug(final String msg);
    void info(final String msg);
    void warn(final String msg, final Exception ex);
    void error(final String msg);

    void logWithArgs(final String msg, final Integer code, final Object extra);
    void logObject(final Object obj, final String msg);
    void logException(final String msg, final Exception ex);
    void logThrowable(final String msg, final Throwable ex);
}
