/*
 * Starts the application by passing the server base URL to KindnessApplication's onCreate.
 */
package org.lanrotra.bear;

import com.norlevik.kindness.KindnessApplication;

public class AppApplication extends KindnessApplication {

	@Override
	public void onCreate() {
		onCreate("http://app.example:9448/");
	}
}
