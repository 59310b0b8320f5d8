/*
 * Routes each response to one of eight flows picked by the action code, with target and listener
 * cast per flow: 0 app list (NetcastDevice, ResponseListener), 1 pairing (NetcastDevice, key
 * String), 2 device info and 3 text edit (ConnectionSession with ServiceDescription or text
 * String), 4 channel icon (ConnectionSession, ChannelInfo2), 5 pair-code display
 * (PinStatusListener), 6 reconnect and default pairing step 0 (SamsungLegacyTvService,
 * ResponseListener). A mismatched code and object pair fails with ClassCastException.
 */
package app.connect;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.BitmapFactory;

import com.connectsdk.core.Util;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.netcast.NetcastApplicationsParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

import app.mirror.device.ChannelInfo2;
import app.connect.control.TokenCache2;
import com.connectsdk.device.ConnectableDevice;
import okhttp3.WebSocket;

// Shared response listener; the action code selects which request it answers and how target and listener are used.
public final class MultiStepResponseListener implements ResponseListener {

  /**
   * Selects the branch in both onError and onSuccess; values other than 0 to 6 use the default
   * branch.
   */
  public final int action;
  /**
   * The object the response acts on; its required type depends on action.
   */
  public final Object target;
  /**
   * Not always a callback: for actions 1 and 3 it is a String, for 2 a ServiceDescription, for 4 a
   * ChannelInfo2.
   */
  public final Object listener;
  
  public MultiStepResponseListener(int argAction, Object argTarget, Object argListener) {
	this.action = argAction;  
	this.target = argTarget;
    this.listener = argListener;
  }
  
  @Override
  public final void onError(ServiceCommandError argError) {
	switch(action) {
	case 0:
		Util.postError((ResponseListener)listener, argError);
        return;
	// A failed pairing stores an empty token for the device UUID and sets pairingState to 1, then
	// tells the device's ConnectableDevice if one is set.
	case 1:
		NetcastDevice device = (NetcastDevice)target;
        device.pairingState = 1;
        TokenCache2.saveToken(device.serviceDescription.getUUID(), "");
	    ConnectableDevice deviceListener = device.device;
	    if (deviceListener != null) {
	      deviceListener.onPairingFailed(device, argError);
	    }
	    return;
	// The info request is over, so the session's WebSocket is closed with normal-closure code 1000
	// and the reference dropped.
	case 2:
		    ServiceDescription argResponse = (ServiceDescription)listener;
		    Intrinsics.checkNotNullParameter(argResponse.getIpAddress() + " -> " + argResponse.getFriendlyName() + ((ConnectionSession)target).pendingCommands.size() + " newInstance requestDeviceInfo onError " + argError, "msg");
		    ConnectionSession rokuService = (ConnectionSession)target;
		    WebSocket webSocket = rokuService.webSocket;
		    if (webSocket != null) {
		      webSocket.close(1000, "bye");
		    }
		    rokuService.webSocket = null;
		    return;
	// With no text-edit id, the text is sent as characters instead of set on an edit field.
	case 3:
		ConnectionSession rokuService2 = (ConnectionSession)target;
        rokuService2.textEditId = "";
        ConnectionSession rpService = (ConnectionSession)target;
        String stringValue = (String)listener;
        rpService.sendTextChars(stringValue);
	    return;
	// Proceeds with the session's icon fetching even though this icon failed, as onSuccess does.
	case 4:
		((ConnectionSession)target).fetchChannelIcon();
		return;
	case 5:
		    Intrinsics.checkNotNullParameter("showPairCodeOnScreen: " + (String)listener, "msg");
		    PinStatusListener pinListener = (PinStatusListener)target;
	        SamsungLegacyTvService.handleError(pinListener.device, argError);
	        return;
	case 6:
		Intrinsics.checkNotNullParameter("tryToReconnectDevice pair: " + argError, "msg");
		((SamsungLegacyTvService)target).cleanup();
		return;
	// Pairing step 0 failure is handed to failPairing together with the waiting listener.
	default:
		Intrinsics.checkNotNullParameter("pairStep0 onError " + argError, "msg");
		SamsungLegacyTvService smService = ((SamsungLegacyTvService)target);
	    ResponseListener pairingResponse = (ResponseListener) listener;
	    smService.failPairing(pairingResponse, argError);
	    return;
	}
  }
  
