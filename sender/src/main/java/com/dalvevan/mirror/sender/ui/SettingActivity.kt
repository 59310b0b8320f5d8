/*
 * Builds a settings page with entries for billing, restore, troubleshooting, contact, rating,
 * privacy and terms, plus a conditional banner ad and a list of recommended apps. The order of
 * that list comes from a remote list filtered against the static recommendApps map. The same map
 * feeds the list's view holder and its click handler. onCreate wires everything only in portrait,
 * creating the adapter before refreshRecommendList fills it. It also registers promotionListener
 * with RestoreToaster, and onDestroy unregisters it. onStart refreshes the ad state and onResume
 * then re-evaluates the banner, so each return to the foreground gets both.
 */
package com.dalvevan.mirror.sender.ui

import app.mirror.ads.MirrorAdHandler
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mirror.common.AdRemoval
import app.mirror.common.RestoreToaster
import app.mirror.connect.DeviceConnectionManager
import app.mirror.ui.BaseMirrorActivity
import app.mirror.ui.RestoreStatusUpdater
import app.mirror.ui.SettingObserver
import app.mirror.ui.SettingClickListener
import app.mirror.ui.SettingBannerLambda
import app.mirror.ui.PageClickListener
import app.mirror.nativead.MirrorAdViewModel
import app.dialog.ListSpacingDecoration
import app.consent.MirrorHelper
import app.network.MainThreadUtils
import ad.manager.AdManager
import com.dalvevan.mirror.sender.R
import com.dalvevan.mirror.sender.ui.view.LoadingAnimationWrapper
import com.dalvevan.mirror.sender.ui.view.TitleView
import com.google.android.material.imageview.ShapeableImageView
import common.AppSettings
import remote.common.firebase.admob.BannerAdView
import remote.common.ui.BaseRcvAdapter
import remote.common.ui.BaseViewHolder
import app.util.AppUtils.spToPx
import viewext.setOnSingleClickListener
import log.ViewAnimKt
import config.RemoteConfigHolder

/**
 * The layout is supplied to the base activity through the getLayoutResId override rather than a
 * direct setContentView call.
 */
class SettingActivity : BaseMirrorActivity() {

	override fun getLayoutResId(): Int =
		R.layout.activity_setting

	/**
	 * Created on first access, which happens in onCreate when its two LiveData streams get
	 * observers; the ViewModel is scoped to this activity.
	 */
	val billingViewModel by lazy {
		ViewModelProvider(this).get(MirrorAdViewModel::class.java)
	}

	/**
	 * Assigned only in the portrait path of onCreate, and refreshRecommendList writes into it, so
	 * it must exist before that method runs.
	 */
	lateinit var adapter: BaseRcvAdapter

	/**
	 * A plain findViewById with no cache of its own; it returns null when no view has the id.
	 */
	fun findCachedView(id: Int): View? = findViewById(id)

	/**
	 * One instance is kept for the activity's life so the same object can be checked for, added to
	 * and removed from RestoreToaster.listeners.
	 */
	private val promotionListener = RestoreStatusUpdater(this, 1)

