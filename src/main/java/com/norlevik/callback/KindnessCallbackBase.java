/*
 * Adapter that turns GuGame SDK callbacks into calls on its own abstract methods, which a subclass
 * implements to drive the activity. setdrop and setKong decode small integer codes into groups of
 * 0/1 flags or control values, and setdrop also schedules initFinish. setOtherKong reads mDropC,
 * which only setdrop writes, so it should be called after setdrop; before that, its fallback
 * always gives 0. Payment results from the direct SDK path and from the otherClass path both end
 * in orderSuccess, orderFail or orderCancel.
 */
package com.norlevik.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gugame.gusdk.BuyInfoCallback;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.GuGameCallback;
import com.gugame.gusdk.OtherSDKCallback;
import com.gugame.othersdk.GuGameOtherCallback;
import com.gugame.othersdk.GuGameOtherExitCallback;
import com.gugame.othersdk.otherClass;
import com.norlevik.kindness.KindnessSDK;

/**
 * kindness Activity 用回调
 * <p/>
 * 实现接口规定的回调函数 并实现base内提供的抽象函数
 */
@SuppressWarnings("WeakerAccess")
public abstract class KindnessCallbackBase implements BuyInfoCallback, GuGameCallback, OtherSDKCallback, GuGameOtherExitCallback,
		ComplaintCallback {

	private static final String TAG = KindnessCallbackBase.class.getName();

	/**
	 * Third code from the last setdrop call, kept for setOtherKong's fallback; it stays 0 until
	 * setdrop runs.
	 */
	private int mDropC;

	/* ********************* 其他类 回调 ****************************/

	@Override
	public void setdrop(int gudaa, int gudab, int gudac) {
		mDropC = gudac;
		// gudaa 0 turns A and free off, 1 turns both on, 2 turns only A on; any other value calls
		// neither setter, so the subclass keeps its previous flags.
		switch (gudaa) {
			case 0:
				setDropGiftA(0);
				setDropGiftFree(0);
				break;
			case 1:
				setDropGiftA(1);
				setDropGiftFree(1);
				break;
			case 2:
				setDropGiftA(1);
				setDropGiftFree(0);
				break;
		}
		// Case 2 sets B to 1 but never calls setDropGiftExit, so the exit flag keeps whatever
		// value the subclass already holds.
		switch (gudab) {
			case 0:
				setDropGiftB(0);
				setDropGiftExit(0);
				break;
			case 1:
				setDropGiftB(1);
				setDropGiftExit(1);
				break;
			case 2:
				setDropGiftB(1);
				break;
		}
		// gudac 0 clears C, D and E; 1 sets all three; 2 sets C only; 3 sets C and E; 4 sets C and
		// D; other values call nothing.
		switch (gudac) {
			case 0:
				setDropGiftC(0);
				setDropGiftD(0);
				setDropGiftE(0);
				break;
			case 1:
				setDropGiftC(1);
				setDropGiftD(1);
				setDropGiftE(1);
				break;
			case 2:
				setDropGiftC(1);
				setDropGiftD(0);
				setDropGiftE(0);
				break;
			case 3:
				setDropGiftC(1);
				setDropGiftD(0);
				setDropGiftE(1);
				break;
			case 4:
				setDropGiftC(1);
				setDropGiftD(1);
				setDropGiftE(0);
				break;
		}

		// A Handler built with no Looper binds to the calling thread's Looper and throws if that
		// thread has none. initFinish therefore runs 1000 ms later on that same thread, after
		// every flag above has been pushed.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				initFinish();
			}
		}, 1000);
	}

	@Override
	public void setOtherKong(String yidong, String liantong, String dianxin) {
		int mobileMonthly;
		int unicomMonthly;
		int telecomMonthly;
		// Only the carrier chosen by KindnessSDK.sProvidersType can get a non-zero flag, and the
		// other two are forced to 0. Any type other than 1 to 3 clears all three.
		switch (KindnessSDK.sProvidersType) {
			case 1:
				// A configured string is parsed and passed on as is, so "2" gives 2, and
				// non-numeric text makes parseInt throw NumberFormatException. An empty or null
				// string falls back to 1 only when mDropC > 0 and GuGame.c1 == 1. For example,
				// mDropC 3 with c1 1 gives 1, and mDropC 0 gives 0. The unicom and telecom
				// branches below follow the same rule.
				if (!TextUtils.isEmpty(yidong)) {
					mobileMonthly = Integer.parseInt(yidong);
				} else {
					//未配置时，判断当前省份是否支持
					if (mDropC > 0 && GuGame.c1 == 1)
						mobileMonthly = 1;
					else
						mobileMonthly = 0;
				}
				setDropMobileMonthly(mobileMonthly);
				setDropUnicomMonthly(0);
				setDropTelecomMonthly(0);
				break;
			case 2:
				if (!TextUtils.isEmpty(liantong)) {
					unicomMonthly = Integer.parseInt(liantong);
				} else {
					//未配置时，判断当前省份是否支持
					if (mDropC > 0 && GuGame.c1 == 1)
						unicomMonthly = 1;
					else
						unicomMonthly = 0;
				}
				setDropMobileMonthly(0);
				setDropUnicomMonthly(unicomMonthly);
				setDropTelecomMonthly(0);
				break;
			case 3:
				if (!TextUtils.isEmpty(dianxin)) {
					telecomMonthly = Integer.parseInt(dianxin);
				} else {
					//未配置时，判断当前省份是否支持
					if (mDropC > 0 && GuGame.c1 == 1)
						telecomMonthly = 1;
					else
						telecomMonthly = 0;
				}
				setDropMobileMonthly(0);
				setDropUnicomMonthly(0);
				setDropTelecomMonthly(telecomMonthly);
				break;
			default:
				setDropMobileMonthly(0);
				setDropUnicomMonthly(0);
				setDropTelecomMonthly(0);
				break;
		}
	}

	@Override
	public void setKong(int kefu, int buy, int view, int popNow) {
		// kefu is forwarded unchanged, with no range check.
		controlComplaint(kefu);
		// buy 0 to 2 set controlBuy to the same value with the screen open. 3 blocks the screen
		// with buy 0, and 4 blocks it with buy 2. Other values leave both untouched.
		switch (buy) {
			case 0:
				controlBuy(0);
				controlScreen(0);
				break;
			case 1:
				controlBuy(1);
				controlScreen(0);
				break;
			case 2:
				controlBuy(2);
				controlScreen(0);
				break;
			case 3:
				controlBuy(0);
				controlScreen(1);
				break;
			case 4:
				controlBuy(2);
				controlScreen(1);
				break;
		}
		// view 0 turns tip, HD tip and close all off; 1 turns on only the tip; 2 turns on all
		// three.
		switch (view) {
			case 0:
				showTip(0);
				showHDTip(0);
				controlClose(0);
				break;
			case 1:
				showTip(1);
				showHDTip(0);
				controlClose(0);
				break;
			case 2:
				showTip(1);
				showHDTip(1);
				controlClose(1);
				break;
		}
		// Only 0 and 1 are forwarded; any other value leaves the pop-now flag unchanged.
		switch (popNow) {
			case 0:
				setDropGiftPopNow(0);
				break;
			case 1:
				setDropGiftPopNow(1);
				break;
		}
	}

	/**
	 * Overload with the same buy and view tables but no popNow argument, so it never touches
	 * setDropGiftPopNow.
	 */
	public void setKong(int kefu, int buy, int view) {
		controlComplaint(kefu);
		switch (buy) {
			case 0:
				controlBuy(0);
				controlScreen(0);
				break;
			case 1:
				controlBuy(1);
				controlScreen(0);
				break;
			case 2:
				controlBuy(2);
				controlScreen(0);
				break;
			case 3:
				controlBuy(0);
				controlScreen(1);
				break;
			case 4:
				controlBuy(2);
				controlScreen(1);
				break;
		}
		switch (view) {
			case 0:
				showTip(0);
				showHDTip(0);
				controlClose(0);
				break;
			case 1:
				showTip(1);
				showHDTip(0);
				controlClose(0);
				break;
			case 2:
				showTip(1);
				showHDTip(1);
				controlClose(1);
				break;
		}
	}

	@Override
	public void setSound(boolean updatesound) {
		// The same boolean both toggles background sound and is stored in the static
		// KindnessSDK.isAllowOtherSDKInit.
		if (updatesound) {
			openSound();
			KindnessSDK.isAllowOtherSDKInit = true;
		} else {

			closeSound();
			KindnessSDK.isAllowOtherSDKInit = false;
		}

	}

	/**
	 * This callback and the next two ignore their values.
	 */
	@Override
	public void setMyDlog(int gudam) {

	}

	@Override
	public void setMonth(int gudaword) {
	}

	@Override
	public void setMianFei(int freetrial) {
	}

	/* ********************* Exit 回调 ****************************/

	public abstract void exitGame();

	public abstract void hideActivity();

	public abstract void showActivity();

	/* ********************* Other Pay 回调 ****************************/

	/**
	 * 执行支付
	 *
	 * @param productName 计费点
	 * @param price       计费价格
	 */
	@Override
	public void pay(String productName, String price) {
		Log.i("dev", "arg0=" + productName + "/" + price);
		// Each payment gets a new inner OtherPayCallback, which reaches this instance's order
		// methods.
		otherClass.getInstance().pay(productName, price, new OtherPayCallback());
	}

	/**
	 * 退出
	 */
	@Override
	public void orherExit() {
		// Passes this object, which implements GuGameOtherExitCallback, as the exit listener.
		otherClass.getInstance().otherExit(this);
	}

	/**
	 * 离线计费 支付回调
	 */
	public class OtherPayCallback implements GuGameOtherCallback {
		@Override
		public void paySusses() {
			// On this path each outcome is first reported through otherTj with its own code: 20
			// for success, 30 for failure, 40 for cancel.
			GuGame.getInstance().otherTj(20);
			orderSuccess();
		}

		@Override
		public void payFaild(String result) {
			GuGame.getInstance().otherTj(30);
			orderFail();
			Log.d("pay", "支付失败：" + result);
		}

		@Override
		public void payCancal() {
			GuGame.getInstance().otherTj(40);
			orderCancel();
		}
	}

	/* ********************* 支付 回调 ****************************/

	/**
	 * 解禁游戏
	 */
	@Override
	public void paySusses() {
		// Unlike OtherPayCallback, the direct SDK path reports nothing through otherTj before
		// forwarding.
		orderSuccess();
	}

	/**
	 * 锁死游戏
	 */
	@Override
	public void payFaild() {
		orderFail();
	}

	/**
	 * 取消支付
	 */
	@Override
	public void payCancal() {
		orderCancel();

	}

	/**
	 * 退出游戏
	 */
	@Override
	public void GuGameExit() {
		// exitGame runs synchronously on the calling thread before the posted SDK exit.
		exitGame();
		//延迟后在主线程调用 SDK 退出
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				GuGame.getInstance().GuGameExit();
			}
		}, 500);
	}

    /* ********************* GuGameCallback ****************************/

	/**
	 * 解禁支付， 部分版本需要隐藏活动中心
	 */
	public abstract void orderSuccess();

	/**
	 * 锁游戏， 解禁活动中心
	 */
	public abstract void orderFail();

	/**
	 * 锁游戏，部分版本需要解禁活动中心
	 */
	public abstract void orderCancel();

	/* ********************* 设置掉落 接口 ****************************/

	/**
	 * 设置掉落财神钥匙 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftA(int value);

	/**
	 * 设置掉落强兵秘籍 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftB(int value);

	/**
	 * 设置掉落福星令 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftC(int value);

	/**
	 * 设置掉落国库密令 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftD(int value);

	/**
	 * 设置掉落机遇、枭雄礼包 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftE(int value);

	/**
	 * 设置掉落内部测试礼包 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftFree(int value);

	/**
	 * 设置掉落退出界面送的 回调
	 *
	 * @param value value
	 */
	public abstract void setDropGiftExit(int value);

	/**
	 * 设置是否立即弹出礼包
	 *
	 * @param value 1：立即弹出 0：仅显示可领取标识
	 */
	public abstract void setDropGiftPopNow(int value);

	/* ********************* 设置版本 接口 ****************************/

	/**
	 * 设置版本信息
	 *
	 * @param value value
	 *              <br/>0：原版
	 *              <br/>1：审核版
	 */
	public abstract void setVersionInfo(int value);

	/**
	 * 判断完成
	 */
	public abstract void initFinish();

	/**
	 * 打开背景音乐
	 */
	public abstract void openSound();

	/**
	 * 关闭背景音乐
	 */
	public abstract void closeSound();

	/* ********************* 设置是否显示月卡 接口 ****************************/

	/**
	 * 设置移动 角标
	 *
	 * @param value 0:不需要展示角标
	 *              1：需要展示角标
	 */
	public abstract void setDropMobileMonthly(int value);

	/**
	 * 设置联通 角标
	 *
	 * @param value 0:不需要展示角标
	 *              1：需要展示角标
	 */
	public abstract void setDropUnicomMonthly(int value);

	/**
	 * 设置电信 角标
	 *
	 * @param value 0:不需要展示角标
	 *              1：需要展示角标
	 */
	public abstract void setDropTelecomMonthly(int value);

	/* ********************* 设置开关 接口 ****************************/

	/**
	 * 设置是否显示地面上的滑动提示
	 *
	 * @param value 0:不需要展示滑动提示
	 *              1：需要展示滑动提示
	 */
	public abstract void showTip(int value);

	/**
	 * 设置是否开启视频按钮
	 *
	 * @param value 0:不开启视频按钮
	 *              1：开启视频按钮
	 */
	public abstract void showHDTip(int value);



	/**
	 * 阻止点击购买按钮 <br/>
	 *
	 * @param value 0:点击过程外购 不屏蔽
	 *              1：点击过程屏蔽 显示本地
	 *				2：完全屏蔽购买
	 */
	public abstract void controlBuy(int value);

	/**
	 * 阻止点击屏幕
	 *
	 * @param value 0:不屏蔽
	 *              1：完全屏蔽
	 */
	public abstract void controlScreen(int value);
	
	/**
	 * 设置是否展示手指
	 *
	 * @param value 0:不需要展示手指
	 *              1：需要展示手指
	 */
	public abstract void showFinger(int value);

	/**
	 * 阻止活动中心轮播手型的关闭
	 *
	 * @param value 0:阻止手型影藏
	 *              1：不阻止手型影藏
	 */
	public abstract void  controlClose(int value);


	/**
	 * 阻止点击投诉按钮
	 *
	 * @param value 0:不阻止点击投诉
	 *              1：阻止点击投诉
	 */
	public abstract void controlComplaint(int value);
}
