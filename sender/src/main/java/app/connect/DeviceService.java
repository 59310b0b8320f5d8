/*
 * Connectable service that keeps its description, config and a list of capability-name strings,
 * and answers capability queries from that list or from its own runtime class. Replacing the list
 * through setCapabilities works out which names were added and removed and posts both lists to the
 * UI thread, but only when a device is attached. toJSONObject writes the class name, description
 * and config into one object. The constructor sets all fields before calling initialize(), so an
 * override of initialize can read the description and config.
 */
package app.connect;

import android.util.SparseArray;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryFilter;
import com.connectsdk.etc.helper.DeviceServiceReachability;
import com.connectsdk.service.capability.CapabilityMethods;
import com.connectsdk.service.command.ServiceCommand;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.command.URLServiceSubscription;
import com.connectsdk.service.config.ServiceConfig;
import com.connectsdk.service.config.ServiceDescription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

import tasks.CallbackRunnable;

public class DeviceService extends com.connectsdk.service.DeviceService
  implements ServiceCommand.ServiceCommandProcessor, DeviceServiceReachability.DeviceServiceReachabilityListener
{
	
  public PairingType pairingType;
  
  public boolean connected = false;
  
  public ArrayList capabilities;
  
  public boolean enabled = true;
  
	public ServiceDescription serviceDescription;
  
	public ServiceConfig serviceConfig;
  
  public DeviceService(ServiceDescription argServiceDescription, ServiceConfig argServiceConfig) {
	// Starts at NONE; the setPairingType shown here does not change it.
	this.pairingType = PairingType.NONE;  
    new SparseArray();
    serviceDescription = argServiceDescription;
    serviceConfig = argServiceConfig;
    capabilities = new ArrayList();
    // Runs last so an override sees the fields assigned above; a subclass's own field initializers
    // have not run yet at this point.
    initialize();
  }
  
  public boolean isConnectable() {
    return true;
  }
  
  public static DiscoveryFilter discoveryFilter() {
    return null;
  }
  
  public final CapabilityMethods getCapability(Class argCapability) {
    CapabilityMethods capabilityMethods;
	// True when the requested type is this class, a superclass or an implemented interface, so a
	// service implementing the asked-for interface returns itself and any other request yields
	// null.
	if (argCapability.isAssignableFrom(getClass())) {
		capabilityMethods = (CapabilityMethods)this;
    } else {
		capabilityMethods = null;
	}
    return capabilityMethods;
  }
  
  public final boolean hasCapability(String argCapability) {
	boolean capabilityExist = false;
    // When part of the name matches ANY_PATTERN, that matched text is searched for as a substring
    // in each stored capability. Otherwise the name must equal a stored entry exactly.
    Matcher matcher = CapabilityMethods.ANY_PATTERN.matcher(argCapability);
    if (matcher.find()) {
      String wildCapability = matcher.group();
      Iterator iterator = capabilities.iterator();
      while (iterator.hasNext()) {
        String capability = (String)iterator.next();
        if (capability.contains(wildCapability)) {
          return true;
        }
      }
    } else {
      capabilityExist = capabilities.contains(argCapability);
    }
    return capabilityExist;
  }
  
  public void onPair()
  {
    
  }
  
  public void setPairingType(PairingType argPairingType)
  {
	  
  }
  
  public final void reportConnectionSuccess() {
    // With no device attached the success report is dropped.
    if (device != null) {
      device.onConnectionSuccess(this);
    }
  }
  
  public final void setCapabilities(ArrayList argArrayList) {
    // Keeps the old list so it can be compared with the new one after the swap.
    ArrayList arrayList1 = capabilities;
    capabilities = argArrayList;
    ArrayList delCapabilities = new ArrayList();
    // Removed names are those in the old list but not the new. With old [A, B] and new [B, C],
    // this gives [A] and the loop below gives [C]. A duplicated old entry is listed once per copy.
    for (String str1 : (ArrayList<String>) arrayList1)
    {
        if (!argArrayList.contains(str1)) {
            delCapabilities.add(str1);
        }
    }
    ArrayList addCapabilities = new ArrayList();
    for (String str2 : (ArrayList<String>) argArrayList)
    {
        if (!arrayList1.contains(str2)) {
        	addCapabilities.add(str2);
        }
    }
    // Both lists are computed even without a device, but they are only posted to the UI thread
    // when one is attached.
    if (device != null) {
      Util.runOnUI(new CallbackRunnable(10, this, addCapabilities, delCapabilities));
    }
  }
  
  public CapabilityMethods.CapabilityPriorityLevel getCapabilityPriority(Class argClass) {
    return CapabilityMethods.CapabilityPriorityLevel.NOT_SUPPORTED;
  }
  
  public void initialize() {}
  
  @Override
  public void sendCommand(ServiceCommand argCommand) {}
  
  @Override
  public void onLoseReachability(DeviceServiceReachability argDeviceServiceReachability) {}
  
  public void onConnect() {}
  
  public void onDisconnect() {}
  
  public void setServiceDescription(ServiceDescription argServiceDescription) {
    this.serviceDescription = argServiceDescription;
  }
  
  @Override
  public void unsubscribe(URLServiceSubscription paramURLServiceSubscription) {}
  
  public void setUuid(String paramString) {}
  
  @Override
  public final void unsubscribe(ServiceSubscription argServiceSubscription) {}
  
  public final JSONObject toJSONObject() {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      // A JSONException here is only printed, so the caller gets whatever keys were set before it.
      localJSONObject.put("class", getClass().getSimpleName());
      localJSONObject.put("description", serviceDescription.toJSONObject());
      localJSONObject.put("config", serviceConfig.toJSONObject());
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
}
