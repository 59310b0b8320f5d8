/*
 * App descriptor preset with the id and display name of the webOS input picker app.
 */
package app.connect;

import com.connectsdk.core.AppInfo;

public final class InputPickerAppInfo extends AppInfo {
    public InputPickerAppInfo() {
        setId("com.webos.app.inputpicker");
        setName("InputPicker");
    }
}
