/*
 * Shows a complaint form dialog over a given Activity and checks its three text fields. It then
 * posts them as JSON, with the channel id and device id, to server_url on a background thread. The
 * form text is copied into static fields before the thread starts, and the thread reads those
 * fields back when it builds the request, so a later submission can overwrite values that are
 * still being sent. Whether the POST returned a body decides, on the UI thread, between closing
 * the form with a finish dialog and showing a failure toast.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.qihu.BearLimitejection.qihu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class ComplainView {

	/**
	 * Endpoint and contact values used by the send, dial and chat buttons; the three fields below
	 * hold the last submitted form input.
	 */
	private static String server_url = "http://complain.example:9448/complain/index.php";
	private static String server_qq = "10000000";
	private static String server_phone = "4000000000";
	private static String server_email = "support@mail.example";
	private static String phone = "";    //手机号
	private static String name  = "";    //姓名
	private static String content = "";  //投诉意见
	/**
	 * Replaced by setChannelId; the default value is sent if that is never called.
	 */
	private static String channelId = "00000000";
	/**
	 * Overwritten with the device id each time a valid form is submitted.
	 */
	private static String imei = "0000000000000000";
	
	public static void setChannelId(String id)
	{
		channelId = id;
	}
	
	//外部调用函数
	public static void showComplainView(final Activity activity){
		// The dialog is built on the UI thread, so callers on other threads, such as the GL
		// thread, go through this wrapper.
		activity.runOnUiThread(new Runnable() {
	        public void run() {
	        	showView(activity);
	        }
	    });		
	}
	
	private static void showView(final Activity activity){
		
		View view = LayoutInflater.from(activity).inflate(R.layout.complain_view, null);
		final Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(view);
		// Clearing these flags lets the EditText fields take focus and receive soft keyboard input
		// inside the dialog.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
		
		Button btnClose = view.findViewById(R.id.complain_btn_close);
		Button btnQQ = view.findViewById(R.id.complain_btn_qq);
		Button btnPhone = view.findViewById(R.id.complain_btn_phone);
		Button btnSend = view.findViewById(R.id.complain_btn_send);
		final EditText edtSuggest = view.findViewById(R.id.complain_edt_suggest);
		final EditText edtPhone = view.findViewById(R.id.complain_edt_phone);
		final EditText edtName = view.findViewById(R.id.complain_edt_name);
		
		btnClose.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {			
				dialog.dismiss();
			}
		});
		
		btnPhone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Opens the dialer with the support number filled in; placing the call is left to
				// the user.
				Intent phoneIntent = new Intent("android.intent.action.DIAL",	Uri.parse("tel:"+server_phone));
				activity.startActivity(phoneIntent);
			}
		});
		
		btnQQ.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                // Chat link built from server_qq and opened with ACTION_VIEW.
                String url="mqqwpa://im/chat?chat_type=wpa&uin="+server_qq;                 
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))); 	
			}
		});
		
		btnSend.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				content = edtSuggest.getText().toString();
				phone   = edtPhone.getText().toString();
				name    = edtName.getText().toString();
				
				// Fields are checked in the order suggestion, phone, name, and only the first
				// empty one gets a toast; text made only of whitespace passes.
				if (content != null && content.isEmpty()) {
					Toast.makeText(activity, "请输入意见!", Toast.LENGTH_SHORT).show();
				}
				else if(phone !=null && phone.isEmpty()) {
					Toast.makeText(activity, "请输入号码!", Toast.LENGTH_SHORT).show();
				}
				else if(name !=null && name.isEmpty()) {
					Toast.makeText(activity, "请输入姓名!", Toast.LENGTH_SHORT).show();
				}
				else {
					//成功
					TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
					// Read on the UI thread before the worker starts, and handed to the thread
					// through the static imei field.
					imei = telephonyManager.getDeviceId();
					
					//投诉提交到服务器端
					new Thread() {
					public void run() {
					// Stays null if any step of the request throws, which the code below treats as
					// a failed submission.
					String result = null;
					{
						try 
						{
							HttpClient httpClient = new DefaultHttpClient();
							HttpPost httpPostRequest = new HttpPost(server_url);
							httpPostRequest.addHeader("Authorization", "your token");   //身份认证
				            httpPostRequest.addHeader("Content-Type", "application/json"); 
				            httpPostRequest.addHeader("User-Agent", "imgfornote"); 
				            
				            JSONObject holder = new JSONObject();
				            holder.put("phone", phone);
				            holder.put("name", name);
				            holder.put("content", content);
				            holder.put("channelId", channelId);
				            holder.put("imei", imei);
				            
				            // Encoding the JSON body as UTF-8 keeps non-ASCII names and complaint
				            // text intact.
				            StringEntity se = new StringEntity(holder.toString(),"UTF-8");	
				            httpPostRequest.setEntity(se);
				            
				            HttpResponse httpResponse = httpClient.execute(httpPostRequest);
				            InputStream resultStream = httpResponse.getEntity().getContent();
				            // Any response body, including an error page, gives a non-null result
				            // and so counts as sent.
				            result = convertStreamToString(resultStream);
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
					
					Log.i("EDLOG", "" + phone + " " + name + " " + content + " " + channelId + " " + imei + " " + result);
					// Captured as a final local so the UI-thread runnable can read it.
					final boolean sent = result != null;
					// Dialog and toast work has to return to the UI thread from this worker.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (sent) {
								dialog.dismiss();
								// The form dialog is dismissed first, then a separate finish
								// dialog with its own close button is shown.
								showFinishView(activity);
							} else {
								Toast.makeText(activity, "提交失败!", Toast.LENGTH_SHORT).show();
							}
						}
					});
					}
					}.start();
				}
			}
		});
		
	}
	
	//显示完成界面
	private static void showFinishView(final Activity activity){
		View view = LayoutInflater.from(activity).inflate(R.layout.complain_finish, null);
		final Dialog dialog = new AlertDialog.Builder(activity).create();
		dialog.show();
		dialog.setContentView(view);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Button btnClose = view.findViewById(R.id.complain_btn_close);
		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				dialog.dismiss();
			}
		});
	}	
	
	//将流转化为字符串
	public static String convertStreamToString(InputStream is) {
		// Decodes the response with the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
	
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so a multi-line body is joined without
				// separators; for example "a\nb" becomes "ab".
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed even when reading fails, and whatever was read before the
				// error is returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
