/*
 * Static helpers for an Android game: reading the app's version, formatting level digits,
 * splitting "|"-separated prop code lists, resolving resource ids by name, going to the home
 * screen, hiding system bars and checking for the main thread. getKefuInfoByNet is the only part
 * with state: it posts an HTTP request on a new HandlerThread, retries an empty reply using the
 * shared static count, and passes phone, QQ and email to the callback when status is "1". The
 * other helpers keep nothing between calls.
 */
package com.norlevik.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.gugame.gusdk.PhoneUtils;
import com.norlevik.callback.ComplaintCallback;
import com.norlevik.kindness.AppException;
import com.norlevik.net.ApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用工具集
 * 	
 *
 */
public class KindnessTools {
	
	// 联网获取客服信息的尝试次数
	private static int count = 0;

	/**
	 * 获取版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionCode(Context context) {
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns the code as decimal text, for example 12 becomes "12".
		return String.valueOf(pinfo.versionCode);
	}

	/**
	 * 获取版本名
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// versionName is a String, so valueOf(Object) applies and a missing name comes back as the
		// text "null".
		return String.valueOf(pinfo.versionName);
	}

	/**
	 * 提取关卡数字符串中的每个字符合并，以逗号分隔
	 * 
	 * @param sourceChar 需要操作的内容
	 * @return 合并后的内容
	 */
	public static String getCharacters(String sourceChar){
		// Left-pads to four characters with zeros; longer input is kept whole. Example: "7"
		// becomes "0007", then "0,0,0,7"; "12345" gives "1,2,3,4,5".
		if(sourceChar.length()<4){
			for(int i=sourceChar.length();i<4;i++){
				sourceChar = "0"+sourceChar;
			}
		}
		String characters="";
		for (int i = 0; i < sourceChar.length(); i++) {
			characters = characters+sourceChar.charAt(i)+",";
		}
		// Drops the trailing comma; the string is at least four characters here, so it is never
		// empty.
		return characters.substring(0, characters.length()-1);
	}
	