	/**
	 * The banner is shown and loaded only when all three checks pass: the ad manager is
	 * initialized, the remote flag is true and a device search is running; otherwise the wrapper
	 * is removed from layout.
	 */
	fun updateBannerAd() {
		if (AdManager.initialized &&
			(RemoteConfigHolder.configManager?.getBoolean("miracast_enable_setting_page_banner_ad") == true) &&
			DeviceConnectionManager.isSearchRunning()
		) {
			findViewById<LoadingAnimationWrapper>(R.id.setting_banner_wrapper).visibility = View.VISIBLE
			MirrorAdHandler.loadBanner(
				AdManager.adCacheTwo,
				findViewById<BannerAdView>(R.id.setting_bannerAdView).adView,
				SettingBannerLambda(this, 1)
			)
			findViewById<BannerAdView>(R.id.setting_bannerAdView).apply {
				// The height follows the loaded ad size in pixels and falls back to WRAP_CONTENT
				// when no size is set yet.
				layoutParams.height = adView.adSize?.getHeightInPixels(this@SettingActivity) ?: ViewGroup.LayoutParams.WRAP_CONTENT
			}
		} else {
			findViewById<LoadingAnimationWrapper>(R.id.setting_banner_wrapper).visibility = View.GONE
		}

		// Top padding depends only on the first two checks, not on the search state. With the flag
		// on but no search running, the banner is gone yet the top padding is dp_10. The bottom
		// padding adds the navigation bar height to dp_20, e.g. 48 px + 40 px = 88 px.
		findViewById<ConstraintLayout>(R.id.nested_content).setPadding(
			0,
			resources.getDimension(
				if (AdManager.initialized &&
					(RemoteConfigHolder.configManager?.getBoolean("miracast_enable_setting_page_banner_ad") == true)
				) {
					R.dimen.dp_10
				} else {
					R.dimen.dp_20
				}
			).toInt(),
			0,
			AppSettings.navigationBarHeight + resources.getDimension(R.dimen.dp_20).toInt()
		)
	}

	fun refreshRecommendList() {
		// The remote list is read with the normalizing flag set to true. The section shows only if
		// that list is non-empty and ads are not removed; every other case falls through to hiding
		// all three views.
		if (MirrorHelper.readCaseNormalizedList("miracast_settings_promotion_order", true).isNotEmpty()) {
			if (!AdRemoval.isAdRemoved()) {
				findViewById<TextView>(R.id.setting_recommend).visibility = View.VISIBLE
				findViewById<RecyclerView>(R.id.rv_recommend).visibility = View.VISIBLE
				findViewById<View>(R.id.setting_recommend_bg).visibility = View.VISIBLE

				val orderIds = mutableListOf<String>()

				// This keeps at most five ids in remote order and skips empty strings and ids that
				// are not keys of recommendApps. Duplicates are not filtered, so an id listed
				// twice appears twice. For example, seven known ids yield only the first five.
				MirrorHelper.readCaseNormalizedList("miracast_settings_promotion_order", true).forEach {
					if (it.isNotEmpty() && orderIds.size < 5 && (it in recommendApps)) {
						orderIds.add(it)
					}
				}

				// The data is replaced as a whole, so the full list is redrawn.
				adapter.setDatas(orderIds)
				adapter.notifyDataSetChanged()
				// Returning here skips the hiding below.
				return
			}
		}

		findViewById<TextView>(R.id.setting_recommend).visibility = View.GONE
		findViewById<RecyclerView>(R.id.rv_recommend).visibility = View.GONE
		findViewById<View>(R.id.setting_recommend_bg).visibility = View.GONE
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		setTransitionAnimations(
			R.anim.slide_x_1_0,
			R.anim.slide_x_0_0,
			R.anim.slide_x_0_0,
			R.anim.slide_x_0_1
		)
		super.onCreate(savedInstanceState)
		// The banner view is bound in every orientation, before the landscape early return.
		findViewById<BannerAdView>(R.id.setting_bannerAdView).bind(this)

		// In landscape nothing below runs: no click listeners, no adapter, no observers and no
		// registration with RestoreToaster.
		if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
			return
		}

		findViewById<TitleView>(R.id.title_view).apply {
			(layoutParams as? ConstraintLayout.LayoutParams)?.let {
				// Pushes the title down by the status bar height so it sits below the status bar.
				it.topMargin = AppSettings.statusBarHeight
				layoutParams = it
			}
		}

		findViewById<ImageView>(R.id.iv_left).setOnClickListener(
			SettingClickListener(this, 0)
		)

