package com.norlevik.config;

/**
 * 该类用于存放 kindness 功能所需的参数：礼包掉落、投诉方式、显示与屏蔽开关等。
 **/
public abstract class kindnessConfig {

	/*********************** D点or消耗钥匙礼包掉落 *****************************/
	/** 礼包A玩家是否掉落*/
	private int mDropGiftA = 0;
	/** 礼包B玩家是否掉落*/
	private int mDropGiftB = 0;
	/** 礼包C玩家是否掉落*/
	private int mDropGiftC = 0;
	/** 礼包D玩家是否掉落*/
	private int mDropGiftD = 0;
	/** 礼包E玩家是否掉落*/
	private int mDropGiftE = 0;
	/** 免费礼包玩家是否掉落*/
	private int mDropGiftFree = 0;
	/** 退出礼包玩家是否掉落*/
	private int mDropGiftExit = 0;
	/** 是否有活动 */
	private int mHasActivity = 0;



	/***********************  投诉 *****************************/

	/** 是否阻止点击投诉  <br/>
	 * 0:不阻止 <br/>
	 * 1：阻止 */
	private int mControlComplaint = 0;
	
	/***********************  屏蔽屏幕 *****************************/
	
	/** 是否屏蔽屏幕  <br/>
	 * 0:不屏蔽 <br/>
	 * 1：屏蔽 */
	private int mControlScreen = 0;

	/** 地面气泡提示 <br/>
	 * 0:不显示 <br/>
	 * 1：显示 */
	private int mShowTip = 0;

	/** 高清气泡提示 <br/>
	 * 0:不显示 <br/>
	 * 1：显示 */
	private int mShowHDTip = 0;

	/** 是否阻止点击购买  <br/>
	 * 0:不阻止 <br/>
	 * 1：阻止 */
	private int mControlBuy = 0;

	/** 是否阻止点击充值关闭按钮  <br/>
	 * 0:不阻止 <br/>
	 * 1：阻止 */
	private int mControlClose = 0;

	/** 是否显示手指*/
	private int mControlFinger = 1;
	
	/** 是否关闭弹窗后继续屏蔽（一键礼包时使用）  <br/>
	 * 0:不关闭后屏蔽 <br/>
	 * 1：关闭后屏蔽 */
	private int mControlExit = 1;
	
	private float mPackageDelay = 1.5f;
	
	private int mPackageType = 0;
	
	/** 获取投诉时的电话要素*/
	private String mComplaintPhone = "0000000";
	
	/** 获取投诉是的qq要素*/
	private String mComplaintQQ = "000000";

	/** 获取投诉时的邮箱要素*/
	private String mComplaintEmail = "000000@qq.com";
	
	/***********************  金元宝礼包相关的key的字段 *****************************/
	private String mGiftCode = "0000"; //金元宝礼包的key的字段
	
	/***********************  新手礼包相关 *****************************/
	private int mShowNewbieGiftOne = 0; //是否显示新手礼包1
	private int mShowNewbieGiftTwo = 0; //是否显示新手礼包2
	
	
	
	/**
	 * 初始化投诉方式
	 * @param complaintphone 投诉电话
	 * @param complaintqq 投诉qq
	 * @param complaintemail 投诉邮箱
	 */
	public void init(String complaintphone, String complaintqq, String complaintemail) {
		setComplaintPhone(complaintphone);
		setComplaintQQ(complaintqq);
		setComplaintEmail(complaintemail);
	}
	
	/**
	 * 礼包A玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftA
	 */
	public int getDropGiftA() {
		return mDropGiftA;
	}

	/**
	 * 礼包B玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftB
	 */
	public int getDropGiftB() {
		return mDropGiftB;
	}

	/**
	 * 礼包C玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftC
	 */
	public int getDropGiftC() {
		return mDropGiftC;
	}

	/**
	 * 礼包D玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftD
	 */
	public int getDropGiftD() {
		return mDropGiftD;
	}

	public int getDropGiftE() {
		return mDropGiftE;
	}

	public void setDropGiftE(int mDropGiftE) {
		this.mDropGiftE = mDropGiftE;
	}

