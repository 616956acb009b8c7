package com.norlevik.callback;

/** Kindness Activity 用回调 */
public interface ComplaintCallback {

	/**
	 * 设置投诉方式
	 * @param phone	电话
	 * @param qq	qq
	 * @param email	邮箱
	 */
	void setComplaintInfo(String phone, String qq, String email);
	
}
