/*
 * Tests the complaint feature against the shared local server. At game init the contact details
 * are fetched from link.php and stored in the SDK config. The complaint form validates its fields,
 * posts a JSON complaint to index.php, and then gives way to a separate finish dialog. Each test
 * queues server answers per path before acting and reads back the recorded requests.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.gugame.sdk.SDKManager;
import com.norlevik.config.kindnessConfig;
import com.qihu.BearLimitejection.qihu.R;

import org.cocos2dx.utils.Cocos2dxCaller;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends LuaSideTest {

	/**
	 * The base class queues a status 0 answer for this path before each test, so tests that need
	 * other answers clear the queue first.
	 */
	private static final String LINK = "/complain/link.php";
	/**
	 * This is the shared config object into which the contact fetch writes its fields.
	 */
	private final kindnessConfig config = SDKManager.getInstance().getConfig();

	@Test
	public void contactInfoIsFetchedWithRetriesAndKeptInTheConfig() throws Exception {
		answers.clear();
		// Two empty answers come before the valid one. The game is expected to retry until it gets
		// data, which gives three requests. The clock moves 100 ms each round so that retries
		// posted with a delay can run.
		answer(LINK, "", "", "{\"status\":\"1\",\"phone\":\"4001234567\",\"QQ\":\"123456\",\"email\":\"kf@mail.example\"}");
		AppActivity.gameInitCallBack();
		waitFor(() -> "4001234567".equals(config.getComplaintPhone()), 100);
		assertEquals("123456", config.getComplaintQQ());
		assertEquals("kf@mail.example", config.getComplaintEmail());
		assertEquals(3, requests.size());
		assertTrue(requests.get(2), requests.get(2).startsWith(LINK) && requests.get(2).contains("ChannelID=10001")
				&& requests.get(2).contains("APPVer=1.0"));
	}

	@Test
	public void malformedContactInfoChangesNothing() throws Exception {
		String phone = config.getComplaintPhone();
		answers.clear();
		// The JSON lacks its closing brace. The test waits for a kefu log entry, then expects a
		// single request and an unchanged phone, so malformed content is not retried.
		answer(LINK, "{\"status\":\"1\",\"phone\":\"4009999999\"");
		AppActivity.gameInitCallBack();
		waitFor(() -> !logs("kefu").isEmpty());
		assertEquals(1, requests.size());
		assertEquals(phone, config.getComplaintPhone());
	}

	@Test
	public void complaintFormRefusesEmptyFieldsThenPostsTheComplaint() throws Exception {
		// The device id is set so the complaint can carry it as imei.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		Cocos2dxCaller.clickComplainButton();
		idle();
		Dialog form = ShadowDialog.getLatestDialog();
		String[] refusals = {"请输入意见!", "请输入号码!", "请输入姓名!"};
		int[] fields = {R.id.complain_edt_suggest, R.id.complain_edt_phone, R.id.complain_edt_name};
		String[] typed = {"太难了", "13800000000", "张三"};
		// Each press of send with the next field still empty shows that field's refusal, in the
		// order suggestion, phone, name. The field is filled only after its refusal, and no
		// request goes out until all three are filled.
		for (int i = 0; i < fields.length; i++) {
			form.findViewById(R.id.complain_btn_send).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			((EditText) form.findViewById(fields[i])).setText(typed[i]);
		}
		assertTrue(requests.isEmpty());
		form.findViewById(R.id.complain_btn_send).performClick();
		// The form is still showing right after send because the post completes off the main
		// thread. The test waits until the form closes.
		assertTrue(form.isShowing());
		waitFor(() -> !form.isShowing());

		assertTrue(requests.get(0).startsWith("/complain/index.php "));
		// The JSON body starts after the first space of the recorded "path body" line.
		JSONObject complaint = new JSONObject(requests.get(0).substring(requests.get(0).indexOf(' ') + 1));
		assertEquals("太难了", complaint.getString("content"));
		assertEquals("13800000000", complaint.getString("phone"));
		assertEquals("张三", complaint.getString("name"));
		assertEquals("860000000000001", complaint.getString("imei"));
		assertEquals("10001", complaint.getString("channelId"));
		assertFalse(form.isShowing());
		Dialog finish = ShadowDialog.getLatestDialog();
		assertNotSame(form, finish);
		finish.findViewById(R.id.complain_btn_close).performClick();
		assertFalse(finish.isShowing());
	}

	@Test
	public void dialAndQqButtonsOpenTheirApps() {
		Cocos2dxCaller.clickComplainButton();
		idle();
		Dialog form = ShadowDialog.getLatestDialog();
		form.findViewById(R.id.complain_btn_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The phone button opens the dialer with a tel: URI and places no call.
		assertEquals("tel:4000000000", dial.getDataString());
		form.findViewById(R.id.complain_btn_qq).performClick();
		assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10000000", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
