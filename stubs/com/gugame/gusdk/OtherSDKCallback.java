// Stand-in for the GuGame payment SDK's hand-over to the other (offline) SDK (not rebuilt here).
package com.gugame.gusdk;

public interface OtherSDKCallback {

	void pay(String productName, String price);

	void orherExit();
}
