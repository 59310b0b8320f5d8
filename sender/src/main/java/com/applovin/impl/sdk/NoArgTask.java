package com.applovin.impl.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.dalvevan.mirror.sender.R;

import app.ui.ActivityTracker;

/**
 * Merged no-argument tasks, chosen by kind: 13, the last step of MainActivity.exitApp (closes the
 * app's task); 11/12 connect failed/timed out, 14/16 Chromecast/AirPlay timer ran out and 21 LG web
 * mirror not supported (toasts); 5/17 the Fire TV / LG web mirror teardown on their handlers; the
 * rest as commented at each case.
 */
public final class NoArgTask implements Runnable {
    public final int kind;

    public NoArgTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }
                break;
            }
            case 5: {
                // Fire TV mirror ended (mirror.MirrorManager.disconnect, on its handler): drop the
                // packet sender.
                com.dalvevan.mirror.sender.firetv.session.PacketSender sender = mirror.MirrorManager.packetSender;
                if (sender != null) {
                    sender.disconnect();
                    sender.removeSendCallback(mirror.MirrorManager.sendCallback);
                }
                mirror.MirrorManager.packetSender = null;
                break;
            }
            case 17: {
                // LG web mirror stopped (app.mirror2.MirrorManager.stop, on its handler): close the TS
                // muxer and both WebSocket servers MirrorStarter made.
                if (app.mirror2.MirrorManager.muxer != null) {
                    app.mirror2.MirrorManager.muxer.stop();
                }
                app.mirror2.MirrorManager.muxer = null;
                if (app.mirror2.MirrorManager.sender != null) {
                    app.mirror2.MirrorManager.sender.release();
                }
                app.mirror2.MirrorManager.sender = null;
                if (app.mirror2.MirrorManager.server != null) {
                    try {
                        app.mirror2.MirrorManager.server.stop(10);
                    } catch (InterruptedException ignored) {
                    }
                }
                app.mirror2.MirrorManager.server = null;
                break;
            }
            case 18:
                // LG TV connected, on the web mirror handler: serve the TV's player page.
                if (app.mirror2.MirrorManager.pageServer == null) {
                    app.mirror2.MirrorManager.pageServer = new app.mirror2.PageServer(app.mirror2.MirrorManager.serverPort);
                    try {
                        app.mirror2.MirrorManager.pageServer.start();
                    } catch (java.io.IOException e) {
                        app.mirror2.MirrorManager.pageServer = null;
                    }
                }
                break;
            case 19:
                // Web-mirror session ended: stop serving the page.
                if (app.mirror2.MirrorManager.pageServer != null) {
                    app.mirror2.MirrorManager.pageServer.stop();
                }
                app.mirror2.MirrorManager.pageServer = null;
                break;
            case 20:
                // The LG TV page plays (MirrorAdHandler, EVENT_HOST_START_PLAY, state already
                // MIRRORING): announce it to the web mirror's listeners.
                app.mirror2.MirrorManager.notifyState(app.mirror2.MirrorState.MIRRORING);
                break;
            case 11:
            case 12:
            case 14:
            case 16: {
                // A device connect failed (11) or timed out (12), or the Chromecast (14) / AirPlay
                // (16) start timer ran out: tell the user on the screen in front.
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), R.string.string_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 21: {
                // The LG TV's browser never started the web mirror within 17 s.
                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    Toast.makeText(activity.getApplicationContext(), R.string.string_sorry_your_device_currently_does_not, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 6:  // AirPlay: capture went back to IDLE
            case 7:  // AirPlay: capture stopped
                com.dalvevan.airplay_mirror_sender.AirPlayMirrorController.INSTANCE.disconnect(false, null);
                break;
            case 8:  // Chromecast: stop the native sender, on its own thread
                com.dalvevan.googlecast_sender.GoogleCastSenderManager.stopMirror();
                break;
            case 9:  // MirrorCaptureManager.postCaptureTask: stop the capture
                app.mirror.session.MirrorCaptureManager.stopCapture();
                break;
            case 22: {
                // AirPlay search round (every 10 s on the controller thread): NSD discovery of
                // _raop._tcp runs on once started; found services resolve through its listener.
                android.net.nsd.NsdManager nsdManager = airplay.discovery.AirPlayController.nsdManager;
                if (!airplay.discovery.AirPlayController.searching && nsdManager != null) {
                    airplay.discovery.AirPlayController.searching = true;
                    nsdManager.discoverServices("_raop._tcp.", android.net.nsd.NsdManager.PROTOCOL_DNS_SD, airplay.discovery.AirPlayController.discoveryListener);
                }
                break;
            }
            default:
                break;
        }
    }
}
