/*
 * Refreshes the settings screen's ad and billing views whenever the observed lifecycle value
 * changes. The value itself is only cast to Long. Case 0 refreshes the banner ad only. Any other
 * index also sets the billing entrance, the restore entry and the recommendation section from
 * AdRemoval's state. Each paired icon copies its text view's visibility, so every text view is set
 * before its icon reads it.
 */
package app.mirror.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvevan.mirror.sender.R;
import com.dalvevan.mirror.sender.ui.SettingActivity;

import app.mirror.common.AdRemoval;

public final class SettingObserver implements Observer {
    public final int caseIndex;
    public final SettingActivity activity;

    public SettingObserver(SettingActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingActivity settingActivity = this.activity;
        int i = this.caseIndex;
        Long l = (Long) obj;
        switch (i) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.updateBannerAd();
                return;
            default:
                settingActivity.updateBannerAd();
                View billingEntrance = (TextView) settingActivity.findCachedView(R.id.setting_billing_entrance);
                settingActivity.getBillingViewModel().getClass();
                boolean initialized = AdRemoval.adRemoveEnabled;
                boolean adRemoved = AdRemoval.isAdRemoved();
                // 0 and 8 are View.VISIBLE and View.GONE, and restore starts as visible.
                int restoreVisibility = 0;
                int billingVisibility;
                // The billing entrance shows only while ads are not removed and the remove-ad
                // purchase check is true. For example, removed=false with purchase=true gives
                // VISIBLE, and removed=true gives GONE whatever the purchase state.
                if (!adRemoved) {
                    settingActivity.getBillingViewModel().getClass();
                    if (AdRemoval.isPurchaseRemoveAd()) {
                        billingVisibility = 0;
                    } else {
                        billingVisibility = 8;
                    }
                } else {
                    billingVisibility = 8;
                }
                // The icon on the next line copies this visibility, so it must be set first.
                billingEntrance.setVisibility(billingVisibility);
                ((ImageView) settingActivity.findCachedView(R.id.setting_billing_entrance_icon)).setVisibility(((TextView) settingActivity.findCachedView(R.id.setting_billing_entrance)).getVisibility());
                View restore = (TextView) settingActivity.findCachedView(R.id.setting_restore);
                settingActivity.getBillingViewModel().getClass();
                // Restore stays visible when either the purchase check or the removed check is
                // true, and it is hidden only when both are false.
                if (!AdRemoval.isPurchaseRemoveAd()) {
                    settingActivity.getBillingViewModel().getClass();
                    if (!AdRemoval.isAdRemoved()) {
                        restoreVisibility = 8;
                    }
                }
                // This is set before the rotate icon reads it, for the same reason as the entrance
                // icon.
                restore.setVisibility(restoreVisibility);
                ((ImageView) settingActivity.findCachedView(R.id.setting_restore_rotate)).setVisibility(((TextView) settingActivity.findCachedView(R.id.setting_restore)).getVisibility());
                settingActivity.getBillingViewModel().getClass();
                // With ads removed, the recommendation header, list and background are all hidden.
                // Otherwise the list is refreshed.
                if (AdRemoval.isAdRemoved()) {
                    ((TextView) settingActivity.findCachedView(R.id.setting_recommend)).setVisibility(8);
                    ((RecyclerView) settingActivity.findCachedView(R.id.rv_recommend)).setVisibility(8);
                    settingActivity.findCachedView(R.id.setting_recommend_bg).setVisibility(8);
                } else {
                    settingActivity.refreshRecommendList();
                }
                return;
        }
    }
}
