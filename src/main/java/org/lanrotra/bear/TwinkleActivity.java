/*
 * Shows a full-screen splash image from assets on a white background, then after two seconds opens
 * AppActivity and finishes itself. A background thread does the wait and passes the launch to a
 * Handler created on the main thread, so startActivity runs there.
 */
package org.lanrotra.bear;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class TwinkleActivity extends Activity {

    private static final String imageName = "qidongimage.jpg";
    /**
     * The activity launched after the splash.
     */
    private static final Class AimActivity = AppActivity.class;
    private int height, width;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try{
                Intent intent = new Intent(TwinkleActivity.this, AimActivity);
                startActivity(intent);
            }catch (Exception e){

            }
        }
    };
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Display display = getWindowManager().getDefaultDisplay();
        // Screen size in pixels, used to size the image view so the picture stretches to fill the
        // display.
        height = display.getHeight();
        width = display.getWidth();
        LinearLayout view = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);

        ImageView iv = new ImageView(this);
        LinearLayout.LayoutParams iv_layoutParams = new LinearLayout.LayoutParams(
                width, height);
        iv.setLayoutParams(iv_layoutParams);
        Drawable drawable = getDrawableFromAssetsFile(imageName);

        // setBackground requires API level 16, which the NewApi suppression above covers.
        iv.setBackground(drawable);
        view.addView(iv);
        setContentView(view);

        // 启动图显示2秒后进入游戏
        new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    // If the user left during the wait, the game is not launched.
                    if (isFinishing()) {
                        return;
                    }
                    // The message value is unused; any message triggers the launch.
                    handler.sendEmptyMessage(-1);
                    finish();
                } catch (Exception e) {

                }
            }
        }.start();
    }


    private Drawable getDrawableFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = this.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset cannot be opened, image stays null and an empty BitmapDrawable is returned,
        // so the splash shows only white.
        return new BitmapDrawable(image);
    }



}
