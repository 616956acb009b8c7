// Stand-in for the other (offline) billing SDK's purchase callback (not rebuilt here).
package com.gugame.othersdk;

public interface GuGameOtherCallback {

	void paySusses();

	void payFaild(String result);

	void payCancal();
}