	/**
	 * 免费礼包玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftFree
	 */
	public int getDropGiftFree() {
		return mDropGiftFree;
	}

	/**
	 * 退出礼包玩家是否掉落  0：不掉落 1：掉落
	 * @return the mDropGiftExit
	 */
	public int getDropGiftExit() {
		return mDropGiftExit;
	}

	/**
	 * 是否有活动  0：无 1：有
	 * @return the mHasActivity
	 */
	public int getHasActivity() {
		return mHasActivity;
	}

	public int getShowTip() {
		return mShowTip;
	}

	public int getShowHDTip() {
		return mShowHDTip;
	}
	/**
	 * 是否阻止充值按钮点击  0：不阻止 1：阻止
	 * @return the mControlBuy
	 */
	public int getControlBuy() {
		return mControlBuy;
	}

	/**
	 * 是否阻止屏幕点击  0：不阻止 1：阻止
	 * @return the mControlScreen
	 */
	public int getControlScreen() {
		return mControlScreen;
	}

	public int getControlExit() {
		return mControlExit;
	}

	public void setControlExit(int controlExit) {
		this.mControlExit = controlExit;
	}

	/**
	 * 是否阻止点击投诉  0：不阻止 1：阻止
	 * @return the mControlComplaint
	 */
	public int getControlComplaint() {
		return mControlComplaint;
	}

	/**
	 * 获取投诉电话
	 * @return the mComplaintPhone
	 */
	public String getComplaintPhone() {
		return mComplaintPhone;
	}

	/**
	 * 获取投诉QQ
	 * @return the mComplaintQQ
	 */
	public String getComplaintQQ() {
		return mComplaintQQ;
	}
	/**
	 * 获取投诉邮箱
	 * @return the mComplaintEmail
	 */
	public String getComplaintEmail() {
		return mComplaintEmail;
	}
	/**
	 * 礼包A玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftA the mDropGiftA to set
	 */
	public void setDropGiftA(int dropGiftA) {
		mDropGiftA = dropGiftA;
	}

	/**
	 * 礼包B玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftB the mDropGiftB to set
	 */
	public void setDropGiftB(int dropGiftB) {
		mDropGiftB = dropGiftB;
	}

	/**
	 * 礼包C玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftC the mDropGiftC to set
	 */
	public void setDropGiftC(int dropGiftC) {
		mDropGiftC = dropGiftC;
	}

	/**
	 * 礼包D玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftD the mDropGiftD to set
	 */
	public void setDropGiftD(int dropGiftD) {
		mDropGiftD = dropGiftD;
	}
	/**
	 * 免费礼包玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftFree the mDropGiftFree to set
	 */
	public void setDropGiftFree(int dropGiftFree) {
		mDropGiftFree = dropGiftFree;
	}

	/**
	 * 退出礼包玩家是否掉落  0：不掉落 1：掉落
	 * @param dropGiftExit the mDropGiftExit to set
	 */
	public void setDropGiftExit(int dropGiftExit) {
		mDropGiftExit = dropGiftExit;
	}

	/**
	 * 是否有活动  0：无 1：有
	 * @param hasActivity the mHasActivity to set
	 */
	public void setHasActivity(int hasActivity) {
		mHasActivity = hasActivity;
	}

	/**
	 * 设置是否显示地面上的滑动提示
	 *
	 * @param showTip 0:不需要展示滑动提示
	 *              1：需要展示滑动提示
	 */
	public void setShowTip(int showTip) {
		mShowTip = showTip;
	}

	/**
	 * 设置是否开启视频按钮
	 *
	 * @param showHDTip 0:不开启视频按钮
	 *              1：开启视频按钮
	 */
	public void setShowHDTip(int showHDTip) {
		mShowHDTip = showHDTip;
	}
	/**
	 * 是否阻止充值按钮点击  0：不阻止 1：阻止
	 * @param controlBuy the mControlBuy to set
	 */
	public void setControlBuy(int controlBuy) {
		mControlBuy = controlBuy;
	}

