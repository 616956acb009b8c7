/*
 * Reads UTF-8 key=value files from the app's assets. Each public method reopens and reparses the
 * file on every call, and none throws: an IOException becomes null or false.
 */
package com.norlevik.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * assets 里 key=value 配置文件的读取
 */
public class FileTools {

	/**
	 * The UTF-8 reader keeps non-ASCII values intact, which Properties.load(InputStream) would
	 * read as ISO-8859-1; the stream is closed even if parsing fails.
	 */
	private static Properties load(Context context, String fileName) throws IOException {
		Properties properties = new Properties();
		InputStream is = context.getAssets().open(fileName);
		try {
			properties.load(new InputStreamReader(is, "UTF-8"));
		} finally {
			is.close();
		}
		return properties;
	}

	/** key 的值，文件或 key 不存在时为 null */
	public static String getStrValueOfFile(Context context, String fileName, String key) {
		try {
			return load(context, fileName).getProperty(key);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * True only if the asset can be opened; the stream is closed at once.
	 */
	public static boolean isExistFile(Context context, String fileName) {
		try {
			context.getAssets().open(fileName).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** 文件里是否有该字段 */
	public static boolean checkField(Context context, String fileName, String field) {
		try {
			return load(context, fileName).containsKey(field);
		} catch (IOException e) {
			return false;
		}
	}
}
