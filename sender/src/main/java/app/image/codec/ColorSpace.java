/*
 * Lists the two color space choices, sRGB and Display P3.
 */
package app.image.codec;

public enum ColorSpace {
    SRGB, DISPLAY_P3
}
