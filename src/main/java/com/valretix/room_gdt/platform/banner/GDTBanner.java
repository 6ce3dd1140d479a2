/*
 * Runs the GDT BannerView banner under the channel key GDT. load checks the keys, reports 03 and
 * status 10, then on the main thread rebuilds the view, with the refresh interval that
 * getRealInterval clamps into seconds. ADListener maps SDK callbacks to statuses (11 received, 12
 * no ad, 13 exposed, 16 closed) and report events. Unlike the unified banners there is no
 * load-in-progress flag, so every receive sets 11 again. show attaches the view only in status 11.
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
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;

import java.util.concurrent.TimeUnit;

/**
 * GDT Banner平台
 *
 */
@IChannel(key = "GDT", type = "Banner")
public class GDTBanner extends BaseBannerPlatform {

	private static final String TAG = "ValretixAds_" + GDTBanner.class.getSimpleName();

	/**
	 * Replaced on each load inside the main-thread runnable and set to null by onDestroy, so show
	 * relies on load having completed.
	 */
	private BannerView mBannerView;

	@Override
	public void load(@NonNull final Activity activity) {
		// An empty app key or block id goes straight to status 12 with both values in the message,
		// and no view is built.
		if (!TextUtils.isEmpty(getThirdAppKey()) && !TextUtils.isEmpty(getThirdBlockId())) {
			reportEvent("03");
			refreshLifeCycle(10);

			MainThreadScheduler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each load destroys any previous BannerView and builds a new one. The refresh
					// interval and the close button come from the platform config.
					if (mBannerView != null) {
						mBannerView.destroy();
					}
					// The size is always ADSize.BANNER; the container's layout decides the rest.
					mBannerView = new BannerView(activity, ADSize.BANNER,
							getThirdAppKey(), getThirdBlockId());
					mBannerView.setRefresh(getRealInterval());
					mBannerView.setShowClose(isShowCloseButton());
					mBannerView.setADListener(new ADListener());
					mBannerView.loadAD();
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
	protected int getRealInterval() {
		// toSeconds truncates before the clamp. 3000 ms gives 3, raised to 5; 4999 ms gives 4,
		// then 5; 30000 ms gives 30 and stays; 200000 ms gives 200, lowered to 120. Zero or
		// negative intervals also end at 5.
		int interval = (int) TimeUnit.MILLISECONDS.toSeconds(getExtraParams().getInterval());

		// interval的单位是s ，5~120s之间
		if (interval < 5) {
			interval = 5;
		} else if (interval > 120) {
			interval = 120;
		}
		return interval;
	}

	@Override
	public void show(@NonNull final ViewGroup container, @NonNull Activity activity) {
		// Requires status 11, set by onADReceiv; in any other status it reports 14 and leaves the
		// container untouched.
		if (getStatus() == 11) {
			MainThreadScheduler.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					reportEvent("14");
					container.setVisibility(View.VISIBLE);
					container.removeAllViews();
					// Added without explicit layout params, so the container's default params
					// apply.
					container.addView(mBannerView);
				}
			});
		} else {
			LogUtil.w(TAG, "AD is no ready, but call show()");
			refreshLifeCycle(14, "AD is no ready, but call show()");
		}
	}

	@Override
	public void onDestroy() {
		// The base class is torn down first; the view is destroyed and 07/16 reported only if one
		// exists, so repeated calls are harmless.
		super.onDestroy();

		if (mBannerView != null) {
			mBannerView.destroy();
			mBannerView = null;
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

	private class ADListener implements BannerADListener {

		@Override
		public void onNoAD(AdError adError) {
			LogUtil.w(TAG, "onNoAd : errorCode=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
			refreshLifeCycle(12);
		}

		@Override
		public void onADReceiv() {
			LogUtil.d(TAG, "onADReceiv");
			// With no loading flag, every receive sets status 11 and sends 04, not just the first
			// after load.
			reportEvent("04");
			refreshLifeCycle(11);
		}

		@Override
		public void onADExposure() {
			LogUtil.d(TAG, "onADExposure");
			// Status 13 after exposure makes a later show call fall into the not-ready path until
			// a receive sets 11 again.
			reportEvent("05");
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
