/*
 * Checks app start-up. The launcher intent resolves to TwinkleActivity, which finishes and starts
 * AppActivity, and the game activity is stored in both static mActivity fields.
 * Application.onCreate must start both SDKs and raise a launch counter that is kept in memory and
 * in the KindnessData preferences.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norlevik.kindness.KindnessApplication;

import org.cocos2dx.utils.Cocos2dxCaller;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends LuaSideTest {

	@Test
	public void launcherShowsTheSplashThenStartsTheGame() throws Exception {
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		TwinkleActivity splash = Robolectric.buildActivity(TwinkleActivity.class, launch).setup().get();
		assertEquals(TwinkleActivity.class.getName(), launch.getComponent().getClassName());

		// The splash finishes on its own timing, so the test waits in real time until it does.
		waitFor(splash::isFinishing);
		idle();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), started.getComponent().getClassName());

		AppActivity game = Robolectric.buildActivity(AppActivity.class, started).setup().get();
		assertSame(game, Cocos2dxCaller.mActivity);
		assertSame(game, AppActivity.mActivity);
	}

	@Test
	public void applicationStartInitialisesTheSdksAndCountsLaunches() {
		AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
		int launches = KindnessApplication.getLaunchCount();
		// onCreate is called again by hand, so the count is compared with the value read just
		// before the call rather than with a fixed number.
		app.onCreate();
		assertEquals(launches + 1, KindnessApplication.getLaunchCount());
		assertEquals(launches + 1, app.getSharedPreferences("KindnessData", 0).getInt("launchCount", 0));
		// The SDK is given the server base URL.
		assertTrue(logs("GuGameApplication").contains("initApp http://app.example:9448/"));
		assertTrue(logs("otherClass").contains("init application"));
	}
}
