/*
 * Holds one custom push-message permission string as a constant.
 */
package com.elsanix.myframe;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.elsanix.insease.permission.JPUSH_MESSAGE";
	}
}
