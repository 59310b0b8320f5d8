package app.task;

import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

// Holds the state of a connection together with its logger.
public final class ConnectionState {

  public PlayLogger logger;

  public ArrayList items;
  public zzu responseBundle;
  public boolean active;
  public boolean finished;


  /**
   * Throws NullPointerException while logger is unset.
   */
  public final String getPrefix() {
    return logger.getPrefix();
  }


  /**
   * Always returns null.
   */
  public final String getPlaceholder() {
    return null;
  }
}
