/*
 * Runs the GDT unified banner under the channel key GDT_V2. load checks the keys, marks a load in
 * progress, reports 03 and status 10, then on the main thread replaces any earlier view and calls
 * loadAD. ADListener maps SDK callbacks to statuses (11 received, 12 no ad, 13 exposed, 16 closed)
 * and report events. show attaches the view only in status 11 and otherwise reports status 14.
 * inLoadingProcess links load and the listener so that only the first receive after each load
 * counts.
 */
package com.valretix.room_gdt.platform.banner;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.valretix.common.utils.LogUtil;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.platform.banner.BaseBannerPlatform;
import com.valretix.plugins.factory.IChannel;
import com.valretix.room_gdt.platform.thirdparty.GDTAdHolder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

/**
 * GDT Banner平台
 *
 */
@IChannel(key = "GDT_V2", type = "Banner")
public class GDT2Banner extends BaseBannerPlatform {

	private static final String TAG = "ValretixAds_" + GDT2Banner.class.getSimpleName();

	private UnifiedBannerView mUnifiedBannerView;

	/**
	 * Set in load on the caller's thread and cleared in onADReceive. volatile keeps the write
	 * visible between those threads.
	 */
	private volatile boolean inLoadingProcess = false;

	@Override
	public void load(@NonNull final Activity activity) {
		// An empty app key or block id skips the SDK and goes to status 12, with both values in
		// the message.
		if (!TextUtils.isEmpty(getThirdAppKey()) && !TextUtils.isEmpty(getThirdBlockId())) {
			inLoadingProcess = true;
			reportEvent("03");
			refreshLifeCycle(10);

			MainThreadScheduler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The old view is detached from its parent before destroy, so a container does
					// not keep a destroyed banner on screen.
					if (mUnifiedBannerView != null) {
						if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
							((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
						}

						mUnifiedBannerView.destroy();
					}

					// Each new view gets its own ADListener; all of them share the outer
					// inLoadingProcess flag.
					mUnifiedBannerView = new UnifiedBannerView(activity, getThirdAppKey(),
							getThirdBlockId(), new ADListener());
					mUnifiedBannerView.setDownConfirmPolicy(DownAPPConfirmPolicy.Default);
					mUnifiedBannerView.loadAD();
				}
			});
		} else {
			final String nullParams = "NullParams : [appKey=" + getThirdAppKey()
					+ "thirdBlockId=" + getThirdBlockId() + "]";
			LogUtil.w(nullParams);
			refreshLifeCycle(12, nullParams);
		}
	}

	@Override
	public void show(@NonNull final ViewGroup container, @NonNull Activity activity) {
		// Status 11 comes only from the first onADReceive of a load. The view replaces all of the
		// container's children and fills it.
		if (getStatus() == 11) {
			MainThreadScheduler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					reportEvent("14");
					container.setVisibility(View.VISIBLE);
					container.removeAllViews();
					container.addView(mUnifiedBannerView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
			});
		} else {
			LogUtil.w(TAG, "AD is no ready, but call show()");
			refreshLifeCycle(14, "AD is no ready, but call show()");
		}
	}

	@Override
	public void onDestroy() {
		// Report 07 and status 16 are sent only when a view exists, so a second onDestroy does
		// nothing.
		if (mUnifiedBannerView != null) {
			if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
				((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
			}

			mUnifiedBannerView.destroy();
			mUnifiedBannerView = null;
			reportEvent("07");
			refreshLifeCycle(16);
		}
	}

	@Override
	public boolean isSDKIncluded() {
		return GDTAdHolder.isSDKIncluded(ClientProperties.sApplicationContext);
	}

	@Override
	public String getDspName() {
		return "GDT";
	}

	@Override
	public String getDspVersion() {
		return "4.110.980";
	}

	private class ADListener implements UnifiedBannerADListener {

		@Override
		public void onNoAD(AdError adError) {
			LogUtil.w(TAG, "onNoAd : errorCode=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
			refreshLifeCycle(12);
		}

		@Override
		public void onADReceive() {
			LogUtil.d(TAG, "onADReceiv");
			// 只处理加载流程中的首次回调
			if (inLoadingProcess) {
				// Clearing the flag means later receives before the next load leave the status
				// where it is and send no 04.
				inLoadingProcess = false;
				reportEvent("04");
				refreshLifeCycle(11);
			}
		}

		@Override
		public void onADExposure() {
			LogUtil.d(TAG, "onADExposure");
			reportEvent("05");
			// After exposure the status is 13, so another show call takes the not-ready path
			// (status 14) until a new load reaches 11.
			refreshLifeCycle(13);
		}

		@Override
		public void onADClosed() {
			LogUtil.d(TAG, "onADClosed");
			reportEvent("07");
			refreshLifeCycle(16);
		}

		@Override
		public void onADClicked() {
			LogUtil.d(TAG, "onADClicked");
			reportEvent("06");
			// A click sends report 06 and reportClick but does not change the status.
			reportClick();
		}

		@Override
		public void onADOpenOverlay() {

		}

		@Override
		public void onADCloseOverlay() {

		}

		@Override
		public void onADLeftApplication() {

		}

	}

}
