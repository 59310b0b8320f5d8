/*
 * Ties this ViewModel's lifetime to two shared listener registries and computes a price tier from
 * the user's country. Construction adds networkReceiver to AdRemoval.listeners and regionObserver
 * to AdManager's status listeners, and onCleared removes both, so listeners built with this
 * ViewModel do not stay registered after it is cleared. getRegionPriceTier is static and does not
 * use the instance. It resolves a country code from the configuration locale, falls back to SIM,
 * network and locale again, then checks two case-normalized lists to return 1, 2 or 3.
 */
package app.mirror.nativead

import android.content.Context
import android.telephony.TelephonyManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.consent.MirrorHelper
import app.mirror.common.AdRemoval
import app.support.AppUtils

import ad.manager.AdManager

import java.util.Locale

class MirrorRegionViewModel : ViewModel() {
    @JvmField val statusLiveData = MutableLiveData<Any>()
    @JvmField val deviceLiveData = MutableLiveData<Any>()
    @JvmField val errorLiveData = MutableLiveData<Any>()
    /**
     * Property initializers run before the init block, so both objects exist by the time they are
     * registered.
     */
    val networkReceiver = BillingEventListener((this))
    val regionObserver = ViewModelRunnable((this), 1)

    init {
        val listeners = AdRemoval.listeners
        // The shared list is checked first so this receiver is never added twice.
        if (!listeners.contains(networkReceiver)) {
           listeners.add(networkReceiver)

        }
        AdManager.addStatusListener(regionObserver)
    }

    override fun onCleared() {
        val listeners = AdRemoval.listeners
        if (listeners.contains(networkReceiver)) {
            listeners.remove(networkReceiver)
        }
        // Removed here so the shared registries stop referring to a listener created for this
        // ViewModel.
        AdManager.statusListeners.remove(regionObserver)
    }

    companion object {
        @JvmStatic
        fun getRegionPriceTier(): Int {
            // =========================================================
            // 优先使用系统 Locale
            // =========================================================
            var country = ""
            // Any exception in this block resets the country to empty, which sends control to the
            // fallback below.
            try {
                val resources = AppUtils.getMirrorApp().getResources()
                val config = if (resources != null) resources.getConfiguration() else null
                // The first entry of the LocaleList can have an empty country for a language-only
                // locale such as "en", and that also triggers the next source.
                if (config != null && !config.getLocales().isEmpty()) {
                    country = config.getLocales().get(0).getCountry()
                }
                try {
                    if (country.isEmpty()) {
                        // The older single-locale field is tried second. Its own try leaves the
                        // country empty on failure instead of aborting.
                        val localeCountry = config?.locale?.getCountry()
                        if (localeCountry != null) {
                            country = localeCountry
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                country = ""
            }

            // =========================================================
            // 如果系统 Locale 获取不到，再 fallback 到 SIM / Network
            // 依次尝试 SIM → Network → Locale，取到即止
            // =========================================================
            if (country.isEmpty()) {
                // ---------- fallback ----------
                val app = AppUtils.getMirrorApp()

                // The labelled block returns the first source that yields a value. Each source has
                // its own try, so a failure or a missing service moves on to the next one.
                country = run fallback@{
                    try {
                        val tm: TelephonyManager =
                            app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // Only two-letter ISO codes are accepted. A SIM that reports an empty
                        // string falls through to the next source.
                        if (tm.getSimCountryIso().length == 2) {
                            return@fallback tm.getSimCountryIso()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val tm: TelephonyManager =
                            app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // The network country is skipped on CDMA phones, where it is not
                        // dependable.
                        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA && tm.getNetworkCountryIso().length == 2) {
                            return@fallback tm.getNetworkCountryIso()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // This last step repeats the locale read and may return an empty country,
                        // which also ends the block.
                        return@fallback app.getResources().getConfiguration().getLocales().get(0)
                            .getCountry()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ""
                }
            }


            //————————————— Results Summary —————————————
            country = country.uppercase(Locale.ROOT)

            // 价格档位判定（基础档位 + 高价档位）
            var priceTier = 1 // 默认基础档位

            val priceTier1Countries =
                MirrorHelper.readCaseNormalizedList(  "miracast_remove_ad_price_1", false
                )

            val priceTier2Countries =
                MirrorHelper.readCaseNormalizedList(  "miracast_remove_ad_price_2", false
                )

            // The first list is checked first, so a country in both lists gets 2. For example,
            // "DE" only in the price_2 list gives 3, and a country in neither list keeps 1.
            if (priceTier1Countries.contains(country)) {
                priceTier = 2
            } else if (priceTier2Countries.contains(country)) {
                priceTier = 3
            }

            return priceTier
        }
    }
}
