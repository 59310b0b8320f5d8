package app.ssdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URL;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The description XML a found TV serves at its LOCATION, fetched from a local peer.
public class DeviceDescriptionTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void readsDeviceFieldsAndEveryTag() throws Exception {
        server.enqueue(new MockResponse().setBody("<?xml version=\"1.0\"?><root xmlns:sec=\"http://www.sec.co.kr/dlna\"><device>"
                + "<friendlyName>Living Room</friendlyName><manufacturer>Samsung</manufacturer><modelName>UE55</modelName>"
                + "<modelNumber>1.0</modelNumber><UDN>uuid:abc</UDN><sec:ProductCap>Y2016,TIZEN</sec:ProductCap></device></root>"));
        DeviceDescription description = new DeviceDescription(new URL("http://127.0.0.1:" + server.getPort() + "/d.xml"), "urn:dial-multiscreen-org:service:dial:1", "abc");
        assertEquals("Living Room", description.friendlyName);
        assertEquals("Samsung", description.manufacturer);
        assertEquals("UE55", description.modelName);
        assertEquals("uuid:abc", description.udn);
        assertEquals("Y2016,TIZEN", description.productCap);
        assertEquals("1.0", description.elements.get("modelNumber"));
        assertEquals("127.0.0.1", description.host);
    }

    @Test
    public void brokenXmlKeepsHostAndNoTagMap() throws Exception {
        server.enqueue(new MockResponse().setBody("<root><device><friendlyName>TV</friendlyName>"));
        DeviceDescription description = new DeviceDescription(new URL("http://127.0.0.1:" + server.getPort() + "/d.xml"), "roku:ecp", "abc");
        assertNull(description.elements);
        assertEquals("127.0.0.1", description.host);
    }
}
