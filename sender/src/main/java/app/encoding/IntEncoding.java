/*
 * Integer encoding modes; ProtobufTagImpl compares and hashes DEFAULT only.
 */
package app.encoding;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