		// The billing entry needs the first flag true and the ads not yet removed, and its icon
		// copies the text's visibility.
		findViewById<TextView>(R.id.setting_billing_entrance).visibility = if (
			AdRemoval.isPurchaseRemoveAd() && !AdRemoval.isAdRemoved()
		)
			View.VISIBLE
		else
			View.GONE
		findViewById<ImageView>(R.id.setting_billing_entrance_icon).visibility =
			findViewById<TextView>(R.id.setting_billing_entrance).visibility

		// The restore entry shows when either flag is true, a looser rule than the billing
		// entry's.
		findViewById<TextView>(R.id.setting_restore).visibility = if (
			AdRemoval.isPurchaseRemoveAd() || AdRemoval.isAdRemoved()
		)
			View.VISIBLE
		else
			View.GONE
		findViewById<ImageView>(R.id.setting_restore_rotate).visibility =
			findViewById<TextView>(R.id.setting_restore).visibility

		// If a restore is already running when the page opens, the icon spins and the restore
		// entry is disabled, so clicks on it are not delivered until it is enabled again.
		if (RestoreToaster.isRunning) {
			findViewById<ImageView>(R.id.setting_restore_rotate).apply {
				ViewAnimKt.startRotation(this, 700L)
				setImageResource(R.drawable.icon_setting_rotate)
			}
			findViewById<TextView>(R.id.setting_restore).isEnabled = false
		}

		findViewById<TextView>(R.id.setting_restore).setOnClickListener(
			PageClickListener(1)
		)
		findViewById<TextView>(R.id.setting_billing_entrance).setOnClickListener(
			SettingClickListener(this, 5)
		)
		findViewById<TextView>(R.id.setting_troubleshoot).setOnClickListener(
			SettingClickListener(this, 1)
		)
		findViewById<TextView>(R.id.setting_contact_us).setOnClickListener(
			SettingClickListener(this, 2)
		)
		// Rate us is the only entry wired through setOnSingleClickListener; the others use the
		// plain click listener.
		findViewById<TextView>(R.id.setting_rate_us).setOnSingleClickListener(
			SettingBannerLambda(this, 0)
		)
		findViewById<TextView>(R.id.setting_privacy).setOnClickListener(
			SettingClickListener(this, 3)
		)
		findViewById<TextView>(R.id.setting_terms).setOnClickListener(
			SettingClickListener(this, 4)
		)

		// Maps the single view holder type to its item layout.
		adapter = BaseRcvAdapter(
			mapOf(
				RecommendAppViewHolder::class.java to R.layout.layout_setting_recommend_item_view
			)
		)