	/**
	 * 联网获取客服信息，失败时每3秒重试，最多3次
	 * @param activity
	 * @param url 地址
	 * @param complaintCallback 返回信息的回调
	 */
	public static void getKefuInfoByNet(final Activity activity,final String url,final ComplaintCallback complaintCallback){
		// Request fields; the device values go through String.valueOf, so a null value is sent as
		// the text "null".
		final Map<String, Object> params = new HashMap<String, Object>();
		params.put("ChannelID", String.valueOf(PhoneUtils.getChannelID(activity,"channelId")));
		params.put("APPVer", getVersionName(activity));
		params.put("IMSI", String.valueOf(PhoneUtils.getIMSI(activity)));
		params.put("IMEI", String.valueOf(PhoneUtils.getIMEI(activity)));
		// Each call starts its own thread; the runnable quits its looper when it finishes, so the
		// thread ends.
		HandlerThread handlerThread = new HandlerThread("HandlerThread");
		handlerThread.start();
		final Handler handler = new Handler(handlerThread.getLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				String response = "";
				try {
					// On AppException the response stays "", which counts as an empty reply and is
					// retried.
					response = ApiClient.http_post(url, params);
				} catch (AppException e) {
					e.printStackTrace();
				}
				// count is static and shared by all calls. Trace: empty replies at count 1 and 2
				// are re-posted after 3000 ms; the third attempt ends the loop either way.
				count++;
				if ((response == null || "".equals(response)) && count < 3) {
					handler.postDelayed(this, 3000);
				} else {
					if (response != null && !"".equals(response)) {
						try {
							JSONObject json = new JSONObject(response);
							// The callback runs only for status "1"; a missing key throws
							// JSONException, which is logged with the raw reply.
							if (json.getString("status").equals("1")) {
								complaintCallback.setComplaintInfo(json.getString("phone"),
										json.getString("QQ"),
										json.getString("email"));
							}
						} catch (JSONException e) {
							Log.e("kefu", "参数错误：" + response);
							e.printStackTrace();
						}
					} else {
						Log.e("kefu", "获取客服信息失败，请检查网络连接！");
					}
					// Reset so the next call starts again with three attempts.
					count = 0;
					// Quitting the looper ends the HandlerThread, so no delayed post runs
					// afterwards.
					handler.getLooper().quit();
				}
			}
		});
	}
	
	/**
	 * 解析道具号，返回HashMap
	 * @param propStr 道具号列表
	 * @return
	 */
	public static Map<String, String> getPropCodeMap(String propStr){
		// StringTokenizer skips empty tokens. Each token needs at least two characters: the first
		// two form the key and the rest the value. Example: "01abc|02xyz" gives
		// {"01":"abc","02":"xyz"}; a repeated key keeps the last value.
		StringTokenizer strtk = new StringTokenizer(propStr, "|");
		Map<String, String> propCodeMap = new HashMap<String, String>();
		while(strtk.hasMoreTokens()){
		    String tempStr = strtk.nextToken();
		    propCodeMap.put(tempStr.substring(0, 2), tempStr.substring(2,tempStr.length()));
		}
		return propCodeMap;

	}
	
	/**
	 * 分解道具号，返回String[]
	 * @param propStr 道具号列表
	 * @return
	 */
	public static String[] getPropCodes(String propStr){
		// The pipe is escaped because split takes a regex; empty tokens in the middle are kept and
		// trailing ones dropped, so "a||b|" gives ["a","","b"].
		return propStr.split("\\|");
	}
	
	/**
	 * 根据ID的名称得到资源文件的ID
	 * @param context
	 * @param idName
	 * @param resType
	 * @return
	 */
	public static int getResourceId(Context context, String idName, String resType)
	{
		int resourceId = 0;
		PackageManager pkgManager = context.getPackageManager();
		
		try
		{
			String packageName = context.getPackageName();
			Resources resources = pkgManager.getResourcesForApplication(packageName);
			// getIdentifier also returns 0 when nothing matches, so 0 means not found whether the
			// package or the name failed.
			resourceId = resources.getIdentifier(idName, resType, packageName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return resourceId;
	}
	
	/**
	 * 根据ID的名称得到资源文件的ID
	 * @param context
	 * @param idName
	 * @param resType
	 * @param pckgName 包名
	 * @return
	 */
	public static int getResourceId(Context context, String idName, String resType, String pckgName)
	{
		int resourceId = 0;
		PackageManager pkgManager = context.getPackageManager();
		
		try
		{
			Resources resources = pkgManager.getResourcesForApplication(pckgName);
			// The same lookup in a named installed package; 0 if either the package or the
			// resource is missing.
			resourceId = resources.getIdentifier(idName, resType, pckgName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		
		return resourceId;
	}
	
	/**
	 * 返回桌面
	 * @param context
	 */
	public static void backHome(final Context context)
	{
        Intent intent = new Intent("android.intent.action.MAIN");
        // NEW_TASK lets a non-Activity context start the home screen intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory("android.intent.category.HOME");
        context.startActivity(intent);
	}
	
	/**
	 * 计算耗时
	 * @param startTime
	 * @param endTime
	 * @return
	 */
	public static long getTimeExpend(long startTime, long endTime)
	{
		// No clamping: a start time later than the end time gives a negative result.
		return endTime - startTime;
	}
	
	/**
	 * 隐藏导航栏
	 */
	@SuppressLint("NewApi") 
	public static void hideNavigationBar(Activity activity)
	{
		int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
	    	           | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
	    	           | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	    	           | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
	    	           | View.SYSTEM_UI_FLAG_FULLSCREEN; 
		
		// From KITKAT on, sticky immersive mode lets a swipe show the bars briefly before they
		// hide again; older versions only dim them with low profile.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
		{
			uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		else
		{
			uiFlags |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
		}
		
		activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
	}
	
	/**
	 * 是否为主线程
	 * @return
	 */
	public static boolean isMainThread()
	{
		// myLooper is null on threads without a looper, so those compare false.
		return Looper.getMainLooper() == Looper.myLooper();
	}
}
