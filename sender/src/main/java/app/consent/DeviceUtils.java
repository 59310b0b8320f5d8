/*
 * Static helpers for the sender: folder creation and recursive deletion with log lines, the
 * app-open counter read from shared preferences, brand and OS labels and a model key for a
 * discovered device, and event logging that forwards to analytics while keeping a capped in-memory
 * history. The public static fields hold shared state such as preferences, consent objects and
 * review flags; none of them is assigned in this class, and getOpenCount needs spUtils to be set
 * first.
 */
package app.consent;

import airplay.discovery.AirPlayDevice;

import app.compat.MiscUtils;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.mediarouter.media.MediaRouter;

import app.connect.AppsService;
import app.connect.DeviceService;
import app.connect.NetcastDevice;
import app.connect.ConnectionSession;
import app.connect.SamsungLegacyTvService;
import app.connect.SamsungTvService;
import app.connect.control.DeviceHolder;
import app.device.control.DeviceSession;
import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;
import support.AppUtils;

import com.connectsdk.service.config.ServiceDescription;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import events.EventDefaults;
import events.EventItem;
import events.ParamItem;

import folder.FolderResult;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import storage.PairingCache;

import com.google.android.play.core.review.ReviewManager;

import remote.market.google.analytics.AnalyticsManagerGP;

public final class DeviceUtils {
    public static boolean enabled;
    public static SharedPreferences sharedPrefs;
    public static ConsentInformation consentInformation;
    public static ConsentForm consentForm;
    public static boolean rated;
    public static boolean reviewStarted;
    public static ReviewManager reviewInfo;
    public static PairingCache spUtils;
    public static final DeviceUtils instance = new DeviceUtils();

