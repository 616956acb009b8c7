/*
 * Shows a full-window dialog that loads a URL in a WebView with a bottom close bar, or a centred
 * error message when NetStateManager reports no connection. Page navigation is intercepted: URLs
 * starting with "exchange" open a confirmation or code-entry prompt, and all other URLs load in
 * the same WebView. A confirmed prompt runs one of three exchange methods. Each shows a spinner,
 * posts device and product fields through ApiClient on a background thread, and passes the reply
 * to a WebActivityBase callback before closing the dialog. The WebView lives in a static field
 * that the constructor sets and onStop destroys.
 */
package com.norlevik.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gugame.gusdk.PhoneUtils;
import com.norlevik.kindness.KindnessSDK;
import com.norlevik.net.ApiClient;
import com.norlevik.tools.KindnessTools;

import java.util.HashMap;
import java.util.Map;

public class WebViewDialog extends Dialog {

    private static final String TAG = WebViewDialog.class.getName();
    /**
     * Static, so all instances share one reference. A newer dialog's constructor overwrites it,
     * and onStop of any instance destroys whatever it currently holds.
     */
    static WebView mWebView = null;
    private String urp = "";
    /**
     * Supplies the product id, the three endpoint URLs and the sendPrize callbacks that receive
     * the server replies.
     */
    private WebActivityBase mWebActivityBase;

    final Runnable mnewtoast = new Runnable() {

        @Override
        public void run() {
            Toast.makeText(getContext(),
                    "使用三分钟即可获得积分", Toast.LENGTH_LONG).show();
        }
    };
    private ProgressBar mProgressBar;
    private String mUrl;

