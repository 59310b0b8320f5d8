package listener;

/**
 * Events from AirPlayConnect; every method is optional.
 */
public interface AirPlayListener {
    default void onSessionConnect(String sid) {
    }

    default void onSessionDisconnect(String sid) {
    }

    default void onSessionClosed(String sid) {
    }

    default void onSessionPin(String code) {
    }

    default void onSetupMirror(String sid, String info) {
    }

    default void onVideoConfig(String sid, int width, int height, boolean isH265) {
    }

    default void onSetupMirrorAudio(String sid) {
    }

    default void onAudioPlay(String sid, String url) {
    }

    default void onAudioStop() {
    }

    default void onTearDownAudio() {
    }

    default void onAudioVolume(String sid, double volume) {
    }

    default void onAudioProgress(int progress, int total) {
    }

    default void onAudioMetadata(String sid, String title, String artist, String album, boolean playing) {
    }

    default void onAudioSetCover(String sid, byte[] coverData) {
    }

    default void onPlayPosition(double position) {
    }

    default void onPlayProgress(int progress, int total) {
    }

    default void onPlayRate() {
    }

    default void onPlayRemove() {
    }
}
