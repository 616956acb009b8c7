// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt here):
// a plain Activity that creates the game's Cocos2dxGLSurfaceView.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new Cocos2dxGLSurfaceView(this);
	}
}
