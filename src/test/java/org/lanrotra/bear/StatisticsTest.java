/*
 * Checks that the game's analytics calls reach whichever statistics backend SDKManager holds. By
 * default, events are logged under Umengs. After GuDaEvent is swapped in, they become JSON events
 * under GuddAgent.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gugame.gusdk.GuGame;
import com.gugame.sdk.SDKManager;
import com.norlevik.statistics.GuDaEvent;

import java.util.List;

import org.junit.Test;

public class StatisticsTest extends LuaSideTest {

	@Test
	public void gameEventsReachUmeng() {
		AppActivity.gameInitCallBack();
		AppActivity.umengOpenShop();
		AppActivity.umengOpenGift("big");
		AppActivity.umengStartLevel("3");
		AppActivity.umengFailLevel("3");
		AppActivity.umengFinishLevel("4");
		AppActivity.onPauseEvent(1, 2);
		assertEquals(List.of("showshop parchase 1", "gift big 1", "level 1 3", "level 2 3", "level 3 4",
				"interrup onPuse 1"), logs("Umengs"));
	}

	@Test
	public void guDaEventsGoOutOnlyWhenTheServerAllows() {
		AppActivity.gameInitCallBack();
		SDKManager.getInstance().setStatistics(GuDaEvent.getInstance(activity));
		AppActivity.umengStartLevel("5");
		// While u1 is 0, GuDa events are dropped. Setting u1 to 1 lets them out.
		assertTrue(logs("GuddAgent").isEmpty());
		GuGame.u1 = 1;
		AppActivity.umengStartLevel("5");
		// The gift event is expected to carry the level last started, giving big_5.
		AppActivity.umengOpenGift("big");
		AppActivity.umengFailLevel("5");
		assertEquals(List.of("{\"type\":\"2\",\"passID\":5}", "{\"type\":\"3\",\"giftPack\":\"big_5\",\"operation\":1}",
				"{\"type\":\"4\",\"passID\":5,\"passResult\":2}"), logs("GuddAgent"));
	}
}