	/**
	 * 是否阻止屏幕点击  0：不阻止 1：阻止
	 * @param controlScreen the mControlScreen to set
	 */
	public void setControlScreen(int controlScreen) {
		mControlScreen = controlScreen;
	}

	/**
	 * 是否阻止点击投诉  0：不阻止 1：阻止
	 * @param controlComplaint the mControlComplaint to set
	 */
	public void setControlComplaint(int controlComplaint) {
		mControlComplaint = controlComplaint;
	}

	/**
	 * 设置投诉电话，为空时保持原值
	 * @param complaintPhone the mComplaintPhone to set
	 */
	public void setComplaintPhone(String complaintPhone) {
		if (complaintPhone != null && !"".equals(complaintPhone)) {
			mComplaintPhone = complaintPhone;
		}
	}

	/**
	 * 设置投诉QQ，为空时保持原值
	 * @param complaintQQ the mComplaintQQ to set
	 */
	public void setComplaintQQ(String complaintQQ) {
		if (complaintQQ != null && !"".equals(complaintQQ)) {
			mComplaintQQ = complaintQQ;
		}
	}
	/**
	 * 设置投诉邮箱，为空时保持原值
	 * @param complaintEmail the mComplaintEmail to set
	 */
	public void setComplaintEmail(String complaintEmail){
		if (complaintEmail != null && !"".equals(complaintEmail)) {
			mComplaintEmail = complaintEmail;
		}
	}

	public float getPackageDelay() {
		return mPackageDelay;
	}

	public int getPackageType() {
		return mPackageType;
	}

	/**
	 * 设置大包第一个物品点击后延迟屏蔽时间
	 * @param packageDelay
	 */
	public void setPackageDelay(float packageDelay) {
		this.mPackageDelay = packageDelay;
	}
/**
	 * 设置大包渠道类型type
	 *
	 * 0：移动
	 * 1：联通
	 * 2：电信
	 * @param packageType
	 */
	public void setPackageType(int packageType) {
		this.mPackageType = packageType;
	}

	/**
	 * @return the mControlClose
	 */
	public int getControlClose() {
		return mControlClose;
	}

	/**
	 * 阻止点击充值关闭按钮  0：不阻止 1：阻止
	 * @param controlClose the mControlClose to set
	 */
	public void setControlClose(int controlClose) {
		mControlClose = controlClose;
	}

	/**
	 * 获取金元宝礼包的key字段
	 * @return the mGiftCode
	 */
	public String getGiftCode() {
		return mGiftCode;
	}

	/**
	 * 设置金元宝礼包的key字段
	 * @param mGiftCode the mGiftCode to set
	 */
	public void setGiftCode(String mGiftCode) {
		this.mGiftCode = mGiftCode;
	}
	
	/**
	 * 获取是否显示新手礼包1
	 * @return the mShowNewbieGiftOne
	 */
	public int getShowNewbieGiftOne() {
		return mShowNewbieGiftOne;
	}

	/**
	 * 获取是否显示新手礼包2
	 * @return the mShowNewbieGiftTwo
	 */
	public int getShowNewbieGiftTwo() {
		return mShowNewbieGiftTwo;
	}
	
	/**
	 * 设置是否显示新手礼包1
	 * @param mShowNewbieGiftOne 1：显示  0：不显示
	 */
	public void setShowNewbieGiftOne(int mShowNewbieGiftOne) {
		this.mShowNewbieGiftOne = mShowNewbieGiftOne;
	}
	
	/**
	 * 设置是否显示新手礼包2
	 * @param mShowNewbieGiftTwo 1：显示  0：不显示
	 */
	public void setShowNewbieGiftTwo(int mShowNewbieGiftTwo) {
		this.mShowNewbieGiftTwo = mShowNewbieGiftTwo;
	}

	/**
	 * 获取是否显示手指
	 * @return the mControlFinger
	 */
	public int getControlFinger() {
		return mControlFinger;
	}

	/**
	 * 设置是否显示手指
	 * @param controlFinger 1：显示  0：不显示
	 */
	public void setControlFinger(int controlFinger) {
		this.mControlFinger = controlFinger;
	}
}
