/*
 * Describes one game's activity centre: subclasses supply the page, product ID and three
 * redemption URLs, and receive each redemption result through a matching callback. init stores the
 * context that subclasses use.
 */
package com.norlevik.activity;

import android.content.Context;

/**
 * 活动中心：活动页与兑换地址，兑换结果的回调
 */
public abstract class WebActivityBase {

	/**
	 * Null until init is called.
	 */
	protected Context mContext;

	public void init(Context context) {
		mContext = context;
	}

	/** 活动页地址 */
	public abstract String getURL();

	/** 产品ID */
	public abstract String getProID();

	/** 砸金蛋兑换地址 */
	public abstract String getZJD_URL();

	/** 兑换码兑换地址 */
	public abstract String getDH_URL();

	/** 转盘兑换地址 */
	public abstract String getZP_URL();

	/** 砸金蛋兑换结果，失败时为空 */
	public abstract void sendPrizeZaJinDan(String result);

	/** 兑换码兑换结果，失败时为空 */
	public abstract void sendPrizeDuiHuan(String result);

	/** 转盘兑换结果，失败时为空 */
	public abstract void sendPrizeZhuanPan(String result);
}
