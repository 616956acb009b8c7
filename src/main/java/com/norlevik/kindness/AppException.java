/*
 * Wraps the underlying cause of a failed network request as a checked exception.
 */
package com.norlevik.kindness;

/**
 * 网络请求失败
 */
public class AppException extends Exception {

	public AppException(Throwable cause) {
		super(cause);
	}
}
