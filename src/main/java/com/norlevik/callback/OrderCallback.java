package com.norlevik.callback;

public interface OrderCallback {

	/**
	 * 执行支付
	 * @param productName 商品名
	 */
	void execute(String productName);
}
