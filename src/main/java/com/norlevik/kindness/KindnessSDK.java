/*
 * Connects a game activity to the GuGame payment library and to a second library reached through
 * otherClass. init stores the callback and moves setup onto the UI thread. It then pushes values
 * from text files into the callback, starts GuGame after 500 ms and starts the other library once
 * that is allowed. pay blocks overlapping orders with isPaying and records mPayId. orderSuccess,
 * orderFail and orderCancel report that id and clear the guard through payResult. init must come
 * first, because pay, payCancel and the order methods use mActivity.
 */
package com.norlevik.kindness;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.widget.Toast;

import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.otherClass;
import com.norlevik.activity.StartActivity;
import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.callback.OrderCallback;
import com.norlevik.config.FileConfig;
import com.norlevik.statistics.Statistics;
import com.norlevik.statistics.UmengEvent;
import com.norlevik.tools.FileTools;
import com.norlevik.tools.KindnessTools;

import java.util.Timer;
import java.util.TimerTask;

public abstract class KindnessSDK {

	private static final String TAG = "KindnessSDK";

	/**
	 * Polled every 300 ms by otherSDKInitDetection; when it is true, the other library starts on
	 * the next check.
	 */
	public static boolean isAllowOtherSDKInit = true;

	private Context mContext;
	private Activity mActivity;
	private KindnessHandler mKindnessHandler;
	/**
	 * Cached during init and passed to setHappiness; payment queries PhoneUtils again rather than
	 * reading this field.
	 */
	public static int sProvidersType = 0;

	private KindnessCallbackBase mSDKCallback;
	private WebActivityBase mWebActivity;

	/**
	 * Index into FileConfig.OPERATOR_KEYS that selects the field payment checks in
	 * OperatorConfiguration.txt; it defaults to the first key.
	 */
	private int mCurrentOperator = 0;

	private String mBack_url = "http://app.example:9448/complain/link.php";// 投诉链接

	private Statistics mStatistics;

	protected static final String PAY_ID_UNICOM_MONTHLY = "99";// 联通包月
	protected static final String PAY_ID_MOBILE_MONTHLY = "199";// 移动包月
	public static final int HANDLER_ORDER = 0;
	public static final int HANDLER_EXIT = 1;

	/**
	 * Static, so every instance shares it; exit skips the GuGame exit call once while it is true
	 * and then resets it.
	 */
	public static boolean isExiting = false;
	private boolean isUnicomMonthly = false;
	/**
	 * Set from pay until payResult; while it is true, further pay calls are dropped without any
	 * callback.
	 */
	private boolean isPaying;
	private String mPayId = "";

