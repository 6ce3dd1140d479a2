/*
 * Runs the GDT unified banner under the channel key GDT_New. load checks the keys, raises a
 * loading flag, reports 03 and status 10, then on the main thread detaches and destroys any
 * earlier view and starts a new loadAD. ADListener turns SDK callbacks into statuses (11 received,
 * 12 no ad, 13 exposed, 16 closed) plus report events. The flag lets only the first receive per
 * load mark the banner ready. show adds the view only in status 11, and onDestroy detaches and
 * releases it.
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
@IChannel(key = "GDT_New", type = "Banner")
public class GDTOldBanner extends BaseBannerPlatform {

	private static final String TAG = "ValretixAds_" + GDT2Banner.class.getSimpleName();

	/**
	 * Holds the view from the latest load until onDestroy sets it to null; show reads it directly.
	 */
	private UnifiedBannerView mUnifiedBannerView;

	/**
	 * Raised by load and cleared by the first onADReceive. volatile makes the caller-thread write
	 * visible to the callback.
	 */
	private volatile boolean inLoadingProcess = false;

	@Override
	public void load(@NonNull final Activity activity) {
		// Without both an app key and a block id, no view is built and status becomes 12, with the
		// values logged.
		if (!TextUtils.isEmpty(getThirdAppKey()) && !TextUtils.isEmpty(getThirdBlockId())) {
			inLoadingProcess = true;
			reportEvent("03");
			refreshLifeCycle(10);

			MainThreadScheduler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Removing the old view from its parent before destroy keeps a container from
					// holding a dead banner.
					if (mUnifiedBannerView != null) {
						if (mUnifiedBannerView.getParent() instanceof ViewGroup) {
							((ViewGroup) mUnifiedBannerView.getParent()).removeView(mUnifiedBannerView);
						}

						mUnifiedBannerView.destroy();
					}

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
		// Only status 11 leads to attaching. The container is made visible, cleared and filled by
		// the view; any other status reports 14.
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
		// Nothing is reported unless a view exists, so calling this twice sends 07 and status 16
		// only once.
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
				// Later receives before the next load change neither the status nor the reports.
				inLoadingProcess = false;
				reportEvent("04");
				refreshLifeCycle(11);
			}
		}

		@Override
		public void onADExposure() {
			LogUtil.d(TAG, "onADExposure");
			reportEvent("05");
			// Exposure moves the status to 13, so show refuses to run again until another load
			// succeeds.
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
			// A click is reported twice (event 06 and reportClick) without any status change.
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
