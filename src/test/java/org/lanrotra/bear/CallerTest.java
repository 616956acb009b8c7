/*
 * Checks the static entry points the Lua scripts call on AppActivity and Cocos2dxCaller. Replies
 * are read from the log of what the Lua bridge received.
 */
package org.lanrotra.bear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.cocos2dx.utils.Cocos2dxCaller;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CallerTest extends LuaSideTest {

	@Test
	public void aboutShowsTheAppsLabel() {
		AppActivity.SetAbout();
		assertEquals(List.of("setAboutText 游戏名称:BearLimitejection\n应用类型:休闲益智类射击游戏"), lua());
	}

	@Test
	public void cocos2dxCallerAnswersTheLuaScripts() {
		assertEquals("这是Java返回的测试文本", Cocos2dxCaller.CallTest());
		Cocos2dxCaller.LuaLog("from lua");
		// LuaLog writes its text under the EDLOG tag.
		assertTrue(logs("EDLOG").contains("from lua"));
		Cocos2dxCaller.ShowToast("hello");
		Cocos2dxCaller.DoBilling("26", "gift", 6f, 9);
		Cocos2dxCaller.setComplainButton(1);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// Lua receives the billing reply, then its release, then the complain-button setting, in
		// call order. The toast adds no Lua entry.
		assertEquals(List.of("function 9 26", "release 9", "setComplainButton 1"), lua());
	}
}
