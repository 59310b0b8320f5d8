package com.dalvevan.mirror.sender.firetv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import remote.common.network.HttpClient;
import remote.common.network.ResponseBean;

// Fire TV: the receiver app is asked over HTTP to start mirroring and answers with its ports.
@RunWith(RobolectricTestRunner.class)
public class MirrorInterfaceTest {

    private static ResponseBean<MirrorResponseBean> await(LiveData<ResponseBean<MirrorResponseBean>> live) throws Exception {
        for (int i = 0; i < 200 && live.getValue() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return live.getValue();
    }

    @Test
    public void playRequestGetsThePorts() throws Exception {
        MockWebServer receiver = new MockWebServer();
        receiver.enqueue(new MockResponse().setBody("{\"data\":{\"videoPort\":9000,\"audioPort\":9001},\"status\":0}"));
        receiver.enqueue(new MockResponse().setResponseCode(500));
        receiver.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            MirrorInterface api = HttpClient.Companion.create("http://127.0.0.1:" + receiver.getPort() + "/", MirrorInterface.class);
            Map<String, String> body = new HashMap<>();
            body.put("action", "play");
            ResponseBean<MirrorResponseBean> started = await(api.mirror(body));
            assertTrue(started.isSuccess());
            assertEquals(9000, started.getData().getData().getVideoPort());
            assertEquals(9001, started.getData().getData().getAudioPort());
            assertEquals("POST", receiver.takeRequest().getMethod());

            ResponseBean<MirrorResponseBean> failed = await(api.mirror(body));
            assertFalse(failed.isSuccess());
            assertEquals(Integer.valueOf(500), failed.getResponseCode());
        } finally {
            receiver.shutdown();
        }
    }
}