  private final void logError(ServiceCommandError paramServiceCommandError)
  {
  }
  
  @Override
  public final void onSuccess(Object argResponse) {
	  JSONArray jsonArray = null;
	  switch(action) {
	  case 0:
		  String argResponse2 = (String)argResponse;
		    NetcastDevice device = (NetcastDevice)target;
		    device.getClass();
		    // jsonArray stays null on an empty response or when parsing throws, which leads to the
		    // error post below.
		    if ((argResponse2 != null) && (!argResponse2.isEmpty()))
		    {
		      SAXParserFactory factory = SAXParserFactory.newInstance();
		      try
		      {
		        InputStream stream = new ByteArrayInputStream(argResponse2.getBytes("UTF-8"));
		        SAXParser saxParser = factory.newSAXParser();
		        NetcastApplicationsParser applicationsParser = new NetcastApplicationsParser();
		        saxParser.parse(stream, applicationsParser);
		        jsonArray = applicationsParser.getApplications();
		      }
		      catch (ParserConfigurationException localParserConfigurationException)
		      {
		        localParserConfigurationException.printStackTrace();
		      }
		      catch (SAXException localSAXException)
		      {
		        localSAXException.printStackTrace();
		      }
		      catch (IOException localIOException)
		      {
		        localIOException.printStackTrace();
		      }
		    }
		    if (jsonArray != null)
		    {
		      ArrayList applications = new ArrayList();
		      for (int i = 0; i < jsonArray.length(); i++) {
		        // A JSONException skips only the entry at that index; the rest of the list is
		        // still built.
		        try
		        {
		          JSONObject jsonObject = jsonArray.getJSONObject(i);
		          String title = jsonObject.optString("title");
		          String iconName = jsonObject.optString("icon_name");
		          // Only icon names that end in .png (any case) and contain a slash are rewritten.
		          // Example: "/icons/Guide.png" becomes "Guide", used as the title if the title is
		          // empty, and matches GUIDE.
		          if ((!iconName.isEmpty()) && (iconName.toUpperCase().endsWith(".PNG")) && (iconName.contains("/")))
		          {
		            iconName = iconName.substring(iconName.lastIndexOf("/") + 1).replace(".png", "").replace(".PNG", "");
		            if (title.isEmpty()) {
		              title = iconName;
		            }
		            // Records the app id on the device's guide or manual channel; GUIDE is checked
		            // first, so a name containing both words only sets the guide channel.
		            if ((iconName.toUpperCase().contains("GUIDE")) && (!jsonObject.optString("id").isEmpty()))
		            {
		              ChannelInfo2 cInfo = device.guideChannel;
		              String str = jsonObject.optString("id");
		              cInfo.getClass();
		              Intrinsics.checkNotNullParameter(str, "<set-?>");
		              cInfo.channelId = str;
		            }
		            else if ((iconName.toUpperCase().contains("MANUAL")) && (!jsonObject.optString("id").isEmpty()))
		            {
		              ChannelInfo2 cInfo2 = device.manualChannel;
		              String str2 = jsonObject.optString("id");
		              cInfo2.getClass();
		              Intrinsics.checkNotNullParameter(str2, "<set-?>");
		              cInfo2.channelId = str2;
		            }
		          }
		          // Every entry, rewritten or not, becomes a ChannelInfo2 of device UUID, app id,
		          // title and an icon URL built from the id and title.
		          String id = device.serviceDescription.getUUID();
		          String eid = jsonObject.optString("id");
		          applications.add(new ChannelInfo2(id, eid, title, NetcastDevice.buildIconUrl(device, jsonObject.optString("id"), title)));
		        }
		        catch (JSONException e)
		        {
		          e.printStackTrace();
		        }
		      }
		      ResponseListener responseListener = (ResponseListener)this.listener;
		      Util.postSuccess(responseListener, (Object)applications);
		    }
		    else
		    {
		      Util.postError((ResponseListener)this.listener, new ServiceCommandError(0, "Could not parse application list", null));
		    }
		    return;
	  // Successful pairing saves the key under the device UUID, sets pairingState to 3 and marks
	  // the device connected before reporting success, connecting the mouse and calling onPaired.
	  case 1:
		  NetcastDevice device2 = (NetcastDevice)target;
	        device2.pairingState = 3;
	        String pairingKey = (String)listener;
	        TokenCache2.saveToken(device2.serviceDescription.getUUID(), pairingKey);
	        device2.connected = true;
	        device2.reportConnectionSuccess();
	        device2.connectMouse();
	        device2.onPaired(null);
		return;
	  case 2:
		  ServiceDescription description = (ServiceDescription)listener;
		    Intrinsics.checkNotNullParameter(description.getIpAddress() + " -> " + description.getFriendlyName() + " newInstance requestDeviceInfo onSuccess ", "msg");
		    ConnectionSession rokuService = (ConnectionSession)target;
		    // The socket is closed only when no commands are waiting, so queued work can still use
		    // it.
		    if (rokuService.pendingCommands.isEmpty())
		    {
		      WebSocket webSocket = rokuService.webSocket;
		      if (webSocket != null) {
		        webSocket.close(1000, "bye");
		      }
		      rokuService.webSocket = null;
		    }
		    return;
	  // The response is the text-edit id; it is stored on the session and passed with the text to
	  // setTextEditText.
	  case 3:
		  String argResponse3 = (String)argResponse;
		    ConnectionSession rokuService2 = (ConnectionSession)target;
		    rokuService2.textEditId = argResponse3;
	        ConnectionSession rp = (ConnectionSession)target;
	        String stringValue = (String)listener;
	        rp.setTextEditText(stringValue, argResponse3);
		return;
	  case 4:
		  // Only a non-empty byte array is decoded into the channel's bitmap; any other response
		  // leaves the icon as it was.
		  if ((argResponse instanceof byte[]))
		    {
		      byte[] bytes = (byte[])argResponse;
		      if (bytes.length > 0)
		      {
		    	ChannelInfo2 cInfo = (ChannelInfo2)listener;
		        Intrinsics.checkNotNullParameter("Response icon " + cInfo.channelName + "  " + cInfo.channelId, "msg");
		        cInfo.icon = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		      }
		    }
		  // Called whether or not an icon was decoded, so the session goes on fetching the same
		  // way as on error.
		  ConnectionSession rokuService3 = (ConnectionSession)target;
		  rokuService3.fetchChannelIcon();
		break;
	  // Confirms the pair code is shown by running DispatchRunnable with code 0 for the service on
	  // the UI thread.
	  case 5:
		  Intrinsics.checkNotNullParameter("showPairCodeOnScreen: " + argResponse, "msg");
		    SamsungLegacyTvService d = ((PinStatusListener)target).device;
		    d.getClass();
		    Runnable curRunnable = new DispatchRunnable(d, 0);
		    Util.runOnUI(curRunnable);
		    return;
	  case 6:
		  Intrinsics.checkNotNullParameter("tryToReconnectDevice pair: " + argResponse, "msg");
		    // Only a non-empty String response opens the socket; anything else ends this reconnect
		    // attempt without a callback.
		    if ((argResponse instanceof String))
		    {
		      String argResponse1 = (String)argResponse;
		      if (!argResponse1.isEmpty())
		      {
		        SamsungLegacyTvService smService = ((SamsungLegacyTvService)target);
		        ResponseListener pairingResponse = (ResponseListener) listener;
		        SamsungLegacyTvService.connectSocket(smService, pairingResponse, argResponse1);
		      }
		    }
		    return;
	  // Pairing step 0 success passes the raw response through to the waiting listener.
	  default:
	    Intrinsics.checkNotNullParameter("pairStep0: " + argResponse.toString(), "msg");
	    ResponseListener pairingSuccess = (ResponseListener) listener;
	    Util.postSuccess(pairingSuccess, argResponse);
	    return;
	  }
		}

}
