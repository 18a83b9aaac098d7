/*
 * Three fixed server host names held as public string constants; nothing here chooses between
 * them.
 */
package com.ixlalor.router.api;

public class BlinkServerHost {
	public final static String host1 		= "router.primary-cloud.example";	
	public final static String host2 		= "router.secondary-cloud.example";
	public final static String host3 		= "sandbox.primary-cloud.example";
}
