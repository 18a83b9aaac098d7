/*
 * Response with only a result code, which stays 0 unless passed in or set later.
 */
package com.ixlalor.router.bean;

public class RouterSet5WlanCfgRsp extends MainObject {
	public RouterSet5WlanCfgRsp(){
		
	}
	public RouterSet5WlanCfgRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
