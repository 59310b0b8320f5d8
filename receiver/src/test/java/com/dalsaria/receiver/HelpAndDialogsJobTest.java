package com.dalsaria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.receiver.ui.activity.HelpActivity;
import com.dalsaria.receiver.ui.activity.HomeActivity1;
import com.smart.framework.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Help pages, the rate (score) dialog and the location permission dialog. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndDialogsJobTest extends ReceiverTestBase {

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 800, 1200);
    }

    @Test
    public void helpTopicsOpenTheirPages() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView titles = help.findViewById(R.id.rcv_list);
        layout(titles);
        assertEquals(7, titles.getAdapter().getItemCount());
        assertEquals(help.getString(R.string.help_title_1), ((TextView) titles.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        titles.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = help.findViewById(R.id.frame_help).findViewById(R.id.rcvList1);
        layout(page);
        assertEquals(3, page.getAdapter().getItemCount());
        assertEquals(help.getString(R.string.help_title2_describe_1), ((TextView) page.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    @Config(qualifiers = "television")
    public void onTvLeftOnATopicPageReturnsToTheTitles() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView page = help.findViewById(R.id.rcvList1);
        RecyclerView titles = help.findViewById(R.id.rcv_list);
        layout(titles);
        page.requestFocus();
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(titles.getChildAt(0).hasFocus());
    }

    @Test
    public void lowRatingIsRecordedAndLeadsToTheStore() {
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        DialogFragment score = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("scoreDialog");
        score.getDialog().findViewById(R.id.ivStar2).performClick();
        score.getDialog().findViewById(R.id.tvConfirm).performClick();
        assertTrue(PreferenceUtil.readBoolean(App.instance, "is_rate_us", false));
        Intent store = shadowOf(App.instance).getNextStartedActivity();
        assertEquals(App.instance.storeLink, store.getDataString());
    }

    @Test
    public void deniedLocationShowsPermissionDialogThatOpensAppSettings() {
        PreferenceUtil.write(App.instance, "is_rate_us", true);
        HomeActivity1 home = Robolectric.buildActivity(HomeActivity1.class).setup().get();
        home.findViewById(R.id.cl_wifi).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("permissionDialog");
        assertNotNull(dialog);

        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }
}
