/*
 * Lists the device platforms the registry tells apart; each DeviceInfo carries one, and delegates
 * are matched to devices by it.
 */
package app.mirror.protocol;

public enum DeviceBrand {
    ROKU,
    SAMSUNG_TIZEN,
    AMAZON,
    LG_WEBOS,
    CHROMECAST,
    DLNA,
    APPLE,
    SAMSUNG_LEGACY,
    LG_NetCAST,
    VIZIO,
    SONY_LEGACY,
    GOOGLE_TV,
    ANDROID_TV;

}
