package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {
    private static DeviceData tv(String ip) {
        return new DeviceData("uuid:1", "urn:dial-multiscreen-org:service:dial:1", "http://" + ip + ":8008/dd.xml", ip,
                "<root/>", "Living room", "LG", "webOS TV", "55UN", "uuid:1", null);
    }

    @Test
    public void sameDeviceFoundTwiceIsOneEntryWhateverItsStatus() {
        DeviceData first = tv("127.0.0.1");
        DeviceData again = tv("127.0.0.1");
        again.status = 2;
        Set<DeviceData> found = new HashSet<>();
        found.add(first);
        found.add(again);
        assertEquals(1, found.size());
        assertNotEquals(first, tv("127.0.0.2"));
    }
}
