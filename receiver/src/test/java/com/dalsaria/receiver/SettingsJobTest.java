package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.receiver.airplay.AirPlayConnect;
import com.dalsaria.receiver.ui.activity.AppSettingActivity;
import com.smart.framework.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Settings - rename the receiver, video quality, frame rate, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends ReceiverTestBase {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void renameQualityFrameRateAndAbout() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        idle();

        EditText name = settings.findViewById(R.id.et_device_name);
        name.setText("Living Room");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Living Room", AirPlayConnect.getInstance().getCurrentDeviceName());

        settings.findViewById(R.id.clVideoQuality).performClick();
        idle();
        RecyclerView qualities = settings.findViewById(R.id.frameSetting).findViewById(R.id.rcvList);
        qualities.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        qualities.layout(0, 0, 800, 800);
        assertEquals(4, qualities.getAdapter().getItemCount());
        View hd = qualities.getChildAt(3);
        assertEquals("1280x720", ((TextView) hd.findViewById(R.id.tvName)).getText().toString());
        hd.findViewById(R.id.clContent).performClick();
        assertEquals("1280x720", PreferenceUtil.readString(App.instance, "video_quality", ""));

        settings.findViewById(R.id.clVideoFrameRate).performClick();
        idle();
        settings.findViewById(R.id.cl_fps60).performClick();
        assertEquals(60, PreferenceUtil.readInt(App.instance, "video_frame_rate", 30));

        settings.findViewById(R.id.clAbout).performClick();
        idle();
        assertEquals("Version 1.3.2", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("https://www.google.com", ((TextView) settings.findViewById(R.id.tvTermsOfUseUrl)).getText().toString());
        settings.findViewById(R.id.clTermsOfUseUrl).performClick();
        Intent browser = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.google.com", browser.getDataString());
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvFocusingAMenuEntryOpensItsPageAndRightMovesIntoIt() {
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        idle();
        View frameRate = settings.findViewById(R.id.clVideoFrameRate);
        frameRate.requestFocus();
        idle();
        View fps30 = settings.findViewById(R.id.cl_fps30);
        frameRate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(fps30.hasFocus());
    }

    @Test
    public void aConfigurationChangeKeepsTheScreenWithoutRestartingTheApp() {
        Robolectric.buildActivity(AppSettingActivity.class).setup();
        ActivityController<AppSettingActivity> controller = Robolectric.buildActivity(AppSettingActivity.class).setup();
        controller.recreate();
        assertFalse(controller.get().isFinishing());
        assertNull(shadowOf(App.instance).getNextStartedActivity());
    }

    @Test
    public void storedNameIsShownAndAnEmptyNameFallsBackToTheDefault() {
        PreferenceUtil.write(App.instance, "device_name", "Den");
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        idle();
        EditText name = settings.findViewById(R.id.et_device_name);
        assertEquals("Den", name.getText().toString());
        name.setText("Living Room");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        name.setText("Den");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Den", AirPlayConnect.getInstance().getCurrentDeviceName());
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(AirPlayConnect.getInstance().getCurrentDeviceName().startsWith("AMR-"));
    }
}
