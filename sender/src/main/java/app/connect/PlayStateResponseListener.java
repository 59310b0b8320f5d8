/*
 * Converts a UPnP transport-state reply into a MediaControl.PlayStateStatus and posts it to the
 * play-state listener; errors are forwarded as they are.
 */
package app.connect;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public final class PlayStateResponseListener implements ResponseListener {
  public final MediaControl.PlayStateListener playStateListener;
  
  /**
   * The service argument is accepted but not kept; only the listener is stored.
   */
  public PlayStateResponseListener(BaseDeviceService service, MediaControl.PlayStateListener argListener) {
    this.playStateListener = argListener;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
    Util.postError(playStateListener, argError);
  }
  
  @Override
  public final void onSuccess(Object argResponseObject) {
    String argResponseObject2 = (String)argResponseObject;
	// Reads the CurrentTransportState value from the raw response text before it is mapped to a
	// play state.
	String transportState = BaseDeviceService.extractValue(argResponseObject2, "CurrentTransportState");
    MediaControl.PlayStateStatus playState = MediaControl.PlayStateStatus.convertTransportStateToPlayStateStatus(transportState);

    Util.postSuccess(playStateListener, playState);
  }
}
