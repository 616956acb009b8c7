/*
 * Sends a map of parameters as a UTF-8, URL-encoded form POST and returns the response body as
 * text. Any IOException becomes an AppException, including the one HttpURLConnection throws for an
 * error status.
 */
package com.norlevik.net;

import com.norlevik.kindness.AppException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.cocos2dx.utils.ComplainView;

public class ApiClient {

	/**
	 * 以 UTF-8 表单提交参数，返回服务器的应答
	 */
	public static String http_post(String url, Map<String, Object> params) throws AppException {
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				// The & goes only between pairs, in the map's iteration order, so {aid=1,
				// ProID=1001} becomes aid=1&ProID=1001. An empty map sends an empty body.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				// Enabling output makes the connection send a POST.
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.toString().getBytes("UTF-8"));
				}
				return ComplainView.convertStreamToString(conn.getInputStream());
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			throw new AppException(e);
		}
	}
}