	/**
	 * SDK初始化，参数为游戏主Activity引用 <br>
	 * * 注意：（在游戏的MainActivity里的最顶层）<br>
	 */
	@SuppressLint("NewApi")
	private void init(final Activity activity) {
		mContext = activity;
		mActivity = activity;
		// The listener hides the navigation bar again whenever system UI visibility changes, so it
		// stays hidden after the user reveals it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
				public void onSystemUiVisibilityChange(int visibility) {
					KindnessTools.hideNavigationBar(mActivity);
				}
			});
		}
		mKindnessHandler = new KindnessHandler(this);
		sProvidersType = PhoneUtils.getProvidersType(mContext);

		// Missing or empty values are skipped; otherwise the text must parse as an int, because
		// parseInt throws on anything else and stops init there.
		String gvi = FileTools.getStrValueOfFile(mContext, "KindnessConfig.txt", "GameVersionInfo");
		if (!TextUtils.isEmpty(gvi)) {
			mSDKCallback.setVersionInfo(Integer.parseInt(gvi));
		}
		String sf = FileTools.getStrValueOfFile(mContext, "KindnessConfig.txt", "ShowFinger");
		if (!TextUtils.isEmpty(sf)) {
			mSDKCallback.showFinger(Integer.parseInt(sf));
		}

		// Runs on a worker thread, so showActivity or hideActivity can arrive after the rest of
		// init has finished.
		activity_init();
		setStatistics(UmengEvent.getInstance(getContext()));
		KindnessTools.getKefuInfoByNet(mActivity, mBack_url, mSDKCallback);
		KindnessTools.hideNavigationBar(mActivity);// 隐藏导航栏

		if (mSDKCallback != null) {
			mSDKCallback.setKong(0, 1, 1, 0);
			mSDKCallback.setHappiness(sProvidersType, 1, 0);
			mSDKCallback.setdrop(0, 0, 0);
			mSDKCallback.setOtherKong(FileTools.getStrValueOfFile(mContext, "kz.txt", "ydbao"),
					FileTools.getStrValueOfFile(mContext, "kz.txt", "ltbao"),
					FileTools.getStrValueOfFile(mContext, "kz.txt", "dxbao"));
		}

		// new Handler binds to the current looper, the main one because initInMainThread routes
		// here, so GuGame.init runs on the UI thread 500 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				GuGame.getInstance().init(mActivity, mContext, true, true, mSDKCallback);
			}
		}, 500);
		otherSDKInit();
	}

	/**
	 * From a worker thread, init is posted and runs later, so the public init can return before
	 * mActivity is set.
	 */
	private void initInMainThread(final Activity a) {
		if (KindnessTools.isMainThread()) {
			init(a);
		} else {
			a.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					init(a);
				}
			});
		}
	}

	/**
	 * The callback is stored before initInMainThread because init reads it right away;
	 * mWebActivity keeps its earlier value, which is null on a fresh instance.
	 */
	public void init(final Activity activity, KindnessCallbackBase kindnessCallbackBase) {
		mSDKCallback = kindnessCallbackBase;
		initInMainThread(activity);
	}

	public void init(final Activity activity, KindnessCallbackBase kindnessCallbackBase, WebActivityBase webActivity) {
		mSDKCallback = kindnessCallbackBase;
		mWebActivity = webActivity;
		initInMainThread(activity);
	}

	private void otherSDKInit() {
		otherSDKInitDetection();
	}

	/**
	 * After a 2 s delay this checks every 300 ms and starts the other library once the flag is
	 * true or 30 s have passed; if the flag stays false, the check at 30.2 s fires. cancel stops
	 * further checks, and the start is posted to the UI thread.
	 */
	private void otherSDKInitDetection() {
		final long startTime = System.currentTimeMillis();
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (isAllowOtherSDKInit || (System.currentTimeMillis() - startTime > 30 * 1000)) {
					timer.cancel();
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							otherClass.getInstance().init(mContext, mActivity);
						}
					});
				}
			}
		}, 2000, 300);
	}

	/***
	 * 在后台线程判断是否显示活动页，需要显示时初始化活动页<br>
	 */
	private void activity_init() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The page is shown only when showHuoDong returns exactly "1" and a web activity
				// is set.
				if ("1".equals(PhoneUtils.showHuoDong(mActivity)) && mWebActivity != null) {
					mSDKCallback.showActivity();
					mWebActivity.init(mContext);
				} else {
					mSDKCallback.hideActivity();
				}
			}
		}).start();
	}

	public void startActivity() {
		StartActivity.start(mActivity, mWebActivity);
	}

	/**
	 * Calls made while isPaying is set return silently; the guard and mPayId are set on the
	 * calling thread before payment runs on the UI thread.
	 */
	public void pay(final String payId) {
		if (!isPaying) {
			isPaying = true;
			mPayId = payId;
			if (!KindnessTools.isMainThread()) {
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						payment(payId);
					}
				});
			} else {
				payment(payId);
			}
		}
	}

	// 支付方法
	private void payment(String payId) {
		// Payment goes ahead when OperatorConfiguration.txt is absent or has the key for
		// mCurrentOperator; otherwise it shows a short toast and reports failure.
		if (!FileTools.isExistFile(mContext, "OperatorConfiguration.txt") || FileTools.checkField(mContext, "OperatorConfiguration.txt", FileConfig.OPERATOR_KEYS.get(mCurrentOperator))) {
			isUnicomMonthly = false;

			// Id 99 needs provider type 2 and id 199 needs type 1; a mismatch fails after 500 ms
			// without calling GuGame, and any other id goes to GuGame.pay with the isEgame flag.
			if (payId.equals(PAY_ID_UNICOM_MONTHLY)) {
				if (PhoneUtils.getProvidersType(getContext()) == 2) {
					isUnicomMonthly = true;
					GuGame.getInstance().UnicomCommand(mSDKCallback);
				} else {
					Toast.makeText(getContext(), "支付失败", 0).show();
					payFaildDelayed();
				}
			} else if (payId.equals(PAY_ID_MOBILE_MONTHLY)) {
				if (PhoneUtils.getProvidersType(getContext()) == 1) {
					GuGame.getInstance().leYouBaoYue(1004, mSDKCallback);
				} else {
					Toast.makeText(getContext(), "支付失败", 0).show();
					payFaildDelayed();
				}
			} else {
				GuGame.getInstance().pay(payId, isEgame(), mSDKCallback, mSDKCallback);
			}
		} else {
			Toast.makeText(mContext, "支付失败，当前运营商未开通！", 0).show();
			payFaildDelayed();
		}
	}

	/**
	 * When GuGame.c1 is 1 or 3, GuGame.pay is called again with the same code and without isEgame;
	 * otherwise failure is reported after 500 ms.
	 */
	public void payCancel(final String payCode) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (GuGame.c1 == 1 || GuGame.c1 == 3) {
					GuGame.getInstance().pay(payCode, mSDKCallback, mSDKCallback);
				} else {
					payFaildDelayed();
				}
			}
		});
	}

	/**
	 * The Handler binds to the caller's looper; every caller here is on the UI thread.
	 */
	private void payFaildDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mSDKCallback.orderFail();
			}
		}, 500);
	}

	/**
	 * getPayId is read when the runnable runs; payResult then clears isPaying so that the next pay
	 * is accepted.
	 */
	public void orderSuccess(final OrderCallback orderCallback) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				payResult(true);
			}
		});
	}

	/**
	 * 计费失败
	 * 
	 * @param orderCallback
	 *            计费结果回调
	 */
	public void orderFail(final OrderCallback orderCallback) {
		// Same flow as orderSuccess; payResult resets the same state whatever flag it gets.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				payResult(false);
			}
		});
	}

	public void orderCancel(final OrderCallback orderCallback) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				orderCallback.execute(getPayId());
				payResult(false);
			}
		});
	}

	/**
	 * While isExiting is set, this only clears the flag, so the next exit reaches GuGame.
	 */
	public void exit() {
		if (!isExiting) {
			GuGame.getInstance().otherExit(mSDKCallback);
		}
		isExiting = false;
	}

	/**
	 * 游戏适时调用 GuGame.getInstance().onResume() <br>
	 * 注意：（在游戏的MainActivity的对应的生命周期里）<br>
	 */
	public void onResume() {
		GuGame.getInstance().onResume();
		otherClass.getInstance().onResume();
	}

	/**
	 * 游戏适时调用 GuGame.getInstance().onPause() <br>
	 * 注意：（在游戏的MainActivity的对应的生命周期里）<br>
	 */
	public void onPause() {
		GuGame.getInstance().onPause();
		otherClass.getInstance().onPuase();
	}

	/**
	 * 销毁第三方SDK并结束进程 <br>
	 * 注意：（在游戏的MainActivity的对应的生命周期里）<br>
	 */
	public void onDestroy() {
		otherClass.getInstance().onDestroy();
		// Ends the whole process, so code after onDestroy in the caller never runs.
		System.exit(0);
	}

	/**
	 * Only an explicit "0" in GuDaWord.txt gives false; a missing key or any other value gives
	 * true.
	 */
	protected boolean isEgame() {
		String isEgame = FileTools.getStrValueOfFile(mContext, "GuDaWord.txt", "isEgame");
		if (isEgame != null && "0".equals(isEgame)) {
			return false;
		}
		return true;
	}

	public void setCurrentOperator(int currentOperator) {
		this.mCurrentOperator = currentOperator;
	}

	public int getCurrentOperator() {
		return mCurrentOperator;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public Context getContext() {
		return mContext;
	}

	public KindnessCallbackBase getSDKCallback() {
		return mSDKCallback;
	}

	public KindnessHandler getKindnessHandler() {
		return mKindnessHandler;
	}

	public void setBack_url(String back_url) {
		mBack_url = back_url;
	}

	public Statistics getStatistics() {
		return mStatistics;
	}

	public void setStatistics(Statistics statistics) {
		this.mStatistics = statistics;
	}

	public String getPayId() {
		return mPayId;
	}

	public void setPayId(String payId) {
		this.mPayId = payId;
	}

	/**
	 * Both branches clear isUnicomMonthly, so after any result both isPaying and isUnicomMonthly
	 * are false.
	 */
	private void payResult(boolean isSuccess) {
		isPaying = false;
		if (isSuccess) {
			if (isUnicomMonthly) {
				isUnicomMonthly = false;
			}
		} else {
			if (isUnicomMonthly) {
				isUnicomMonthly = false;
			}
		}
	}
}
