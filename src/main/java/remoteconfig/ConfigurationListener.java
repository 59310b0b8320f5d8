package remoteconfig;

/**
 * {@link ConfigurationListener} receives notifications about App Configuration changes, failures
 * and throttled requests.
 */
public interface ConfigurationListener {
  /**
   * Called when the App Configuration has been modified.
   * 
   * @param mirrorSessionEntry The {@link MirrorSessionEntry} for this App Configuration
   */
  void onConfigurationModified(MirrorSessionEntry mirrorSessionEntry);

  /**
   * Called when the App Configuration has not been modified.
   * 
   * @param mirrorSessionEntry The {@link MirrorSessionEntry} for this App Configuration
   */
  void onConfigurationUnmodified(MirrorSessionEntry mirrorSessionEntry);

  /**
   * Called when a failure occurs.
   * 
   * @param exception The cause of the failure
   */
  void onFailure(Exception exception);

  /**
   * Called when a request is throttled.
   * 
   * @param duration The requested backoff duration
   */
  void onThrottle(long duration);
}
