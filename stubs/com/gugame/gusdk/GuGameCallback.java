// Stand-in for the GuGame payment SDK's switch callback (the SDK is not rebuilt here).
package com.gugame.gusdk;

public interface GuGameCallback {

	void setdrop(int gudaa, int gudab, int gudac);

	void setKong(int kefu, int buy, int view, int popNow);

	void setOtherKong(String yidong, String liantong, String dianxin);

	void setSound(boolean updatesound);

	void setMyDlog(int gudam);

	void setMonth(int gudaword);

	void setMianFei(int freetrial);

	void setHappiness(int providersType, int happiness, int value);
}
