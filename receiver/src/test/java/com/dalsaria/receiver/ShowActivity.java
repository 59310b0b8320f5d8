package com.dalsaria.receiver;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.util.List;

/** Not a test (name does not match surefire's patterns): main() starts the launcher activity in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ShowActivity {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(ShowActivity.class, "show"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test public void show() throws Exception {
        // Find the launcher activity the way a launcher would: from the manifest.
        Context ctx = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ctx.getPackageName());
        List<ResolveInfo> ris = ctx.getPackageManager().queryIntentActivities(main, 0);
        String cls = ris.isEmpty() ? "com.dalsaria.receiver.ui.activity.SplashActivity" : ris.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(cls);
        Activity a = Robolectric.buildActivity(c).setup().get();
        // A launcher that finishes at once (a splash) hands over to the screen it started: show that one.
        Intent next;
        while (a.isFinishing() && (next = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()) != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nc = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            a = Robolectric.buildActivity(nc, next).setup().get();
            cls = nc.getName();
        }
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("Launcher activity: " + cls);
        dump(decor);
    }

    private static void dump(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println("  " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i));
    }
}
