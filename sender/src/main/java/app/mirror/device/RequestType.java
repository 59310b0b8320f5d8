/*
 * Lists requests made to a device: pairing, the channel list, the input-source list, and switching
 * input source.
 */
package app.mirror.device;

public enum RequestType {
    REQUIRE_PAIRING,
    CHANNEL_LIST,
    INPUT_SOURCE_LIST,
    SWITCH_INPUT_SOURCE;

}
