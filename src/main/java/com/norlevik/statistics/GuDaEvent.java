/*
 * Turns game lifecycle callbacks into JSON event strings and passes them to GuddAgent.onEvent,
 * acting as a single shared analytics backend behind the Statistics contract. appStart counts
 * launches in the "appData" preferences and stores the context that later events reuse. levelStart
 * records the current level, which openGift and purchaseGift append to the gift name, and
 * levelFinish and levelFail reset it to 0. The launch event is sent only when ParamTool.imp
 * passes, and the others only when GuGame.u1 is nonzero.
 */
package com.norlevik.statistics;

import android.content.Context;
import android.content.SharedPreferences;

import com.gdd.analytics.GuddAgent;
import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.ParamTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：统计
 * 类名：GuDaEvent.java
 * 类型：class
 *
 */
public class GuDaEvent extends Statistics{
	/**
	 * Created lazily by getInstance; after the first call the same object is returned and later
	 * context arguments are ignored.
	 */
	private static GuDaEvent sInstance = null;
	/**
	 * Level of the last levelStart, or 0 when none is in progress, so gift events outside a level
	 * are tagged "_0".
	 */
	private int mCurrentLevel = 0; 
	/**
	 * Context passed to GuddAgent for level and gift events; set by the constructor and replaced
	 * by each gated appStart.
	 */
	private Context mContext;
	private final String SP_LAUNCH_COUNT_KEY = "LaunchCount";

	private GuDaEvent(Context context) {
		mContext = context;
	}

	/**
	 * 获取本例对象
	 * @param context
	 * @return
	 */
	public static Statistics getInstance(Context context) {
		if (sInstance == null) {
			synchronized (GuDaEvent.class) {
				sInstance = new GuDaEvent(context);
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
		/**
		 * type,event类型
		 * 1:游戏启动
		 * startCount:启动次数
		 */
		if(ParamTool.imp(context)) {
			mContext = context;
			// The counter persists across launches in the private "appData" file. Example: stored
			// 4 becomes 5, and startCount 5 is sent.
			SharedPreferences spLaunchCount = context.getSharedPreferences("appData", Context.MODE_PRIVATE);
			int launchCount = spLaunchCount.getInt(SP_LAUNCH_COUNT_KEY, 0);
			SharedPreferences.Editor editor = spLaunchCount.edit();
			editor.putInt(SP_LAUNCH_COUNT_KEY, launchCount+1);
			// commit writes synchronously, so the new count is stored before the event goes out.
			editor.commit();
			
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", 1);
				jsonObject.put("startCount", launchCount+1);
			} catch (JSONException e) {
				// A failed put is only logged; the event is still sent with the fields added so
				// far.
				e.printStackTrace();
			}
			GuddAgent.onEvent(context, jsonObject.toString());
		}
	}

	/**
	 * 游戏进入某一关卡
	 *  @param level 关卡
	 */
	@Override
	public void levelStart(int level) {
		/**
		 * type，event类型
		 * 2:开始某一关卡
		 * passID：关卡ID
		 *
		 */
		if(GuGame.u1 != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "2");
				jsonObject.put("passID", level);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GuddAgent.onEvent(mContext, jsonObject.toString());
			
			// Stored only when the gate passes, so gift events tag the level only if it was
			// reported.
			mCurrentLevel = level;
		}
	}

	/**
	 * 通过成功后的数据统计
	 * @param level 关卡
	 */
	@Override
	public void levelFinish(int level) {
		/**
		 * type,event类型
		 * 4:通关信息，通过
		 * passID：关卡ID
		 * passResult:通关结果
		 * 0:未完成
		 *	1:通过
		 * 	2:失败
		 */
		if(GuGame.u1 != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "4");
				jsonObject.put("passID", level);
				// passResult 1 marks a pass; levelFail sends the same type with 2.
				jsonObject.put("passResult", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GuddAgent.onEvent(mContext, jsonObject.toString());
			// Clears the level, so gift events carry "_0" until the next levelStart.
			mCurrentLevel = 0;
		}
	}

	/**
	 * 通关失败后的数据统计
	 * @param level 关卡
	 */
	@Override
	public void levelFail(int level) {
		/**
		 * type,event类型
		 * 4:通关信息，失败
		 * passID：关卡ID
		 * passResult:通关结果
		 * 0:未完成
		 *	1:通过
		 * 	2:失败
		 */
		if(GuGame.u1 != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "4");
				jsonObject.put("passID", level);
				jsonObject.put("passResult", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GuddAgent.onEvent(mContext, jsonObject.toString());
			mCurrentLevel = 0;
		}
	}

	/**
	 * 打开礼包状态的数据统计
	 * @param giftName 礼包名称
	 */
	@Override
	public void openGift(String giftName) {
		/**
		 * type,event类型
		 * 3:礼包信息
		 * giftPack：礼包ID+"_"+当前关卡 
		 * operation:操作（浏览|购买）
		 * 1:浏览
		 * 2:购买
		 */
		if(GuGame.u1 != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "3");
				// Example: giftName "vip" during level 12 gives giftPack "vip_12".
				jsonObject.put("giftPack", giftName+"_"+mCurrentLevel);
				jsonObject.put("operation", 1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GuddAgent.onEvent(mContext, jsonObject.toString());
		}
	}

	/**
	 * 购买礼品的数据统计
	 * @param giftName 礼包名称
	 */
	@Override
	public void purchaseGift(String giftName) {
		/**
		 * type,event类型
		 * 3:礼包信息
		 * giftPack：礼包ID+"_"+当前关卡 
		 * operation:操作（浏览|购买）
		 * 1:浏览
		 * 2:购买
		 */
		if(GuGame.u1 != 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("type", "3");
				jsonObject.put("giftPack", giftName+"_"+mCurrentLevel);
				// operation 2 marks a purchase, where openGift sends 1 for a view.
				jsonObject.put("operation", 2);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			GuddAgent.onEvent(mContext, jsonObject.toString());
		}
	}

	/**
	 * 点击开启商店
	 */
	@Override
	public void openShop() {
	}

	/**
	 * 游戏暂停
	 */
	@Override
	public void userPause() {
	}

	/**
	 * 游戏复苏
	 */
	@Override
	public void userResume() {
	}

}
