/*
 * Lists the commands sent to a device: pairing key, key events, text, fetching channels and
 * launching one.
 */
package app.mirror.device;

public enum CommandType {
    SEND_PAIR_KEY,
    KEY_EVENT,
    SEND_TEXT,
    FETCH_CHANNEL,
    LAUNCH_CHANNEL;

}
