package com.norlevik.statistics;

import android.content.Context;

/**
 * 说明：统计接口
 * 类名：Statistics.java
 * 类型：class
 *
 */
public abstract class Statistics {

	/**
	 * 游戏启动
	 * @param context {@link Activity}
	 */
	public abstract void appStart(Context context);
	

	/**
	 * 进入某一关卡
	 * @param level 关卡
	 */
	public abstract void levelStart(int level);
	
	/**
	 * 通关失败后的数据统计
	 * @param level 关卡
	 */
	public abstract void levelFail(int level);
	/**
	 * 通过成功后的数据统计
	 * @param level 关卡
	 */
	public abstract void levelFinish(int level);
	/**
	 * 点击礼品的数据统计
	 * @param giftName 礼指名字 
	 */
	public abstract void openGift(String giftName);
	/**
	 * 购买礼品的数据统计
	 * @param giftName 礼指名字 
	 */
	public abstract void purchaseGift(String giftName);
	/**
	 * 打开商店时的数据
	 */
	public abstract void openShop();
	
	/**
	 * 
	 * 暂停
	 */
	public abstract void userPause();
	
	/**
	 * 
	 * 重新启动
	 */
	public abstract void userResume();
}
