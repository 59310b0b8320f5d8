/*
 * Starts a purchase restore through the shared RestoreToaster instance and passes a tag naming the
 * page where the restore began. Kind 0 sends "remove_ad_pro_page" and any other kind sends
 * "setting".
 */
package app.mirror.ui;

import android.view.View;

import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.SettingActivity;

import app.mirror.common.RestoreToaster;

public final class PageClickListener implements View.OnClickListener {

    public final int kind;

    /**
     * Kind is the only state kept. No activity is held, so the click works only through static
     * members.
     */
    public PageClickListener(int kind) {
        this.kind = kind;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {


            // restore started from the remove-ad page
            case 0:
                int flag = BillingActivity.DEFAULT_FLAG;
                RestoreToaster.instance.startRestore("remove_ad_pro_page");
                return;


            // restore started from the settings page
            default:
                Object value = SettingActivity.recommendApps;
                RestoreToaster.instance.startRestore("setting");
        }


    }
}
