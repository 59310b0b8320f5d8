/*
 * Updates a host activity's restore controls when it receives a status code. Kind 0 casts the host
 * to BillingActivity and toggles its restore text. Any other kind casts the host to
 * SettingActivity, and it also swaps and spins the restore icon. Status 1 disables the control and
 * status 2 re-enables it. Every other status returns without changing anything.
 */
package app.mirror.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.BillingActivity;
import com.dalvevan.mirror.sender.ui.SettingActivity;

import log.ViewAnimKt;

public final class RestoreStatusUpdater {

    public final int kind;
    /**
     * It must be a BillingActivity when kind is 0 and a SettingActivity otherwise, or updateStatus
     * throws ClassCastException.
     */
    public final BaseMirrorActivity host;

    public RestoreStatusUpdater(BaseMirrorActivity baseUpdatingActivity, int kind) {
        this.kind = kind;
        this.host = baseUpdatingActivity;
    }

    public final void updateStatus(int status) {
        switch (kind) {
            case 0:
                BillingActivity activity = (BillingActivity) host;
                if (status == 1) {
                    ((TextView) activity.findCachedView(R.id.billing_otp_restore)).setEnabled(false);
                    return;
                } else if (status != 2) {
                    return;
                } else {
                    ((TextView) activity.findCachedView(R.id.billing_otp_restore)).setEnabled(true);
                }

                return;
            default:
                SettingActivity activity4 = (SettingActivity) host;
                if (status == 1) {

                    ((ImageView) activity4.findCachedView(R.id.setting_restore_rotate)).setImageResource(R.drawable.icon_setting_rotate);
                    // The view is looked up again after the image change and handed to
                    // startRotation.
                    ImageView imageView = (ImageView) activity4.findCachedView(R.id.setting_restore_rotate);

                    ViewAnimKt.startRotation(imageView, 700L);
                    ((TextView) activity4.findCachedView(R.id.setting_restore)).setEnabled(false);
                    return;
                } else if (status != 2) {
                    return;
                } else {

                    // The spin is stopped before the angle is reset, so the angle set next is not
                    // overwritten by a running rotation.
                    ImageView imageView = (ImageView) activity4.findCachedView(R.id.setting_restore_rotate);
                    ViewAnimKt.stopRotation(imageView);
                    ((ImageView) activity4.findCachedView(R.id.setting_restore_rotate)).setRotation(0.0F);
                    ((ImageView) activity4.findCachedView(R.id.setting_restore_rotate)).setImageResource(R.drawable.icon_arrow_right);
                    ((TextView) activity4.findCachedView(R.id.setting_restore)).setEnabled(true);
                }
        }


    }
}
