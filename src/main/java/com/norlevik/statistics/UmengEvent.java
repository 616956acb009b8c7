package com.norlevik.statistics;

import android.content.Context;

import com.gugame.gusdk.Umengs;

/**
 * 说明：统计
 * 类名：UmengEvent.java
 * 类型：class
 *
 */
public class UmengEvent extends Statistics{
	/**
	 * Level events use code 1 for start, 2 for fail and 3 for finish, which differs from
	 * passResult in GuDaEvent. appStart and purchaseGift send nothing.
	 */
	private static UmengEvent sInstance = null;
	/**
	 * The context is ignored, and no field keeps it.
	 */
	private UmengEvent(Context context) {
	}
	/**
	 * 获取本例对象
	 * @param context
	 * @return
	 */
	public static Statistics getInstance(Context context) {
		if (sInstance == null) {
			synchronized (UmengEvent.class) {
				sInstance = new UmengEvent(context);
			}
		}
		return sInstance;
	}

	/**
	 * 游戏启动
	 * @param context {@link Activity}
	 */
	@Override
	public void appStart(Context context) {
	}

	/**
	 * 游戏进入某一关卡
	 * @param level 关卡 
	 */
	@Override
	public void levelStart(int level) {
		//umeng:关卡统计
		Umengs.UmengLevel(1, String.valueOf(level));
		
	}

	/**
	 * 通关失败后的数据统计
	 * @param level 关卡
	 */
	@Override
	public void levelFail(int level) {
		//umeng:关卡统计
		Umengs.UmengLevel(2, String.valueOf(level));
		
	}

	/**
	 * 通过成功后的数据统计
	 * @param level 关卡
	 */
	@Override
	public void levelFinish(int level) {
		//umeng:关卡统计
		Umengs.UmengLevel(3, String.valueOf(level));
		
	}

	/**
	 * 打开礼包状态的数据统计
	 * @param giftName 礼包名称
	 */
	@Override
	public void openGift(String giftName) {
		//umeng:事件统计
		Umengs.UmengEventA("gift", giftName, "1");
		
	}

	/**
	 * 购买礼品的数据统计
	 * @param giftName 礼包名称
	 */
	@Override
	public void purchaseGift(String giftName) {
		
		
	}

	/**
	 * 点击开启商店
	 */
	@Override
	public void openShop() {
		// This is the only event here sent through UmengEventB.
		Umengs.UmengEventB("showshop", "parchase", "1");
	}
	
	/**
	 * 游戏暂停
	 */
	@Override
	public void userPause(){
		//umeng:交互统计
		Umengs.UmengEventC("interrup", "onPuse", "1");
	}
	
	/**
	 * 游戏恢复
	 */
	@Override
	public void userResume(){
		//umeng:交互统计
		Umengs.UmengEventC("interrup", "onResume", "1");
	}

}
