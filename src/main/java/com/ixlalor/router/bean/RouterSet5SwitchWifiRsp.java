/*
 * Response carrying only a result code, which defaults to 0 under the empty constructor.
 */
package com.ixlalor.router.bean;

public class RouterSet5SwitchWifiRsp extends MainObject {
	
	public RouterSet5SwitchWifiRsp(){
		
	}
	
	public RouterSet5SwitchWifiRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
