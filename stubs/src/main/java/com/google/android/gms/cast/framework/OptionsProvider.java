// Stand-in for the Google Cast framework (not served here): holds values, finds no devices.
package com.google.android.gms.cast.framework;

public interface OptionsProvider {
}
