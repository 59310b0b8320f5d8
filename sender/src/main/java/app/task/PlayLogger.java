package app.task;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import app.support2.Identifier;
import util.ListFactory;

/**
 * A logger that prefixes each message with the process UID and PID and a tag. The prefix also
 * serves as an identifier for {@link ContentBuilder} and {@link Identifier}.
 */
public final class PlayLogger {

  /**
   * Logging tag.
   */
  private static final String PLAY_CORE = "PlayCore";

  public String prefix;

  /**
   * The given prefix is appended after the UID/PID text, not used alone. A null prefix makes
   * concat throw NullPointerException.
   */
  public PlayLogger(String prefix) {
    String uid = com.google.android.gms.ads.internal.client.OutlinedHelpers.concat5("UID: [",
        android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ");
    this.prefix = uid.concat(prefix);
  }

  public static ContentBuilder createContentBuilder() {
    return new ContentBuilder(0);
  }

  /** Formats a single log line with a common prefix and optional formatting args. */
  public static String formatMessage(String prefix, String message, Object... args) {
    // With no args the message is used verbatim, so a literal % in it is not read as a format
    // specifier.
    int argCount = args.length;
    if (argCount > 0) {
      try {
        // Locale.US keeps number formatting independent of the device locale.
        message = String.format(Locale.US, message, args);
      } catch (IllegalFormatException e) {
        Log.e(PLAY_CORE, "Unable to format ".concat(message), e);
        // A format mismatch does not throw from logging. The line is built from the raw message
        // and its args joined by commas.
        message = com.google.android.gms.ads.internal.client.OutlinedHelpers.concat4(message, " [",
            TextUtils.join(", ", args), "]");
      }
    }
    return ListFactory.joinThree(prefix, " : ", message);
  }

  /** Log a debugging message */
  public void logDebug(String message, Object... args) {
    // Formatting runs only when the tag is loggable at this level, so disabled levels skip
    // String.format.
    if (Log.isLoggable(PLAY_CORE, Log.DEBUG)) {
      message = formatMessage(prefix, message, args);
      Log.d(PLAY_CORE, message);
    }
  }

  /** Log an informational message */
  public void logInfo(String message, Object... args) {
    if (Log.isLoggable(PLAY_CORE, Log.INFO)) {
      message = formatMessage(prefix, message, args);
      Log.i(PLAY_CORE, message);
    }
  }

  /** Log an error message */
  public void logErrorMessage(String message, Object... args) {
    if (Log.isLoggable(PLAY_CORE, Log.ERROR)) {
      message = formatMessage(prefix, message, args);
      Log.e(PLAY_CORE, message);
    }
  }

  /** Log an error stack trace */
  public void logError(RemoteException e, String message, Object... args) {
    if (Log.isLoggable(PLAY_CORE, Log.ERROR)) {
      message = formatMessage(prefix, message, args);
      Log.e(PLAY_CORE, message, e);
    }
  }

  /**
   * The builder's content is the prefix as stored, UID/PID text included. The int constructor adds
   * no second UID/PID text.
   */
  public ContentBuilder toBuilder() {
    if (prefix == null) {
      throw new IllegalArgumentException("Purchase token must be set");
    } else {
      ContentBuilder builder = new ContentBuilder(0);
      builder.content = prefix;
      return builder;
    }
  }

  /**
   * A null prefix throws IllegalStateException naming the missing identifier. An empty prefix is
   * accepted.
   */
  public Identifier build() {
    String missing = "";
    if (this.prefix == null) {
      missing = missing + " identifier";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    } else {
      return new Identifier(this.prefix);
    }
  }

  public String getPrefix() {
    return prefix;
  }

  /**
   * Accepts null, after which toBuilder and build throw.
   */
  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  /** Sets the identifier for this logger. Note: The passed in {@code prefix} cannot be null. */
  public void setNonNullPrefix(String prefix) {
    if (prefix == null) {
      throw new NullPointerException("Null identifier");
    } else {
      this.prefix = prefix;
    }
  }

  /**
   * Leaves prefix null, unlike the String constructor.
   */
  public PlayLogger() {}

  public PlayLogger(int ignored) {}
}
