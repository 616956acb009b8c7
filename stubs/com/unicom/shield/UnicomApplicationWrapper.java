// Stand-in for China Unicom's SDK application wrapper (not rebuilt here): a plain Application.
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
