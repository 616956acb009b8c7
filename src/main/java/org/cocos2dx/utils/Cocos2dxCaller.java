/*
 * Connects Lua game code to Android. init stores the Activity that ShowToast and the complaint
 * dialog use. DoBilling saves the good id and the Lua callback handle in static fields, and
 * DoBillingResult reads them later on the GL thread. Each call into Lua is queued onto the GL
 * surface view with queueEvent.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class Cocos2dxCaller {
	public static Activity mActivity = null;
	private static String goodId = null;
	private static int mLuaFunc = 0;

	public static void init(Activity activity){
		mActivity = activity;
	}
	
	//显示Java返回的测试字符串
	public static String CallTest() {
		return "这是Java返回的测试文本";
	}

	//CallLog
	public static void LuaLog(String log) {
		Log.e("EDLOG", ""+log);
	}

	//显示Toast
	public static void ShowToast(final String text){
		if (mActivity != null) {
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	//进行计费,luaFunc表示lua回调
	public static void DoBilling(String id, String des, float price, int luaFunc) {
		Log.i("EDLOG", id + " " + des + " " + price);
		goodId = id;
		// The callback handle is kept in a static field, so a second DoBilling before the queued
		// result runs replaces the first handle.
		mLuaFunc = luaFunc;
		// The result is reported as a success right away, so the Lua callback receives the id that
		// was just stored.
		DoBillingResult(true);
	}

	//计费结果，success true:交易成功 other:交易失败
	public static void DoBillingResult(boolean success) {
		if (!success) {
			// On failure the Lua callback receives "0" instead of the good id.
			goodId = "0";
		}
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaFunc, "" + goodId);
				//计费结束之后释放引用
				Cocos2dxLuaJavaBridge.releaseLuaFunction(mLuaFunc);
			}
		});
	}

	//设置投诉按钮，如果给int型的话，在java中也只能收到int型的参数
	public static void setComplainButton(final int isShow) {
		Log.i("EDLOG", "设置投诉按钮");
		Log.i("EDLOG", "设置投诉按钮");

		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setComplainButton", ""+isShow);
			}
		});
	}

	//点击投诉按钮，开启投诉界面。
	public static void clickComplainButton() {
		Log.i("EDLOG", "点击投诉按钮");
		ComplainView.showComplainView(mActivity);
	}
	
}
