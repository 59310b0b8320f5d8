package app.mirror2;

import com.dalvevan.mirror.sender.MirrorApp;

import app.cast.CastTask;

/**
 * The port fields are overridden by MirrorStarter.
 */
public final class MirrorSettings extends CastTask {
    public String label;
    public MirrorApp app;
    public String tag;
    /**
     * MirrorStarter replaces a port only with a positive value. Otherwise the old port stays.
     */
    public int senderPort;
    public int serverPort;

    public MirrorSettings(int id) {
        super(id);
    }
}
