package com.norlevik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlevik.kindness.KindnessSDK;

import org.junit.Test;
import org.lanrotra.bear.AppActivity;
import org.lanrotra.bear.LuaSideTest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class ActivityCentreTest extends LuaSideTest {

	/**
	 * This is the path prefix under which the local server records activity requests, for example
	 * /activity/zajindan.php.
	 */
	private static final String SERVER = "/activity/";

	/**
	 * A null active network is how the offline case is set up. The helper waits for
	 * setShowActivity 1 so that the switch is in place before showActivity runs, then returns the
	 * newest dialog.
	 */
	private WebViewDialog open(boolean online) throws Exception {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
		AppActivity.gameInitCallBack();
		waitFor(() -> lua().contains("setShowActivity 1"));
		AppActivity.showActivity();
		idle();
		return (WebViewDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Searches the view tree depth-first, starting with the view itself, and returns the first
	 * view of the given type. It returns null when no view matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Calls shouldOverrideUrlLoading directly, as a tapped link would, then drains the main looper
	 * so any UI work it posted runs.
	 */
	private static void link(String url) {
		shadowOf(WebViewDialog.mWebView).getWebViewClient().shouldOverrideUrlLoading(WebViewDialog.mWebView, url);
		idle();
	}

	/**
	 * Clicks the positive button of the newest alert dialog and lets the resulting main-thread
	 * work run.
	 */
	private static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void pageOpensInTheDialogAndTheExitButtonClosesIt() throws Exception {
		WebViewDialog dialog = open(true);
		assertTrue(dialog.isShowing());
		// index.php is the first page loaded. Host app.example on port 9448 is answered by the
		// shared test server.
		assertEquals("http://app.example:9448/activity/index.php", shadowOf(WebViewDialog.mWebView).getLastLoadedUrl());
		link("http://app.example:9448/activity/rule.php");
		assertEquals("http://app.example:9448/activity/rule.php", shadowOf(WebViewDialog.mWebView).getLastLoadedUrl());

		// The first ImageButton in the dialog's tree is the exit button.
		find(dialog.getWindow().getDecorView(), ImageButton.class).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void offlineTheDialogSaysSo() throws Exception {
		WebViewDialog dialog = open(false);
		// When offline, the first TextView holds the connection-failure text instead of a page.
		assertEquals("连接失败,请检查网络或返回重试", find(dialog.getWindow().getDecorView(), TextView.class).getText().toString());
	}

	@Test
	public void backKeyGoesBackThenClosesAndTheNextExitIsSkipped() throws Exception {
		WebViewDialog dialog = open(true);
		// A key other than back must leave the dialog open and leave isExiting false.
		dialog.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		idle();
		assertTrue(dialog.isShowing());
		assertFalse(KindnessSDK.isExiting);
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// While the WebView has history, back calls goBack exactly once and the dialog stays open.
		// Without history, back closes the dialog.
		shadowOf(WebViewDialog.mWebView).setCanGoBack(true);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(1, shadowOf(WebViewDialog.mWebView).getGoBackInvocations());
		assertTrue(dialog.isShowing());
		shadowOf(WebViewDialog.mWebView).setCanGoBack(false);
		dialog.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		idle();
		assertFalse(dialog.isShowing());

		// After back has closed the dialog, the first exit call is expected to send nothing to
		// Lua. Only the second call sends setUseExit 1.
		AppActivity.exit();
		idle();
		assertFalse(lua().contains("setUseExit 1"));
		AppActivity.exit();
		idle();
		assertTrue(lua().contains("setUseExit 1"));
	}

	@Test
	public void goldenEggAndWheelPostTheirExchangeAndTheAnswerReachesTheGame() throws Exception {
		WebViewDialog dialog = open(true);
		answer(SERVER + "zajindan.php", "egg-prize");
		link("exchange://1");
		confirm();
		waitFor(() -> lua().contains("getItems egg-prize"));
		assertFalse(dialog.isShowing());
		// Each recorded request reads "path body", so the form fields are checked inside the body
		// text.
		String egg = requests.get(requests.size() - 1);
		assertTrue(egg, egg.startsWith(SERVER + "zajindan.php "));
		assertTrue(egg, egg.contains("aid=1") && egg.contains("ProID=1001") && egg.contains("ChannelID=10001"));

		open(true);
		answer(SERVER + "zhuanpan.php", "wheel-prize");
		link("exchange://4");
		confirm();
		waitFor(() -> lua().contains("getItems wheel-prize"));
		assertTrue(requests.get(requests.size() - 1).contains("aid=4"));
	}

	@Test
	public void awardCodeIsRefusedEmptyAndPostedOtherwise() throws Exception {
		open(true);
		link("exchange://2");
		// Confirming with the code field empty must show a toast and send no duihuan request.
		confirm();
		assertEquals("兑奖码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(requests.toString().contains("duihuan"));

		answer(SERVER + "duihuan.php", "code-prize");
		link("exchange://2");
		AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
		find(codeDialog.getWindow().getDecorView(), EditText.class).setText("A1B2");
		confirm();
		waitFor(() -> lua().contains("getItems code-prize"));
		assertTrue(requests.get(requests.size() - 1).contains("awardCode=A1B2"));

		// No answer is queued this time, so the server replies with an empty body. The test
		// expects a failure toast and still only one getItems call in Lua.
		open(true);
		link("exchange://2");
		find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class).setText("A1B2");
		confirm();
		waitFor(() -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, lua().stream().filter(call -> call.startsWith("getItems")).count());
	}
}
