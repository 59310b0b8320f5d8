/*
 * Records devices seen on the local network, from SSDP search results and from Apple devices known
 * to the connection manager, in a Room table and an in-memory map, and logs an analytics event for
 * each device not seen before. init starts a background handler thread and posts a search task.
 * setup opens the database, loads the stored rows into the map and registers the SSDP and
 * connection listeners. startInitPrivateSSDPSearchManager turns on SSDP searching and replays
 * devices already found. Each upload method checks and fills the shared map under the instance
 * lock, then posts its database write to the handler thread, so handler must be set before any
 * upload.
 */
package com.dalvevan.mirror.sender.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.mirror.connect.DeviceConnectionManager;

import app.consent.AppleDeviceUploadListener;
import app.consent.DeviceData;
import app.consent.DeviceSearchTask;
import app.consent.DeviceUtils;
import app.consent.DeviceUploadSsdpListener;
import app.consent.RoomTransactionRunner;

import app.ssdp.DeviceDescription;
import app.ssdp.SsdpClient;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.mirror.device.DeviceInfo;
import app.mirror.protocol.DeviceBrand;

import airplay.discovery.AirPlayDevice;

import net.syrovel.NetworkMonitor;

import app.compat.MiscUtils;


import events.EventParam;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class PrivateDeviceSearchManager {
    /**
     * Separates the fields inside every statistic string built below.
     */
    private static final String CHAR_SPLIT = "~";
    /**
     * Stands in the statistic strings for a missing or empty value and for an unknown device type.
     */
    private static final String CHAR_X = "X";
    public static final PrivateDeviceSearchManager INSTANCE = new PrivateDeviceSearchManager();
    /**
     * Length limit for logged statistic strings. The device string can still go past it, as
     * explained in generateStatisticInfoFromDevice.
     */
    private static final int MAX_STATISTIC_LEN = 100;
    private static final String deviceDBTableName = "devices_data";
    /**
     * Set by init and replaced on each later init call. Every upload posts its database write
     * here.
     */
    private static Handler handler;
    /**
     * Devices already recorded, keyed by DeviceData.uuid. It is filled from the database in setup
     * and before each save, and it is what makes repeated sightings return early.
     */
    private static final HashMap<String, DeviceData> cachedUploadDeviceMap = new HashMap<>();
    private static final DeviceUploadSsdpListener ssdpSearchListener = new DeviceUploadSsdpListener();
    /**
     * A single background thread that runs database writes and the search task. init starts it at
     * most once.
     */
    private static final HandlerThread rateThread = new HandlerThread("private_device_search_handler_thread");
    private static final AppleDeviceUploadListener deviceEventListener = new AppleDeviceUploadListener();
    /**
     * Assigned in setup. The save lambdas read it later on the handler thread.
     */
    private static UploadSearchedDeviceDatabase searchedDeviceDB;
    private static final String uploadDeviceDB = "upload_devices.db";

    private PrivateDeviceSearchManager() {
    }

    /**
     * The builder here does not allow main-thread queries, and Room's query rejects the main
     * thread by default, so call this off the main thread.
     */
    public static void setup(Context context) {
        init$lambda_1(context);
    }

    /**
     * Target of the lambda posted by uploadNewDeviceIfNeed. It runs on the handler thread.
     */
    public static void saveDeviceData(DeviceData deviceData) {
        uploadNewDeviceIfNeed$lambda_7(deviceData);
    }

    /**
     * Target of the lambda posted by uploadNewAppleDeviceIfNeed. It runs on the handler thread.
     */
    public static void saveAppleDeviceData(DeviceData deviceData) {
        uploadNewAppleDeviceIfNeed$lambda_5(deviceData);
    }

    /**
     * Joins the type code, manufacturer, model name, model number, friendly name and product
     * capability with "~". For example, type "2", manufacturer "Acme", a null model name, model
     * number "M1", friendly name "TV" and a null capability give "2~Acme~X~M1~TV~X".
     */
    private final String generateStatisticInfoFromDevice(DeviceData deviceData) {
        String type = getStatisticDeviceType(deviceData.filter);
        StringBuilder sb = new StringBuilder(type);
        sb.append("~" + getValue(deviceData.manufacturer));
        // Each field is added only while the text is under 100 characters, and the earlier fields
        // are never cut. The result can therefore pass 100 by the length of the last whole field
        // added.
        if (sb.length() < MAX_STATISTIC_LEN) {
            sb.append("~" + getValue(deviceData.modelName));
        }
        if (sb.length() < MAX_STATISTIC_LEN) {
            sb.append("~" + getValue(deviceData.modelNumber));
        }
        if (sb.length() < MAX_STATISTIC_LEN) {
            sb.append("~" + getValue(deviceData.friendlyName));
        }
        if (sb.length() < MAX_STATISTIC_LEN) {
            String secProductCap = deviceData.secProductCap;
            if (secProductCap == null) {
                secProductCap = CHAR_X;
            }
            sb.append("~");
            int length = sb.length();
            // Only this field and filter are cut to fit. Suppose the text is 95 characters before
            // the separator, so 96 after it. A capability of "ABCDEFG" gives 96 + 7 = 103, which
            // is over 100, so only "ABCD" is kept and the text ends at exactly 100.
            if (MAX_STATISTIC_LEN < secProductCap.length() + length) {
                String substring = secProductCap.substring(0, MAX_STATISTIC_LEN - sb.length());
                sb.append(substring);
            } else {
                sb.append(secProductCap);
            }
        }
        // The raw search target is added only when its type is unknown, so devices found by an
        // unlisted target can still be told apart.
        if (CHAR_X.equals(type) && sb.length() < MAX_STATISTIC_LEN) {
            String filter = deviceData.filter;
            sb.append(CHAR_SPLIT);
            int length2 = sb.length();
            if (MAX_STATISTIC_LEN < filter.length() + length2) {
                String substring2 = filter.substring(0, MAX_STATISTIC_LEN - sb.length());
                sb.append(substring2);
            } else {
                sb.append(filter);
            }
        }
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Maps the five search targets that startInitPrivateSSDPSearchManager registers to one-digit
     * codes, and anything else to "X". str must not be null, because a string switch on null
     * throws NullPointerException.
     */
    private final String getStatisticDeviceType(String str) {
        switch (str) {
            case "urn:lge-com:service:webos-second-screen:1":
                return "4";
            case "urn:samsung.com:device:RemoteControlReceiver:1":
                return "5";
            case "roku:ecp":
                return "3";
            case "urn:dial-multiscreen-org:service:dial:1":
                return "1";
            case "upnp:rootdevice":
                return "2";
            default:
                break;
        }
        return CHAR_X;
    }

    /**
     * Both null and "" become "X", so an empty field never shows up as two separators in a row.
     */
    private final String getValue(String str) {
        if (str == null) {
            str = "";
        }
        return str.length() == 0 ? CHAR_X : str;
    }

    /**
     * Opens the database, loads every stored row into the cache, then registers the listeners.
     */
    private static final void init$lambda_1(Context context) {
        RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(context, UploadSearchedDeviceDatabase.class, uploadDeviceDB);
        // If the schema version changes and there is no migration, Room drops and recreates the
        // table, so the cache starts empty after such an upgrade.
        databaseBuilder.fallbackToDestructiveMigration();
        searchedDeviceDB = (UploadSearchedDeviceDatabase) databaseBuilder.build();
        RoomTransactionRunner deviceDao = (RoomTransactionRunner) searchedDeviceDB.deviceDaoLazy.getValue();
        RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM devices_data", 0);
        RoomDatabase databaseTransaction = deviceDao.database;
        databaseTransaction.assertNotSuspendingTransaction();
        Cursor query = databaseTransaction.query(roomSqlQuery);
        ArrayList<DeviceData> arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uuid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "filter");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "url");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ipAddress");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "locationXML");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "friendlyName");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "manufacturer");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "modelName");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "modelNumber");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "udn");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "secProductCap");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "id");
            // Sized to the row count so the list is not resized while reading.
            arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DeviceData deviceData = new DeviceData(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.isNull(columnIndexOrThrow11) ? null : query.getString(columnIndexOrThrow11));
                deviceData.status = query.getInt(columnIndexOrThrow12);
                arrayList.add(deviceData);
            }
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup or a read
            // throws.
            query.close();
            roomSqlQuery.release();
        }
        // Rows are keyed by uuid, so if two rows share a uuid the later one wins.
        for (DeviceData deviceData2 : arrayList) {
            cachedUploadDeviceMap.put(deviceData2.uuid, deviceData2);
        }
        SsdpClient ssdpClient = SsdpClient.INSTANCE;
        DeviceUploadSsdpListener listener = ssdpSearchListener;
        CopyOnWriteArrayList listeners = SsdpClient.listeners;
        // The contains check stops a second setup call from registering the same listener twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        DeviceConnectionManager.addListener(deviceEventListener);
    }

    /**
     * Records an Apple device the first time its id is seen. Only devices whose raw object is an
     * AirPlayDevice are stored; others are not cached, so they are checked again on each call.
     */
    public final synchronized void uploadNewAppleDeviceIfNeed(DeviceInfo deviceInfo) {
        HashMap<String, DeviceData> hashMap = cachedUploadDeviceMap;
        if (!hashMap.containsKey(deviceInfo.id)) {
            Object obj = deviceInfo.rawDevice;
            if (obj instanceof AirPlayDevice) {
                DeviceData deviceData = new DeviceData(deviceInfo.id, "_raop._tcp.", "", deviceInfo.ipAddress, null, deviceInfo.friendlyName, "Apple", ((AirPlayDevice) obj).getModelName(), null, null, null);
                // The device is cached before the write is posted, so a repeat call with the same
                // id returns at once, even before the database write finishes.
                hashMap.put(deviceInfo.id, deviceData);
                Handler handler2 = handler;
                handler2.post(() -> saveAppleDeviceData(deviceData));
                EventParam[] eventParamArr = new EventParam[1];
                String modelName = ((AirPlayDevice) obj).getModelName();
                eventParamArr[0] = new EventParam("device_info", modelName);
                // The event carries only the AirPlay model name. Unlike the SSDP path, no
                // statistic string is built here.
                DeviceUtils.logEvent("apple_user_device_detail", MiscUtils.bundleOf(eventParamArr));
            }
        }
    }

    /**
     * searchedDeviceDB must already be set by setup when this runs on the handler thread.
     */
    private static final void uploadNewAppleDeviceIfNeed$lambda_5(DeviceData deviceData) {
        UploadSearchedDeviceDatabase uploadSearchedDeviceDatabase = searchedDeviceDB;
        ((RoomTransactionRunner) uploadSearchedDeviceDatabase.deviceDaoLazy.getValue()).runInTransaction(deviceData);
    }

    /**
     * Skips a device already cached under its search type, or one matching a cached entry on
     * friendly name, model name and manufacturer. Otherwise it caches it, saves it on the handler
     * thread and logs its statistic string.
     */
    public final synchronized void uploadNewDeviceIfNeed(DeviceDescription deviceDescription) {
        DeviceData deviceData;
        HashMap<String, DeviceData> hashMap = cachedUploadDeviceMap;
        if (!hashMap.containsKey(deviceDescription.searchType)) {
            Collection<DeviceData> values = hashMap.values();
            Iterator<DeviceData> it = values.iterator();
            // A linear scan over the cached devices. Objects.equals treats two nulls as equal, so
            // a device with all three fields null matches any cached device that also has all
            // three null.
            while (true) {
                if (!it.hasNext()) {
                    deviceData = null;
                    break;
                }
                deviceData = it.next();
                DeviceData deviceData2 = deviceData;
                if (Objects.equals(deviceData2.friendlyName, deviceDescription.friendlyName) && Objects.equals(deviceData2.modelName, deviceDescription.modelName) && Objects.equals(deviceData2.manufacturer, deviceDescription.manufacturer)) {
                    break;
                }
            }
            if (deviceData == null) {
                // searchType is passed first, so it becomes the uuid field and the cache key that
                // the check above looks up.
                DeviceData deviceData3 = new DeviceData(deviceDescription.searchType, deviceDescription.uuid, deviceDescription.location.getHost(), deviceDescription.host, deviceDescription.xml, deviceDescription.friendlyName, deviceDescription.manufacturer, deviceDescription.modelName, deviceDescription.modelNumber, deviceDescription.udn, deviceDescription.productCap);
                hashMap.put(deviceData3.uuid, deviceData3);
                Handler handler2 = handler;
                handler2.post(() -> saveDeviceData(deviceData3));
                EventParam[] eventParamArr = new EventParam[1];
                eventParamArr[0] = new EventParam("device_info", generateStatisticInfoFromDevice(deviceData3));
                DeviceUtils.logEvent("user_device_detail", MiscUtils.bundleOf(eventParamArr));
                HashMap<String, String> hashMap2 = deviceDescription.elements;
                // A webOS second-screen service also logs appcasting details. An absent elements
                // map or serviceType skips this step.
                if ("urn:lge-com:service:webos-second-screen:1".equals(hashMap2 != null ? hashMap2.get("serviceType") : null)) {
                    String str;
                    String str2;
                    String str3;
                    StringBuilder sb = new StringBuilder();
                    HashMap<String, String> hashMap3 = deviceDescription.elements;
                    if (hashMap3 == null || (str = hashMap3.get("manufacturer")) == null) {
                        str = "none";
                    }
                    sb.append(str);
                    sb.append(CHAR_SPLIT);
                    HashMap<String, String> hashMap4 = deviceDescription.elements;
                    // Appends 0 when appCasting is exactly "support" and 1 otherwise, including
                    // when it is missing. For example, manufacturer "LG", appCasting "support", no
                    // features entry and model "C1" give "LG~0~none~C1".
                    sb.append(!"support".equals(hashMap4 != null ? hashMap4.get("appCasting") : null) ? 1 : 0);
                    sb.append(CHAR_SPLIT);
                    HashMap<String, String> hashMap5 = deviceDescription.elements;
                    if (hashMap5 == null || (str2 = hashMap5.get("supportAppcastingFeatures")) == null) {
                        str2 = "none";
                    }
                    sb.append(str2);
                    sb.append(CHAR_SPLIT);
                    HashMap<String, String> hashMap6 = deviceDescription.elements;
                    if (hashMap6 == null || (str3 = hashMap6.get("modelNumber")) == null) {
                        str3 = "none";
                    }
                    sb.append(str3);
                    // This string is cut to at most 100 characters, unlike the device statistic
                    // string.
                    String sb2 = sb.length() > MAX_STATISTIC_LEN ? sb.substring(0, MAX_STATISTIC_LEN) : sb.toString();
                    DeviceUtils.logEvent("webos_appcasting_info", MiscUtils.bundleOf(new EventParam("source", sb2)));
                }
            }
        }
    }

    private static final void uploadNewDeviceIfNeed$lambda_7(DeviceData deviceData) {
        UploadSearchedDeviceDatabase uploadSearchedDeviceDatabase = searchedDeviceDB;
        ((RoomTransactionRunner) uploadSearchedDeviceDatabase.deviceDaoLazy.getValue()).runInTransaction(deviceData);
    }

    /**
     * deviceDaoLazy uses Kotlin's default synchronized lazy, so getDeviceDao is called once, on
     * the first getValue.
     */
    public abstract static class UploadSearchedDeviceDatabase extends RoomDatabase {
        public final Lazy deviceDaoLazy = LazyKt.lazy(new DeviceDaoProvider(this));

        public abstract RoomTransactionRunner getDeviceDao();
    }

    /**
     * Must run before any upload call so handler is set. HandlerThread.start() throws if called
     * twice; a host that creates the Application again in one process finds the thread running.
     */
    public final void init(Context context) {
        HandlerThread handlerThread = rateThread;
        if (handlerThread.getState() == Thread.State.NEW) {
            handlerThread.start();
        }
        // getLooper waits until the thread has prepared its looper. Every Handler made here posts
        // to the same thread.
        Handler handler2 = new Handler(handlerThread.getLooper());
        handler = handler2;
        // The search task runs on the background thread, after any tasks posted earlier.
        handler2.post(new DeviceSearchTask(context, 0));
    }

    /**
     * Removes only the SSDP listener. The connection-manager listener stays registered and SSDP
     * searching stays on.
     */
    public final void release() {
        SsdpClient ssdpClient = SsdpClient.INSTANCE;
        DeviceUploadSsdpListener listener = ssdpSearchListener;
        CopyOnWriteArrayList copyOnWriteArrayList = SsdpClient.listeners;
        if (copyOnWriteArrayList.contains(listener)) {
            copyOnWriteArrayList.remove(listener);
        }
    }

    /**
     * Turns on SSDP searching once, then records devices already found over SSDP and Apple devices
     * already known to the connection manager.
     */
    public final void startInitPrivateSSDPSearchManager() {
        SsdpClient ssdpClient = SsdpClient.INSTANCE;
        List targets = ArraysKt.asList(new String[]{"urn:lge-com:service:webos-second-screen:1", "roku:ecp",
                "upnp:rootdevice", "urn:dial-multiscreen-org:service:dial:1",
                "urn:samsung.com:device:RemoteControlReceiver:1"});
        // Only the first call turns searching on. Later calls go straight to replaying known
        // devices.
        if (!SsdpClient.enabled) {
            SsdpClient.enabled = true;
            LinkedHashSet searchTargets = SsdpClient.searchTargets;
            Iterator targetIterator = targets.iterator();
            while (targetIterator.hasNext()) {
                String target = (String) targetIterator.next();
                // Targets already present are skipped, so the set keeps its insertion order with
                // no repeats.
                if (!searchTargets.contains(target)) {
                    searchTargets.add(target);
                }
            }
            NetworkMonitor.INSTANCE.addListener(SsdpClient.heartbeat);
            // No search starts here while there is no network.
            if (NetworkMonitor.hasAnyNetwork() && !searchTargets.isEmpty()) {
                SsdpClient.start();
            }
        }
        Collection<DeviceDescription> values = SsdpClient.foundDeviceMap.values();
        // The loop runs over a copied list, so discovery can change the map while it runs.
        for (DeviceDescription deviceDescription : CollectionsKt.toList(values)) {
            INSTANCE.uploadNewDeviceIfNeed(deviceDescription);
        }
        DeviceConnectionManager deviceConnectionManager = DeviceConnectionManager.INSTANCE;
        ArrayList arrayList = new ArrayList();
        for (Object obj : DeviceConnectionManager.getDeviceList()) {
            // Only APPLE-brand devices are replayed. uploadNewAppleDeviceIfNeed then keeps only
            // those backed by an AirPlayDevice.
            if (DeviceBrand.APPLE == ((DeviceInfo) obj).brand) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            INSTANCE.uploadNewAppleDeviceIfNeed((DeviceInfo) it.next());
        }
    }
}