    /**
     * Returns the elapsed milliseconds only when mkdirs created the folder, and 0 otherwise: the
     * folder already existed as a directory, or mkdirs failed, which includes a plain file sitting
     * at the path. Any exception gives null, so callers must check for it.
     */
    public static FolderResult createFolder(String folderPath) {
        try {
            long startTime = System.currentTimeMillis();
            File file = new File(folderPath);
            if ((!file.exists() || !file.isDirectory()) && file.mkdirs()) {
                long spend = System.currentTimeMillis() - startTime;
                // A creation under one millisecond measures 0; bumping it to 1 keeps a nonzero
                // spend as the sign that the folder was made, e.g. 0 ms becomes 1 while 12 ms
                // stays 12.
                if (spend == 0L) {
                    spend = 1L;
                }
                MirrorHelper.logInfo("UserInstalled-Check: " + folderPath + "  Folder created successfully, spend = " + spend + " ms");
                return new FolderResult(file, spend);
            }
            return new FolderResult(file, 0L);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the stored open count, 0 when the key was never written; spUtils must be assigned
     * first or this read throws NullPointerException.
     */
    public static int getOpenCount() {
        PairingCache cache = spUtils;
        return cache.prefs.getInt("SP_APP_OPEN_COUNT", 0);
    }

    public static String getBrandName(DeviceInfo device) {
        String brand;
        // The switch works on the enum's declaration position, so reordering or inserting
        // DeviceBrand constants changes the labels; two positions share the Samsung label, two
        // share LG, and unlisted positions give an empty string.
        switch (device.brand.ordinal()) {
            case 0:
                brand = "Roku";
                break;
            case 1:
            case 7:
                brand = "Samsung";
                break;
            case 2:
                brand = "FireTV";
                break;
            case 3:
            case 8:
                brand = "LG";
                break;
            case 4:
                brand = "Chromecast";
                break;
            case 5:
                brand = "DLNA";
                break;
            case 6:
                brand = "Apple";
                break;
            default:
                brand = "";
                break;
        }
        return brand;
    }

    // Builds a "first_second_third" key from the device description; missing parts become "None".
    public static String getDeviceKey(DeviceInfo device) {
        // The key depends on the raw device's class; a raw object of none of the four handled
        // classes, a DeviceHolder with no services, or an AirPlayDevice whose brand is not APPLE
        // leaves this default.
        Object raw = device.rawDevice;
        String key = "None_None_None";
        if (raw instanceof DeviceHolder) {
            Collection<DeviceService> services = ((DeviceHolder) raw).device.getServices();
            List<DeviceService> list = new ArrayList<>(services);
            if (!list.isEmpty()) {
                // Services are checked in list order and the first one of a handled type decides
                // the key, so for a device with several such services the key follows the order
                // getServices returns.
                for (DeviceService service : list) {
                    // The third part comes from the model-name entry of the session's device state
                    // map; for example model name M1, an empty manufacturer and no such map entry
                    // give M1_None_None.
                    if (service instanceof ConnectionSession) {
                        ConnectionSession roku = (ConnectionSession) service;
                        ServiceDescription description = roku.serviceDescription;
                        String modelName = description != null ? description.getModelName() : null;
                        if (modelName == null || modelName.length() == 0) {
                            modelName = "None";
                        }
                        String manufacturer = description != null ? description.getManufacturer() : null;
                        if (manufacturer == null || manufacturer.length() == 0) {
                            manufacturer = "None";
                        }
                        String infoModelName = null;
                        HashMap map = roku.deviceState;
                        if (map != null) {
                            infoModelName = (String) map.get("model-name");
                        }
                        if (infoModelName == null || infoModelName.length() == 0) {
                            infoModelName = "None";
                        }
                        return modelName + "_" + manufacturer + "_" + infoModelName;
                    }
                    if (service instanceof SamsungTvService || service instanceof SamsungLegacyTvService) {
                        ServiceDescription description = service.serviceDescription;
                        String modelName = description != null ? description.getModelName() : null;
                        if (modelName == null || modelName.length() == 0) {
                            modelName = "None";
                        }
                        String manufacturer = description != null ? description.getManufacturer() : null;
                        if (manufacturer == null || manufacturer.length() == 0) {
                            manufacturer = "None";
                        }
                        return modelName + "_" + manufacturer + "_None";
                    }
                    // Unlike the other branches this one puts the model number first, e.g. model
                    // number N1, manufacturer M and an empty model name give N1_M_None.
                    if (service instanceof NetcastDevice) {
                        ServiceDescription description = service.serviceDescription;
                        String modelNumber = description != null ? description.getModelNumber() : null;
                        if (modelNumber == null || modelNumber.length() == 0) {
                            modelNumber = "None";
                        }
                        String manufacturer = description != null ? description.getManufacturer() : null;
                        if (manufacturer == null || manufacturer.length() == 0) {
                            manufacturer = "None";
                        }
                        String modelName = description != null ? description.getModelName() : null;
                        if (modelName == null || modelName.length() == 0) {
                            modelName = "None";
                        }
                        return modelNumber + "_" + manufacturer + "_" + modelName;
                    }
                    if (service instanceof AppsService) {
                        ServiceDescription description = service.serviceDescription;
                        String friendlyName = description != null ? description.getFriendlyName() : null;
                        if (friendlyName == null || friendlyName.length() == 0) {
                            friendlyName = "None";
                        }
                        String manufacturer = description != null ? description.getManufacturer() : null;
                        if (manufacturer == null || manufacturer.length() == 0) {
                            manufacturer = "None";
                        }
                        String modelName = description != null ? description.getModelName() : null;
                        if (modelName == null || modelName.length() == 0) {
                            modelName = "None";
                        }
                        return friendlyName + "_" + manufacturer + "_" + modelName;
                    }
                }
                // No known service type: fall back to the first service's description
                DeviceService first = list.get(0);
                // The list is non-empty here, but a null first element is still handled and gives
                // None_None_None.
                ServiceDescription description = first != null ? first.serviceDescription : null;
                String modelName = description != null ? description.getModelName() : null;
                if (modelName == null || modelName.length() == 0) {
                    modelName = "None";
                }
                String manufacturer = description != null ? description.getManufacturer() : null;
                if (manufacturer == null || manufacturer.length() == 0) {
                    manufacturer = "None";
                }
                return modelName + "_" + manufacturer + "_None";
            }
        } else if (raw instanceof DeviceSession) {
            DeviceSession session = (DeviceSession) raw;
            String model = session.deviceName;
            // deviceName and deviceId are read without null checks and must be non-null; an empty
            // value falls back to the AppUtils lookup, then to None if that is empty too.
            if (model.length() == 0) {
                model = AppUtils.Companion.populateDeviceName(session);
                if (model.length() == 0) {
                    model = "None";
                }
            }
            String manufacturer = session.deviceId;
            if (manufacturer.length() == 0) {
                String fallback = AppUtils.Companion.populateDeviceInfo(session);
                manufacturer = fallback.length() != 0 ? fallback : "None";
            }
            key = model + "_" + manufacturer + "_None";
        } else if (raw instanceof MediaRouter.RouteInfo) {
            MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) raw;
            String routeName = route.getName() != null ? route.getName() : "";
            if (routeName.length() == 0) {
                routeName = "None";
            }
            // Unlike the name, this value has no null check and must be non-null.
            String routeId = route.getId();
            if (routeId.length() == 0) {
                routeId = "None";
            }
            key = routeName + "_" + routeId + "_None";
        } else if (raw instanceof AirPlayDevice) {
            // An AirPlayDevice yields a key only when the brand is APPLE; e.g. model name X gives
            // X_Apple_None.
            if (device.brand == DeviceBrand.APPLE) {
                // getModelName() must not return null; an empty name becomes None.
                String name = ((AirPlayDevice) raw).getModelName();
                key = (name.length() != 0 ? name : "None") + "_Apple_None";
            }
        }
        return key;
    }

    // Kotlin callers leave the parameters out.
    public static void logEvent(String eventName) {
        // Passing null makes the two-argument form use an empty Bundle.
        logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Analytics receive the event only once MiscUtils.analyticsManager is set; the local
        // history below is updated either way.
        AnalyticsManagerGP manager = MiscUtils.analyticsManager;
        if (manager != null) {
            manager.logEvent(eventName, bundle);
        }
        // Keeps an in-memory history of the latest events, newest first
        synchronized (EventDefaults.lock) {
            Locale locale = Locale.getDefault();
            // The timestamp uses the device's default locale and time zone.
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale);
            long currentTimeMillis = System.currentTimeMillis();
            String time = format.format(new Date(currentTimeMillis));
            ArrayList<ParamItem> params = new ArrayList<>();
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                Object value = bundle.get(key);
                params.add(new ParamItem(key, value));
            }
            List events = EventDefaults.events;
            // Dropping the last, oldest entry before inserting at the front caps the list at 200:
            // with 200 entries one is removed to leave 199, and the new event brings it back to
            // 200.
            if (events.size() >= 200) {
                events.remove(events.size() - 1);
            }
            events.add(0, new EventItem(time, eventName, params));
        }
    }

    public static String getOsName(DeviceInfo device) {
        String os;
        // Ordinal-based like getBrandName, so it also depends on DeviceBrand's declaration order;
        // only position 6 looks at the raw device, giving MacOS, TVOS or Other from the
        // AirPlayDevice checks, with isMac tested before isAppleTv.
        switch (device.brand.ordinal()) {
            case 0:
                os = "RokuOS";
                break;
            case 1:
                os = "TizenOS";
                break;
            case 2:
                os = "FireOS";
                break;
            case 3:
                os = "WebOS";
                break;
            case 6:
                os = "Other";
                Object raw = device.rawDevice;
                if (raw instanceof AirPlayDevice) {
                    AirPlayDevice airPlayDevice = (AirPlayDevice) raw;
                    if (airPlayDevice.isMac()) {
                        os = "MacOS";
                    } else if (airPlayDevice.isAppleTv()) {
                        os = "TVOS";
                    }
                }
                break;
            case 7:
                os = "SmartOS";
                break;
            case 8:
                os = "NetcastOS";
                break;
            default:
                os = "Other";
                break;
        }
        return os;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete removes a
     * directory only when it is empty. Delete results are not checked, so a leftover child makes
     * its parent's delete return false unnoticed; an exception in one child is caught inside that
     * child's own call, so its siblings are still tried.
     */
    public static void deleteDir(File rootDir) {
        MirrorHelper.logInfo("UserInstalled-Check: remove " + (rootDir != null ? rootDir.getAbsolutePath() : null));
        if (rootDir == null) {
            return;
        }
        try {
            if (rootDir.isDirectory()) {
                File[] files = rootDir.listFiles();
                if (files != null && files.length != 0) {
                    for (File child : files) {
                        deleteDir(child);
                    }
                }
                rootDir.delete();
            } else {
                rootDir.delete();
            }
        } catch (Exception e) {
            MirrorHelper.logInfo("remove Failed with file= " + rootDir.getAbsolutePath() + ", " + e);
        }
    }
}
