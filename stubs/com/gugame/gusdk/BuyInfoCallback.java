// Stand-in for the GuGame payment SDK's purchase callback (the SDK is not rebuilt here).
package com.gugame.gusdk;

public interface BuyInfoCallback {

	void paySusses();

	void payFaild();

	void payCancal();
}
