/*
 * Checks the KindnessTools string and resource helpers under Robolectric, so that a real Context
 * can resolve resource ids.
 */
package com.norlevik.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.qihu.BearLimitejection.qihu.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KindnessToolsTest {

	@Test
	public void rules() {
		// A one-digit string is expected to be padded with zeros to four digits, while five digits
		// are only separated by commas.
		assertEquals("0,0,0,7", KindnessTools.getCharacters("7"));
		assertEquals("1,2,3,4,5", KindnessTools.getCharacters("12345"));

		// Entries are split on |, and the first two characters of each entry key the rest of it.
		assertEquals(Map.of("01", "abc", "02", "x"), KindnessTools.getPropCodeMap("01abc|02x"));
		assertArrayEquals(new String[] {"01abc", "02x"}, KindnessTools.getPropCodes("01abc|02x"));

		Context context = RuntimeEnvironment.getApplication();
		assertEquals(R.layout.complain_view, KindnessTools.getResourceId(context, "complain_view", "layout"));
		assertEquals(0, KindnessTools.getResourceId(context, "absent", "drawable"));
	}
}
