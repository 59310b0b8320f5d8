package com.dalvevan.mirror.sender.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ssdp.SsdpClient;
import app.ssdp.SsdpMessage;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import sockets.SsdpSockets;

// SSDP: a TV on 127.0.0.1 answers the M-SEARCH; its description is loaded and listed, and
// the device is stored once in upload_devices.db even when a second uuid describes the same TV.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SsdpDeviceSearchTest {

    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    private static int storedDevices() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("upload_devices.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor rows = db.rawQuery("SELECT COUNT(*) FROM devices_data", null)) {
            rows.moveToFirst();
            return rows.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void answeringTvIsListedAndStoredOnce() throws Exception {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        MockWebServer tv = new MockWebServer();
        String xml = "<root><device><friendlyName>Living room</friendlyName><manufacturer>Roku</manufacturer>"
                + "<modelName>Ultra</modelName></device></root>";
        tv.enqueue(new MockResponse().setBody(xml));
        tv.enqueue(new MockResponse().setBody(xml));
        tv.start(local, 0);
        DatagramSocket responder = new DatagramSocket(0, local);
        Thread answer = new Thread(() -> {
            try {
                DatagramPacket search = new DatagramPacket(new byte[1024], 1024);
                responder.receive(search);
                for (String uuid : new String[]{"abc", "def"}) {
                    byte[] reply = ("HTTP/1.1 200 OK\r\nST: roku:ecp\r\nUSN: uuid:" + uuid + "::roku:ecp\r\nLOCATION: "
                            + tv.url("/d.xml") + "\r\n\r\n").getBytes();
                    responder.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
                }
            } catch (Exception ignored) {
            }
        });
        answer.start();
        try {
            PrivateDeviceSearchManager.INSTANCE.init(RuntimeEnvironment.getApplication());
            await(() -> !SsdpClient.listeners.isEmpty());
            SsdpSockets.groupHost = "127.0.0.1";
            SsdpSockets.groupPort = responder.getLocalPort();
            SsdpClient.session = new SsdpSockets(local);
            SsdpClient.searchTargets.add("roku:ecp");
            SsdpClient.start();
            await(() -> SsdpClient.foundDeviceMap.size() == 2);
            assertEquals("Living room", SsdpClient.foundDeviceMap.get("abc").friendlyName);
            await(() -> storedDevices() == 1);
            Thread.sleep(300);
            assertEquals(1, storedDevices());
        } finally {
            SsdpClient.stop();
            responder.close();
            tv.shutdown();
        }
    }

    private static void receive(String text) throws Exception {
        byte[] data = text.getBytes();
        DatagramPacket packet = new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 1900);
        SsdpClient.handleResponse(new SsdpMessage(packet));
    }

    @Test
    public void searchesAndByebyesAreNotDevices() throws Exception {
        SsdpClient.searchTargets.add("roku:ecp");
        String location = "LOCATION: http://127.0.0.1:9/d.xml\r\n\r\n";
        receive("M-SEARCH * HTTP/1.1\r\nST: roku:ecp\r\nUSN: uuid:m1::roku:ecp\r\n" + location);
        receive("NOTIFY * HTTP/1.1\r\nNT: roku:ecp\r\nNTS: ssdp:byebye\r\nUSN: uuid:b1::roku:ecp\r\n" + location);
        receive("NOTIFY * HTTP/1.1\r\nNT: roku:ecp\r\nNTS: ssdp:alive\r\nUSN: uuid:n1::roku:ecp\r\nWAKEUP: MAC=AA:BB:CC:DD:EE:FF\r\n" + location);
        assertFalse(SsdpClient.devicesByUuid.containsKey("m1"));
        assertFalse(SsdpClient.devicesByUuid.containsKey("b1"));
        assertTrue(SsdpClient.devicesByUuid.containsKey("n1"));
        assertEquals("AA:BB:CC:DD:EE:FF", SsdpClient.macAddresses.get("127.0.0.1"));
    }
}