    final Runnable mMakeNotice = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "应用已经开始下载", Toast.LENGTH_LONG).show();
        }
    };
    final Runnable mDuplicateDownload = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "该应用已经在下载中，不需重复下载",
                    Toast.LENGTH_LONG).show();
        }
    };

    final Runnable mInstalledApp = new Runnable() {
        public void run() {
            Toast.makeText(getContext(), "该应用已经安装过",
                    Toast.LENGTH_SHORT).show();
        }
    };
    private Activity activity;

    public WebViewDialog(Context context, String url,
                         WebActivityBase webActivityBase) {
        super(context);
        // The context must be an Activity or this cast throws. The activity is later used for
        // drawable lookups by name, channel id lookup and runOnUiThread.
        activity = (Activity) context;
        mWebActivityBase = webActivityBase;
        // Window features must be requested before setContentView, otherwise Android throws, so
        // this runs ahead of both layout branches.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mUrl = url;
        RelativeLayout layout = new RelativeLayout(getContext());
        if (NetStateManager.isOnline(getContext())) {
            mWebView = new WebView(getContext());
            mWebView.setWebViewClient(new QMWebViewClient());

            mWebView.setWebChromeClient(new WebChromeClient());

            mWebView.setVerticalScrollBarEnabled(false);// 滚动条
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
            mProgressBar = new ProgressBar(getContext(), null,
                    android.R.attr.progressBarStyleLarge);
            mProgressBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams plp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            plp.addRule(RelativeLayout.CENTER_IN_PARENT);
            mProgressBar.setLayoutParams(plp);
            // Children of a RelativeLayout draw in the order added, so the page sits underneath
            // and the spinner and bottom bar draw over it.
            layout.addView(mWebView, LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            layout.addView(mProgressBar);
            layout.addView(getBottomToolsBar());
            setContentView(layout);
            // Loading starts only after the content view is set, so onPageStarted finds the
            // spinner already attached.
            mWebView.loadUrl(mUrl);
        } else {
            // The offline branch creates no WebView, so back presses and onStop skip their WebView
            // steps and the bar's close button is the only control.
            mWebView = null;
            TextView mTextView = new TextView(getContext());
            mTextView.setText("连接失败,请检查网络或返回重试");
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(mTextView, rlp);
            layout.setBackgroundColor(Color.WHITE);
            layout.addView(getBottomToolsBar());
            setContentView(layout);
        }
        // Set after setContentView so the dialog fills the screen instead of wrapping its content.
        getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default Dialog handling.
        if (KeyEvent.KEYCODE_BACK != keyCode) {
            return super.onKeyDown(keyCode, event);
        }
        // Set on every back press, whether it navigates within the page history or closes the
        // dialog.
        KindnessSDK.isExiting = true;
        // Back first walks the WebView history. The dialog closes only when there is no history or
        // no WebView, for example after onStop has nulled it.
        if (KeyEvent.KEYCODE_BACK == keyCode && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            dismiss();
        }
        return true;
    }

    @Override
    protected void onStop() {
        // Destroying releases the WebView. Nulling the shared field stops a second destroy and
        // makes later back presses fall through to dismiss.
        super.onStop();
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * Builds a bar pinned to the bottom, 44 dp high after DensityUtil conversion, with a banner
     * background. Inside it is a full-size horizontal row holding the close image button, plus a
     * centred white label. All drawables are looked up by name through KindnessTools using the
     * activity.
     */
    private View getBottomToolsBar() {
        RelativeLayout bottomlayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT,
                DensityUtil.DipToPixels(getContext(), 44));
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomlayout.setBackgroundResource(KindnessTools.getResourceId(
                activity, "lcwx_banner", "drawable"));
        bottomlayout.setLayoutParams(rlp);
        LinearLayout toolsLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        toolsLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomlayout.addView(toolsLayout, llp);

        ImageButton button = new ImageButton(getContext());
        button.setBackgroundResource(android.R.color.transparent);
        button.setImageResource(KindnessTools.getResourceId(activity,
                "lcwx_exit", "drawable"));
        LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the button take the row's spare width. It is the only child, so it spans
        // the whole bar.
        lpLeft.weight = 1f;
        toolsLayout.addView(button, lpLeft);
        TextView exitText = new TextView(getContext());
        exitText.setText("关闭");
        exitText.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The label is added to the RelativeLayout rather than the row, so it stays centred over
        // the bar independently of the button.
        bottomlayout.addView(exitText, tlp);


        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Swaps between the pressed and normal images on down and up. Returning false leaves the
        // event unconsumed, so the click listener still fires and dismisses.
        button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageButton imageButton = (ImageButton) v;
                if (imageButton.isEnabled()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        imageButton.setImageResource(KindnessTools
                                .getResourceId(activity, "lcwx_exit_on",
                                        "drawable"));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        imageButton.setImageResource(KindnessTools
                                .getResourceId(activity, "lcwx_exit",
                                        "drawable"));
                    }
                }
                return false;
            }
        });

        return bottomlayout;
    }

    /**
     * Shows the spinner when a page starts and hides it when the page finishes. It replaces the
     * whole content on a load error and routes every navigation through shouldOverrideUrlLoading.
     */
    private class QMWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            mProgressBar.setVisibility(View.VISIBLE);
            // Moves the spinner to the end of the child order so it draws above both the page and
            // the bottom bar.
            mProgressBar.bringToFront();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Replaces the entire content view with a new layout holding only the message, so the
            // page and bottom bar are no longer shown. The back key is then handled by onKeyDown.
            RelativeLayout layout = new RelativeLayout(getContext());
            TextView mTextView = new TextView(getContext());
            mTextView.setText("***连接失败,请检查网络或返回重试***");
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(mTextView, rlp);
            layout.setBackgroundColor(Color.WHITE);
            setContentView(layout);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("exchange")) {
                if (url.length() > 11) {
                    final String key = url.substring(11);
                    // Key 1 asks for confirmation, then posts to the ZJD endpoint with the key as
                    // "aid".
                    if ("1".equals(key)) {
                        Dialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle("温馨提示").setMessage("确认兑换奖品？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        exchange_zajindan(key);
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();
                    } else if ("2".equals(key)) {
                        final EditText edit = new EditText(getContext());
                        Dialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle("兑换码兑换").setView(edit)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        // Concatenating with "" turns the Editable into a String.
                                        // A blank entry only shows a toast and makes no request.
                                        String awardCode = edit.getText() + "";
                                        if (awardCode.equals("")) {
                                            Toast.makeText(getContext(), "兑奖码不能为空", Toast.LENGTH_SHORT).show();
                                        } else {
                                            exchange_duihuan(awardCode);
                                        }
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();
                    } else if ("4".equals(key)) {
                        Dialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle("温馨提示").setMessage("确认兑换奖品？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        exchange_zhuanpan(key);
                                    }
                                }).setNegativeButton("取消", null).create();
                        alertDialog.show();
                    }
                }
            } else {
                // Non-exchange URLs load in this WebView. Returning true tells the WebView not to
                // load the URL itself as well.
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Runs the request on a new thread. Any exception is swallowed and leaves res null, and that
     * null is still passed to sendPrizeZaJinDan like a normal reply.
     */
    public void exchange_zajindan(final String key) {
        final ProgressDialog loadingDialog = new ProgressDialog(
                getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        // Tapping outside does not close the spinner. setCancelable is not changed, so the back
        // key still can.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                String res = null;
                try {
                    Map<String, Object> params = new HashMap<String, Object>();

                    params.put("aid", key);
                    params.put("ProID", mWebActivityBase.getProID());
                    params.put("imsi", PhoneUtils.getIMSI(getContext()));
                    // Concatenating with "" sends the channel id as a String whatever type
                    // getChannelID returns.
                    params.put("ChannelID", PhoneUtils.getChannelID(activity,
                            "channelId") + "");
                    res = ApiClient.http_post(mWebActivityBase.getZJD_URL(),
                            params);

                } catch (Exception e) {

                }
                final String result = res;
                // Posting to the main looper lets the spinner, the callback and dismiss run on the
                // UI thread. The spinner closes first, then the reply is delivered, then the
                // dialog closes.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        mWebActivityBase.sendPrizeZaJinDan(result);
                        dismiss();
                    }
                });
            }
        }.start();
    }

    /**
     * Unlike the other two exchange methods, a null or empty reply or an exception shows a failure
     * toast and skips the callback. Only a non-empty reply reaches sendPrizeDuiHuan.
     */
    public void exchange_duihuan(final String awardCode) {
        final ProgressDialog loadingDialog = new ProgressDialog(
                getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {
            @Override
            public void run() {
                // 提交兑奖码兑奖
                String res = null;
                Map<String, Object> params = null;
                try {
                    params = new HashMap<String, Object>();
                    String imsi = PhoneUtils.getIMSI(getContext());
                    String ChannelID = PhoneUtils.getChannelID(activity,
                            "channelId")
                            + "";
                    params.put("imsi", imsi);
                    params.put("ProID", mWebActivityBase.getProID());
                    params.put("ChannelID", ChannelID);
                    params.put("awardCode", awardCode);
                    res = ApiClient.http_post(mWebActivityBase.getDH_URL(),
                            params);
                    // An empty string counts as a failed exchange, the same as no reply.
                    if (res == null || "".equals(res)) {
                        showFailureToast("兑换失败");
                    } else {
                        final String rs = res;
                        Handler mainHandler = new Handler(
                                Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted rather than called directly, so it may run after the
                                // finally block below has already dismissed this dialog.
                                mWebActivityBase.sendPrizeDuiHuan(rs);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showFailureToast("兑换失败");
                } finally {
                    // Runs on every outcome, directly from the worker thread, closing both the
                    // spinner and this dialog whether the post succeeded, returned nothing or
                    // threw.
                    loadingDialog.dismiss();
                    dismiss();
                }
            }
        }.start();

    }

    /**
     * Follows the same flow as exchange_zajindan but posts to getZP_URL and delivers the reply, or
     * null on any exception, to sendPrizeZhuanPan.
     */
    public void exchange_zhuanpan(final String key) {
        final ProgressDialog loadingDialog = new ProgressDialog(
                getContext());
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("处理中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        new Thread() {

            @Override
            public void run() {
                String res = null;
                try {
                    Map<String, Object> params = new HashMap<String, Object>();

                    params.put("aid", key);
                    params.put("ProID", mWebActivityBase.getProID());
                    params.put("imsi", PhoneUtils.getIMSI(getContext()));
                    params.put("ChannelID", PhoneUtils.getChannelID(activity,
                            "channelId") + "");
                    res = ApiClient.http_post(mWebActivityBase.getZP_URL(),
                            params);

                } catch (Exception e) {

                }
                final String result = res;
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        mWebActivityBase.sendPrizeZhuanPan(result);
                        dismiss();
                    }
                });
            }
        }.start();
    }

    /**
     * Called from worker threads, so the toast is posted through the activity's UI thread rather
     * than shown directly.
     */
    private void showFailureToast(final String msg) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getContext(), msg,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
