package app.mirror2;

import com.dalvevan.mirror.sender.MirrorApp;

/**
 * The port fields are overridden by MirrorStarter.
 */
public final class MirrorSettings {
    public String label;
    public MirrorApp app;
    public String tag;
    /**
     * MirrorStarter replaces a port only with a positive value. Otherwise the old port stays.
     */
    public int senderPort;
    public int serverPort;

    public MirrorSettings(int id) {
    }
}
