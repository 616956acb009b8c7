/*
 * Hosts the Cocos2d-x game and connects it to SDKManager. onCreate stores the Activity in a static
 * field, sets up Cocos2dxCaller and passes the channel id to ComplainView, and the static methods
 * serve as entry points for Lua. pay maps the game's pay-point id to an SDK id and records the
 * item and the Lua callback, which PaySuccess or PayFaild later use on the GL thread. Most other
 * static methods queue a call to a named Lua global function, passing an int or a string as text.
 * Level, shop and gift events and lifecycle calls are forwarded to SDKManager.
 */
package org.lanrotra.bear;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.gugame.gusdk.PhoneUtils;
import com.gugame.sdk.SDKManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.Cocos2dxCaller;
import org.cocos2dx.utils.ComplainView;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate; static entry points that read it, such as gameInitCallBack and SetAbout,
     * depend on onCreate having run.
     */
    public static  Activity mActivity;
    /**
     * Static but filled in the constructor, so each new AppActivity instance puts the same pairs
     * again; keys are the game's id strings.
     */
    private static Map<String, String> mPayIdMap = new HashMap<>();
    /**
     * Handle and item id of the pending purchase, written by pay and read when the SDK reports the
     * result.
     */
    private static int LuaFunID = 0;
    private static String Itemid = "0000";
    public  static String Company = "";
    public  static String Tele = "\n客服电话:4000000001";
    public  static String GameType = "\n应用类型:休闲益智类射击游戏";
    public static	String mianzeshengming = "";

    // 游戏计费点id到SDK计费点id的映射
    public AppActivity() {
        mPayIdMap.put("25", "11");
        mPayIdMap.put("12", "11");
        mPayIdMap.put("13", "12");
        mPayIdMap.put("14", "13");
        mPayIdMap.put("15", "14");

        // php对接
        mPayIdMap.put("1", "5");
        mPayIdMap.put("19", "16");
        mPayIdMap.put("17", "6");
        mPayIdMap.put("18", "7");
        mPayIdMap.put("20", "7");
        mPayIdMap.put("21", "2");
        mPayIdMap.put("23", "4");
        mPayIdMap.put("22", "3");
        mPayIdMap.put("24", "1");
        // php对接end

        // 金币点
        mPayIdMap.put("8", "10");
        mPayIdMap.put("9", "9");
        mPayIdMap.put("10", "8");

        mPayIdMap.put("26","15");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the game to portrait, which can still flip with the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        mActivity = this;
        Cocos2dxCaller.init(this);
        // The channel id read here is attached to every complaint submission.
        ComplainView.setChannelId(PhoneUtils.getChannelID(this, "channelId"));
    }

    public static void gameInitCallBack() {
        Log.i("EDLOG-XCM", "打印此日志表示游戏已经运行，接下来执行各种控制不会出错");
        Log.d("init", "mactivity="+mActivity);
        // The SDK is set up only after Lua reports that the game is running, using the Activity
        // stored in onCreate.
        SDKManager.getInstance().init(mActivity);
    }

    public static void pay(String id, String des, float price, int luaFunc) {
        Itemid = id;
        LuaFunID = luaFunc;
        Log.d("pay","id="+id);
        // For example, id "9" sends "9" and id "10" sends "8" to the SDK.
        SDKManager.getInstance().pay(mPayIdMap.get(id));
    }

    public  static void  PaySuccess(){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                // The callback receives the item id on success, and PayFaild sends "0" instead.
                // Both release the handle after the call, so each new pay must supply a new
                // callback.
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaFunID, ""+Itemid);
                //计费结束之后释放引用
                Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunID);
            }
        });
    }

    public  static void  PayFaild(){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LuaFunID, "0");
                //计费结束之后释放引用
                Cocos2dxLuaJavaBridge.releaseLuaFunction(LuaFunID);
            }
        });
    }

    /*
     *显示计费小提示 1显示
     */
    public static  void   ShowTip(final int show){
        // Lua is called from the GL thread through queueEvent; the int reaches Lua as its decimal
        // string, so 1 becomes "1".
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowCostTips", ""+show);
            }
        });
    }
    /*
     *首次购买 1首次购买，0不属于
     */
    public static  void   BuyOrGet(final int type){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowBuyImg", ""+type);
            }
        });
    }
    /*
     *掉落阶段1 1显示
     */
    public  static void   DropA(final int show){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag1", ""+show);
            }
        });

    }

    /*
     *掉落阶段2 1显示
     */
    public  static void   DropB(final int show){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag2", ""+show);
            }
        });
    }
    /*
     *掉落阶段3 1显示
     */
    public  static void   DropC(final int show){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag3", ""+show);
            }
        });
    }
    /*
     *关于界面
     */
    public  static void  SetAbout(){
        // Takes the label from the application info and joins it with GameType, which starts with
        // a newline so the type appears on a second line.
        String gamename ="游戏名称:" + mActivity.getApplicationInfo().loadLabel(mActivity.getPackageManager()).toString();

        String gameAbout = gamename + GameType;
        // Unlike the other setters this calls Lua directly rather than queuing, so it runs on the
        // caller's thread.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAboutText", gameAbout);
    }
    /*
     *活动变花
     */
    public static  void  ActiveBtnShow(final int show){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowActivity", ""+show);
            }
        });
    }

    /*
     *活动界面打开调用此接口
     */
    public static void showActivity(){
        Log.e("fxShowActivity", "调用发行接口，打开活动");
        // The activity screen itself is left to SDKManager.
        SDKManager.getInstance().startActivity();
    }

    /*
     *获取策划命令值
     */

    public static  void  getItems(final String items){
        Log.e("EDLOG-XCM", items);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("getItems", items);
            }
        });
    }

    /*
    *是否正常退出 1是
    */
    public static  void   setUseExit(final int isUse){
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
            public void run(){
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setUseExit", ""+isUse);
            }
        });
    }

    /*
   *退出游戏
   */
    public static  void    exit(){
        // The exit flow is handed to SDKManager.
        SDKManager.getInstance().exit();
    }

    /*
   *1角礼包
   */


    public  static  void  ShowGiftOneJiao(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                // String.valueOf gives the same text as the "" + concatenation used in the other
                // methods.
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneJiaoGift", String.valueOf(show));
            }
        });
    }
    /*
 *1分礼包
 */

    public static void  ShowGiftOneFen(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneFenGift", String.valueOf(show));
            }
        });
    }

    /*
*商店里29-30元的处理
*/

    public static void  ShowStorePrice29To30Fun(final int is30) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShowStorePrice29To30Fun", String.valueOf(is30));
            }
        });
    }

    /**
     * 设置魔豆礼品兑换for米谷
     */
    public static void SetGiftTypeToMigu(final int type) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdState", "" + type);
            }
        });
    }

    public static void SetGiftDelayTime(final float time) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                // The float is converted with Java's float-to-string rules, so 3 becomes "3.0".
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdStateTime", "" + time);
            }
        });
    }

    public static void SetCommitPackage(final int commit) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setCommitPackage", "" + commit);
            }
        });
    }

    /*
*礼包是否显示
*/
    public static void  SetShowGiftBtn(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowGiftBtn", "" + show);
            }
        });
    }

    /**
     * 金币翻倍显示
     */
    public static void ShowDoubleGold(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShowDoubleGold", "" + show);
            }
        });
    }

    /**
     * 设置激活码输入界面密码
     */
    public static void SetSecretNum(final String number) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                // A null number reaches Lua as the text "null".
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setSecretNum", "" + number);
            }
        });
    }


    /**
     * 设置是否半价显示
     */
    public static void SetHalfBuy(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setHalfBuy", "" + show);
            }
        });
    }

    /**
     * 计费小提示小手以及框不透明度
     */
    public static void SetTipsOpacity(final int opacity) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setTipsOpacity", "" + opacity);
            }
        });
    }

    public  static  int   IsBanHao(){
        // Always returns 0.
        return  0;
    }

    public static void onPauseEvent(int zhangjieId, int cailiaoIndex) {
        // The chapter id and material index are not forwarded; only the pause itself is recorded.
        SDKManager.getInstance().getStatistics().userPause();
    }

    public static void onFanPaiEvent(int fanpaiId, int fanpaiIndex) { }

    public static void umengOpenShop()  {
        SDKManager.getInstance().getStatistics().openShop();
    }

    public static void umengCloseShop() { }

    public static void umengOpenGift(String giftName) {
        Log.i("EDLOG-GAME", "友盟统计--打开礼包-giftName=" + giftName);
        SDKManager.getInstance().getStatistics().openGift(giftName);
    }

    public static void umengStartLevel(String levelId) {
        // levelId must be a decimal integer string. Integer.parseInt throws NumberFormatException
        // otherwise, and it is not caught here; the same holds for the fail and finish methods.
        SDKManager.getInstance().getStatistics().levelStart(Integer.parseInt(levelId));
    }

    public static void umengFailLevel(String levelId) {
        SDKManager.getInstance().getStatistics().levelFail(Integer.parseInt(levelId));
    }

    public static void umengFinishLevel(String levelId) {
        SDKManager.getInstance().getStatistics().levelFinish(Integer.parseInt(levelId));
    }

    public static void umengPay(String price, String pointId) {
    }

    public static void umengBuy(String item, String count, String price){
        try{
            // Parses only to check the input; the values are discarded and a bad number is only
            // logged.
            Double.parseDouble(price);
            Integer.parseInt(count);
        }catch(NumberFormatException ex){
            Log.e("NumberFormatException","string 转 数字出错");
        }
    }

    public static void umengUse(String item, String count, String price){
        try{
            Double.parseDouble(price);
            Integer.parseInt(count);
        }catch(NumberFormatException ex){
            Log.e("NumberFormatException","string 转 数字出错");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super first, then forwards the same event to SDKManager.
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy();
    }
}