		val dividerDecoration = ListSpacingDecoration().apply {
			useLinearVerticalStyle = true
			dividerColor = ResourcesCompat.getColor(
				resources,
				R.color.color_4d_c0cdd7,
				null
			)
			dividerStartOffset = spToPx(resources.getDimension(R.dimen.dp_16))
			dividerHeight = spToPx(resources.getDimension(R.dimen.dp_1))
		}
		findViewById<RecyclerView>(R.id.rv_recommend).addItemDecoration(dividerDecoration)
		findViewById<RecyclerView>(R.id.rv_recommend).layoutManager =
			LinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.rv_recommend).adapter = adapter
		// The click handler takes the first element of the app's entry as the link. When the id
		// has no entry or that element is not a String, the click does nothing.
		adapter.addOnViewClickListener<RecommendAppViewHolder, String> { viewHolder, view, data ->
			val url = recommendApps[data]?.getOrNull(0) as? String ?: return@addOnViewClickListener
			try {
				startActivity(
					Intent(Intent.ACTION_VIEW).setData(
						Uri.parse(url)
					)
				)
			} catch (e: java.lang.Exception) {
				// No app is available to open the store link.
			}
		}

		// Runs after the adapter is created and attached, because it fills that adapter.
		refreshRecommendList()

		// Posted to the main handler to run 100 ms later, after onCreate has returned.
		MainThreadUtils.mainHandler.postDelayed(androidx.activity.TargetTask(this, 18), 100L)

		val listeners = RestoreToaster.listeners
		// The contains check stops the same listener from being added twice.
		if (!listeners.contains(promotionListener)) {
			listeners.add(promotionListener)
		}

		// Both observers are bound to this activity's lifecycle, so they stop receiving updates
		// once it is destroyed.
		billingViewModel.liveData.observe(this, SettingObserver(this, 0))

		billingViewModel.liveData2.observe(this, SettingObserver(this, 1))
	}

	override fun onDestroy() {
		super.onDestroy()
		// Unregisters the listener added in onCreate, so RestoreToaster no longer holds or
		// notifies it after the activity is destroyed.
		RestoreToaster.listeners.remove(promotionListener)
	}

	override fun onResume() {
		super.onResume()
		// Runs on every resume, after onStart's ad state refresh, so the banner reflects the
		// latest state.
		updateBannerAd()
	}

	override fun onStart() {
		super.onStart()
		// Called on each start, which the platform runs before onResume and its banner check.
		AdRemoval.refreshAdState()
	}

	companion object {
		// Each entry: store link, click event name, icon resource, title resource.
		@JvmField val recommendApps: Map<String, List<Any>> =
			mapOf(
				"tv.remote.control.firetv" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=tv.remote.control.firetv&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DFireRemote_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_firetv",
					R.drawable.icon_setting_firetv,
					R.string.string_fire_tv_app_name
				),
				"com.dalvevan.chromecast" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.chromecast&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DTVCast_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_tvcast",
					R.drawable.icon_setting_tvcast,
					R.string.string_chrome_cast_app_name
				),
				"com.dalvevan.samsung.remote" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.samsung.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DSamRemote_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_samsung",
					R.drawable.icon_setting_samsung,
					R.string.string_samsung_tv_app_name
				),
				"com.dalvevan.lg.remote" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.lg.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DLGRemote_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_lg",
					R.drawable.icon_setting_lg,
					R.string.string_lg_app_name
				),
				"com.dalvevan.roku.remote" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.roku.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DRokuRemote_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_roku",
					R.drawable.icon_setting_roku,
					R.string.string_roku_app_name
				),
				"com.dalvevan.cast.universal" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.cast.universal&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DUniversalCast_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_screen_mirror",
					R.drawable.icon_setting_universal_cast,
					R.string.string_screen_mirror_app_name
				),
				"com.boostvision.player.iptv" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.boostvision.player.iptv&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DIPTVPlayer_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_iptv",
					R.drawable.icon_setting_iptv,
					R.string.string_iptv_app_name
				),
				"com.dalvevan.universal.remote" to listOf<Any>(
					"https://play.google.com/store/apps/details?id=com.dalvevan.universal.remote&referrer=utm_source%3Dcrossapp%26utm_medium%3DUniversalMirrorSetteings%26utm_campaign%3DUniversalRemote_CrossApp_UniversalMirrorSetteings",
					"click_settings_bootstrap_ur",
					R.drawable.icon_setting_universal_remote,
					R.string.string_universal_remote_app_name
				),
			)
	}

	/**
	 * Binds one recommended app id to its icon and title, looked up from recommendApps.
	 */
	class RecommendAppViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
		override fun bindView(data: String) {
			val recommendData = recommendApps[data]
			// An unknown id or an entry with fewer than four elements leaves the item's views
			// untouched.
			if ((recommendData?.size ?: 0) < 4) {
				return
			}

			val icon = recommendData?.get(2) ?: return
			val name = recommendData[3]
			// The icon and title must both be positive Int resource ids. Nothing is set until both
			// checks pass, so an entry with a valid icon and a bad title sets neither.
			if (icon !is Int || icon <= 0) {
				return
			}

			if (name !is Int || name <= 0) {
				return
			}

			itemView.findViewById<ShapeableImageView>(R.id.recommend_icon).setImageResource(
				icon
			)
			itemView.findViewById<TextView>(R.id.recommend_title).text =
				itemView.context.getString(name)
		}
	}
}
