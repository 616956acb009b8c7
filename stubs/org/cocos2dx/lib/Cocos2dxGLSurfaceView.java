// Stand-in for the cocos2d-x engine's Cocos2dxGLSurfaceView (no GL renderer here):
// queueEvent runs the event on the activity's UI thread in place of the GL thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxGLSurfaceView {

	private static Cocos2dxGLSurfaceView sInstance;
	private final Activity mActivity;

	public Cocos2dxGLSurfaceView(Activity activity) {
		mActivity = activity;
		sInstance = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return sInstance;
	}

	public void queueEvent(Runnable event) {
		mActivity.runOnUiThread(event);
	}
}
