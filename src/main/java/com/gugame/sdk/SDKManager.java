/*
 * Connects the game to KindnessSDK as a lazily created singleton. init hands the SDK a callback
 * and an activity-centre description. The callback copies the switches the SDK sends into one
 * shared kindnessConfig, readable through getConfig, and forwards several of them, plus order
 * results, to AppActivity static methods. The activity centre builds its page and redemption URLs
 * from one server base. It passes non-empty redemption results to AppActivity and shows a short
 * failure toast otherwise.
 */
package com.gugame.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.callback.OrderCallback;
import com.norlevik.config.kindnessConfig;
import com.norlevik.kindness.KindnessSDK;

import org.lanrotra.bear.AppActivity;

/**
 * 游戏的 KindnessSDK：把 SDK 的开关存进游戏的 kindnessConfig，并交给游戏脚本
 */
public class SDKManager extends KindnessSDK {

	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static SDKManager sInstance;

	/** 游戏保存的 SDK 开关 */
	private final kindnessConfig mConfig = new kindnessConfig() {};

	/**
	 * Passed to the inherited orderSuccess; the product name it receives is ignored, so the game
	 * only learns that payment succeeded.
	 */
	private final OrderCallback mPaySuccess = new OrderCallback() {
		@Override
		public void execute(String productName) {
			AppActivity.PaySuccess();
		}
	};

	/**
	 * Shared by failure and cancellation, so the game sees a cancelled order exactly like a failed
	 * one.
	 */
	private final OrderCallback mPayFaild = new OrderCallback() {
		@Override
		public void execute(String productName) {
			AppActivity.PayFaild();
		}
	};

	public static SDKManager getInstance() {
		if (sInstance == null) {
			sInstance = new SDKManager();
		}
		return sInstance;
	}

	/**
	 * Each call passes a new SDKCallback and WebActivity to the inherited three-argument init.
	 */
	public void init(Activity activity) {
		init(activity, new SDKCallback(), new WebActivity());
	}

	public kindnessConfig getConfig() {
		return mConfig;
	}

	/**
	 * Inner, non-static class so it can reach mConfig and the payment callbacks of the enclosing
	 * instance; setters store the value first and only then tell AppActivity where they forward at
	 * all.
	 */
	private class SDKCallback extends KindnessCallbackBase {

		@Override
		public void orderSuccess() {
			SDKManager.this.orderSuccess(mPaySuccess);
		}

		@Override
		public void orderFail() {
			SDKManager.this.orderFail(mPayFaild);
		}

		@Override
		public void orderCancel() {
			SDKManager.this.orderCancel(mPayFaild);
		}

		/**
		 * Switches A to C are both stored and pushed to the game; D, E, Free and Exit are only
		 * stored, so the game must read them from getConfig.
		 */
		@Override
		public void setDropGiftA(int value) {
			mConfig.setDropGiftA(value);
			AppActivity.DropA(value);
		}

		@Override
		public void setDropGiftB(int value) {
			mConfig.setDropGiftB(value);
			AppActivity.DropB(value);
		}

		@Override
		public void setDropGiftC(int value) {
			mConfig.setDropGiftC(value);
			AppActivity.DropC(value);
		}

		@Override
		public void setDropGiftD(int value) {
			mConfig.setDropGiftD(value);
		}

		@Override
		public void setDropGiftE(int value) {
			mConfig.setDropGiftE(value);
		}

		@Override
		public void setDropGiftFree(int value) {
			mConfig.setDropGiftFree(value);
		}

		@Override
		public void setDropGiftExit(int value) {
			mConfig.setDropGiftExit(value);
		}

		/**
		 * Ignored: neither stored nor forwarded, like the sound and monthly callbacks and
		 * setHappiness below.
		 */
		@Override
		public void setDropGiftPopNow(int value) {
		}

		/**
		 * Forwarded to the game but not stored in mConfig.
		 */
		@Override
		public void setVersionInfo(int value) {
			AppActivity.SetCommitPackage(value);
		}

		@Override
		public void initFinish() {
		}

		@Override
		public void openSound() {
		}

		@Override
		public void closeSound() {
		}

		@Override
		public void setDropMobileMonthly(int value) {
		}

		@Override
		public void setDropUnicomMonthly(int value) {
		}

		@Override
		public void setDropTelecomMonthly(int value) {
		}

		@Override
		public void setHappiness(int providersType, int happiness, int value) {
		}

		@Override
		public void showTip(int value) {
			mConfig.setShowTip(value);
			AppActivity.ShowTip(value);
		}

		@Override
		public void showHDTip(int value) {
			mConfig.setShowHDTip(value);
		}

		@Override
		public void controlBuy(int value) {
			mConfig.setControlBuy(value);
		}

		@Override
		public void controlScreen(int value) {
			mConfig.setControlScreen(value);
		}

		@Override
		public void showFinger(int value) {
			mConfig.setControlFinger(value);
		}

		@Override
		public void controlClose(int value) {
			mConfig.setControlClose(value);
		}

		@Override
		public void controlComplaint(int value) {
			mConfig.setControlComplaint(value);
		}

		/**
		 * Only sets AppActivity's exit flag to 1; nothing here closes the activity.
		 */
		@Override
		public void exitGame() {
			AppActivity.setUseExit(1);
		}

		/**
		 * hideActivity and showActivity keep mConfig's flag and the game's button in step, using 0
		 * for hidden and 1 for shown.
		 */
		@Override
		public void hideActivity() {
			mConfig.setHasActivity(0);
			AppActivity.ActiveBtnShow(0);
		}

		@Override
		public void showActivity() {
			mConfig.setHasActivity(1);
			AppActivity.ActiveBtnShow(1);
		}

		/**
		 * Contact details go to kindnessConfig.init rather than to a setter.
		 */
		@Override
		public void setComplaintInfo(String phone, String qq, String email) {
			mConfig.init(phone, qq, email);
		}
	}

	/** 游戏的活动中心：活动服务器上的页面与兑换地址，兑换结果交给游戏脚本 */
	private static class WebActivity extends WebActivityBase {

		/**
		 * Each URL below is this base plus a script name, e.g. getDH_URL returns SERVER followed
		 * by duihuan.php.
		 */
		private static final String SERVER = "http://app.example:9448/activity/";

		@Override
		public String getURL() {
			return SERVER + "index.php";
		}

		@Override
		public String getProID() {
			return "1001";
		}

		@Override
		public String getZJD_URL() {
			return SERVER + "zajindan.php";
		}

		@Override
		public String getDH_URL() {
			return SERVER + "duihuan.php";
		}

		@Override
		public String getZP_URL() {
			return SERVER + "zhuanpan.php";
		}

		/**
		 * All three redemption results go through sendPrize, so they are handled identically.
		 */
		@Override
		public void sendPrizeZaJinDan(String result) {
			sendPrize(result);
		}

		@Override
		public void sendPrizeDuiHuan(String result) {
			sendPrize(result);
		}

		@Override
		public void sendPrizeZhuanPan(String result) {
			sendPrize(result);
		}

		/**
		 * A null or empty result means the redemption failed; mContext is the context stored by
		 * WebActivityBase.init.
		 */
		private void sendPrize(String result) {
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(mContext, "兑换失败", Toast.LENGTH_SHORT).show();
			} else {
				AppActivity.getItems(result);
			}
		}
	}
}
