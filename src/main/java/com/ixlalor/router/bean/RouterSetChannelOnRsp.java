/*
 * Response carrying only a result code, which stays 0 when built with no arguments.
 */
package com.ixlalor.router.bean;

public class RouterSetChannelOnRsp extends MainObject {

	public RouterSetChannelOnRsp(){
		
	}
	
	public RouterSetChannelOnRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
