// Stand-in for the other (offline) billing SDK's exit callback (not rebuilt here).
package com.gugame.othersdk;

public interface GuGameOtherExitCallback {

	void GuGameExit();
}
