/*
 * Named int error codes for failed requests, with distinct values 1 through 7.
 */
package com.ixlalor.router.api;

public class BlinkErrorNo {

	/**
	 * Numbering starts at 1, so 0 matches none of these codes.
	 */
	public final static int ParameterError = 1;
	public final static int HttpError = 2;
	public final static int UdpError = 3;
	public final static int UdpTagError = 4;
	public final static int UdpLengthError = 5;
	public final static int UdpNoThisType = 6;
	public final static int DeviceOffline = 7;
}
