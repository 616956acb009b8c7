/*
 * Drives AppActivity's payment, exit and lifecycle wiring the way Lua would, against the GuGame
 * and otherClass billing classes. The base class resets their paid flags and the c1, u1 and
 * sHuoDong switches before each test. Results are read from log tags: GuGame and otherClass log
 * the orders they receive, and the Lua bridge log records the function and release replies.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.gugame.gusdk.GuGame;
import com.gugame.gusdk.PhoneUtils;
import com.gugame.othersdk.otherClass;
import com.gugame.sdk.SDKManager;
import com.norlevik.kindness.KindnessSDK;
import com.norlevik.statistics.UmengEvent;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SdkTest extends LuaSideTest {

	private final SDKManager sdk = SDKManager.getInstance();

	/**
	 * Runs game init and then moves the clock 500 ms so that the delayed SDK start has happened.
	 */
	private void init() {
		AppActivity.gameInitCallBack();
		idleFor(500);
	}

	@Test
	public void gameInitSendsTheSwitchesAndStartsBothSdks() throws Exception {
		AppActivity.gameInitCallBack();
		waitFor(() -> lua().contains("setShowActivity 1"));
		assertTrue(lua().containsAll(List.of("setCommitPackage 0", "setShowCostTips 1",
				"setPushFlag1 0", "setPushFlag2 0", "setPushFlag3 0")));
		assertEquals(1, sdk.getConfig().getHasActivity());
		assertEquals(1, sdk.getConfig().getControlBuy());
		assertTrue(sdk.getStatistics() instanceof UmengEvent);
		// GuGame's init is expected only after 500 ms of delay, not straight after game init.
		assertFalse(logs("GuGame").contains("init"));
		idleFor(500);
		assertTrue(logs("GuGame").contains("init"));
		waitFor(() -> logs("otherClass").contains("init"));
	}

	@Test
	public void activitySwitchOffHidesTheActivityButton() throws Exception {
		PhoneUtils.sHuoDong = "0";
		AppActivity.gameInitCallBack();
		waitFor(() -> lua().contains("setShowActivity 0"));
		assertEquals(0, sdk.getConfig().getHasActivity());
	}

	@Test
	public void purchaseAnswersTheItemWhenPaidAndZeroWhenNot() {
		init();
		GuGame.setPaid(true);
		// Item 8 is expected to reach GuGame as pay code 10. A paid answer returns the item id to
		// Lua and then releases callback 7, while an unpaid answer returns 0.
		AppActivity.pay("8", "gold", 2f, 7);
		idle();
		assertTrue(logs("GuGame").contains("pay 10"));
		assertEquals("10", sdk.getPayId());
		assertTrue(lua().containsAll(List.of("function 7 8", "release 7")));

		GuGame.setPaid(false);
		AppActivity.pay("9", "gold", 4f, 8);
		idle();
		assertTrue(lua().containsAll(List.of("function 8 0", "release 8")));
	}

	@Test
	public void monthlyIdsNeedTheirOperatorsSim() {
		init();
		// A prefix of 46001 gives provider type 2 in PhoneUtils.getProvidersType. Monthly id 199
		// is expected to fail with a toast on this SIM, and the pending Lua call gets 0 after 500
		// ms. Id 99 goes to UnicomCommand.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460010123456789");
		GuGame.setPaid(true);
		AppActivity.pay("8", "gold", 2f, 5);
		idle();
		sdk.pay("199");
		idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(logs("GuGame").contains("leYouBaoYue 1004"));
		idleFor(500);
		// The second-to-last entry is read because the last one is the release.
		assertEquals("function 5 0", lua().get(lua().size() - 2));

		sdk.pay("99");
		idle();
		assertTrue(logs("GuGame").contains("UnicomCommand"));
	}

	@Test
	public void offlineBillingEndsInOrderSuccessOrFail() {
		init();
		AppActivity.pay("8", "gold", 2f, 6);
		idle();
		otherClass.setPaid(true);
		// This calls the hand-over to the offline SDK directly. Success logs otherTj 20 and
		// returns item 8, while failure logs otherTj 30 and returns 0.
		sdk.getSDKCallback().pay("gold", "2");
		idle();
		assertTrue(logs("GuGame").contains("otherTj 20"));
		assertEquals("function 6 8", lua().get(lua().size() - 2));

		otherClass.setPaid(false);
		sdk.getSDKCallback().pay("gold", "2");
		idle();
		assertTrue(logs("GuGame").contains("otherTj 30"));
		assertEquals("function 6 0", lua().get(lua().size() - 2));
	}

	@Test
	public void payCancelRetriesOnlyWhenTheServerAllows() {
		init();
		// With c1 at 3, a cancelled payment is expected to retry the same pay code. With c1 at 2
		// there is no retry, and Lua gets 0.
		GuGame.c1 = 3;
		sdk.payCancel("12");
		idle();
		assertTrue(logs("GuGame").contains("pay 12"));

		GuGame.c1 = 2;
		sdk.payCancel("13");
		idleFor(500);
		assertFalse(logs("GuGame").contains("pay 13"));
		assertTrue(lua().get(lua().size() - 2).endsWith(" 0"));
	}

	@Test
	public void exitTellsTheGameThenEndsTheSdk() {
		init();
		AppActivity.exit();
		idle();
		assertTrue(lua().contains("setUseExit 1"));
		// Exit tells Lua at once but finishes the activity only after 500 ms.
		assertFalse(activity.isFinishing());
		idleFor(500);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void kindnessHandlerPaysAndExits() {
		init();
		// The message object carries the pay code.
		sdk.getKindnessHandler().obtainMessage(KindnessSDK.HANDLER_ORDER, "11").sendToTarget();
		idle();
		assertTrue(logs("GuGame").contains("pay 11"));
		sdk.getKindnessHandler().sendEmptyMessage(KindnessSDK.HANDLER_EXIT);
		idleFor(500);
		assertTrue(lua().contains("setUseExit 1"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesBothSdks() {
		// A fresh controller is built so that pause and resume can be driven explicitly.
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		game.pause();
		assertTrue(logs("GuGame").contains("onPause") && logs("otherClass").contains("onPause"));
		game.resume();
		assertEquals("onResume", logs("GuGame").get(logs("GuGame").size() - 1));
		assertEquals("onResume", logs("otherClass").get(logs("otherClass").size() - 1));
	}
}
