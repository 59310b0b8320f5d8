package app.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

import app.support2.Content;
import util.ListFactory;

/**
 * Holds a content string that can be built into a {@link Content} or a {@link PlayLogger}, and logs
 * informational messages prefixed with it.
 */
public final class ContentBuilder {

  /**
   * Logging tag.
   */
  private static final String PLAY_CORE = "PlayCore";

  public String content;

  /**
   * Content gets the same UID/PID text that PlayLogger adds to its prefix. A null content makes
   * concat throw NullPointerException.
   */
  public ContentBuilder(String content) {
    String uid = com.google.android.gms.ads.internal.client.OutlinedHelpers.concat5("UID: [",
        android.os.Process.myUid(), "]  PID: [", android.os.Process.myPid(), "] ");
    this.content = uid.concat(content);
  }

  public static PlayLogger createPlayLogger() {
    return new PlayLogger(0);
  }

  /** Formats a single log line with a common prefix and optional formatting args. */
  public static String formatMessage(String prefix, String message, Object... args) {
    int argCount = args.length;
    if (argCount > 0) {
      try {
        message = String.format(Locale.US, message, args);
      } catch (IllegalFormatException e) {
        Log.e(PLAY_CORE, "Unable to format ".concat(message), e);
        message = com.google.android.gms.ads.internal.client.OutlinedHelpers.concat4(message, " [",
            TextUtils.join(", ", args), "]");
      }
    }
    return ListFactory.joinThree(prefix, " : ", message);
  }

  /**
   * The logger's prefix is taken directly from content, which already holds UID/PID text if the
   * String constructor built it.
   */
  public PlayLogger newPlayLogger() {
    if (content == null) {
      throw new IllegalArgumentException("Purchase token must be set");
    } else {
      PlayLogger logger = new PlayLogger(0);
      logger.prefix = content;
      return logger;
    }
  }

  /**
   * A null content throws IllegalStateException. An empty string is accepted.
   */
  public Content build() {
    String missing = "";
    if (this.content == null) {
      missing = missing + " content";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    } else {
      return new Content(this.content);
    }
  }

  public String getContent() {
    return content;
  }

  /**
   * Accepts null, after which build and newPlayLogger throw.
   */
  public void setContent(String content) {
    this.content = content;
  }

  /** Sets the content. Note: The passed in {@code content} cannot be null. */
  public void setNonNullContent(String content) {
    if (content == null) {
      throw new NullPointerException("Null content");
    } else {
      this.content = content;
    }
  }

  /** Log an informational message */
  public void logInfo(String message, Object... args) {
    if (Log.isLoggable(PLAY_CORE, Log.INFO)) {
      message = formatMessage(content, message, args);
      Log.i(PLAY_CORE, message);
    }
  }

  /**
   * Leaves content null, unlike the String constructor.
   */
  public ContentBuilder() {}

  public ContentBuilder(int ignored) {}
}
