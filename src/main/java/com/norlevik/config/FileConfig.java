package com.norlevik.config;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

public class FileConfig {

	/** 关键字文件 */
	public static final String GUDAWORD_FILE = "GuDaWord.txt";

	/** 关键字文件 - 测试用 修改 请注意！！！ */
	public static final String KZ_FILE = "kz.txt";
	/** kindness activity 相关配置 */
	public static final String KINDNESS_CONFIG = "KindnessConfig.txt";

	/********************************** 支付类型映射关系 ***********************************/

	/** 支付映射文件相关 */
	public static final String OPERATOR_CONFIG = "OperatorConfiguration.txt";

	/** key 值 <h4>运营商的key值  <br/>
	 * 		      0:MM <br/>
	 * 		      1:咪咕 <br/>
	 * 		      2:联通 <br/>
	 * 		      3:电信 <br/></h4>
	 */
	@SuppressLint("UseSparseArrays")
	public static final Map<Integer, String> OPERATOR_KEYS = new HashMap<Integer, String>();
	
	
	static {
		/******************************** 映射文件相关 **********************************/
		
		/** key 值 0:MM */
		OPERATOR_KEYS.put(0, "MM");
		/** key 值 1:Migu*/
		OPERATOR_KEYS.put(1, "Migu");
		/** key 值 2:Unicom*/
		OPERATOR_KEYS.put(2, "Unicom");
		/** key 值 3:Telecom*/
		OPERATOR_KEYS.put(3, "Telecom");
		
	}
}
