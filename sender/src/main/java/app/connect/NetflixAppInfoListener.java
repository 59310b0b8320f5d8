/*
 * Second step of a content launch: after the app-info lookup succeeds, sends an app-to-app command
 * to the TV's UDAP command URL whose parameters embed the requested appId as the content id.
 * buildMessageBody wraps the parameter map as a "command" message and ExtendFromServiceCommand
 * sends it; NetflixSessionListener then turns the reply into a LaunchSession for the launch
 * listener.
 */
package app.connect;

import com.connectsdk.core.AppInfo;
import com.connectsdk.core.Util;
import com.connectsdk.service.capability.Launcher;
import com.connectsdk.service.command.ExtendFromServiceCommand;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetflixAppInfoListener implements Launcher.AppInfoListener {
  public final String appId;
  
  public final NetcastDevice device;
  
  public final Launcher.AppLaunchListener listener;
  
  public NetflixAppInfoListener(Launcher.AppLaunchListener listener, String argAppId, NetcastDevice device) {
    this.device = device;
    this.listener = listener;
    this.appId = argAppId;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
    Util.postError(listener, argError);
  }
  
  @Override
  public final void onSuccess(Object argObject) {
    AppInfo appInfo = (AppInfo)argObject;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", appInfo.getId());
      jsonObject.put("name", "Netflix");
    }
    catch (JSONException argJSONException) {
      argJSONException.printStackTrace();
    }
    // Holds this listener as parent so the follow-up reply reaches the same launch listener and
    // device.
    NetflixSessionListener netflixSessionListener = new NetflixSessionListener(this, appInfo);
	NetcastDevice netcastDevice = this.device;
    String requestUrl = netcastDevice.getRequestURL("/udap/api/apptoapp/command/", null);
    HashMap getParams = new HashMap();
    getParams.put("name", "SearchCMDPlaySDPContent");
    getParams.put("content_type", "1");
    getParams.put("conts_exec_type", "20");
    getParams.put("conts_plex_type_flag", "N");
    getParams.put("conts_search_id", "2023237");
    getParams.put("conts_age", "18");
    getParams.put("exec_id", "netflix");
    // The appId is spliced into this already URL-encoded item id as the title to play.
    getParams.put("item_id", "-Q m=http%3A%2F%2Fapi.netflix.com%2Fcatalog%2Ftitles%2Fmovies%2F" + appId + "&amp;source_type=4&amp;trackId=6054700&amp;trackUrl=https%3A%2F%2Fapi.netflix.com%2FAPI_APP_ID_6261%3F%23Search%3F");
    getParams.put("app_type", "");
    // The request body is built only from getParams; the listener receives the reply to this send.
    String getData = NetcastDevice.buildMessageBody(getParams, "command");
    new ExtendFromServiceCommand(netcastDevice, requestUrl, getData, netflixSessionListener).send();
  }
}
