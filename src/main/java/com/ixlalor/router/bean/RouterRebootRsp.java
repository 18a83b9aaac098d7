/*
 * Reboot response that holds only the result code, 0 under the no-argument constructor.
 */
package com.ixlalor.router.bean;

public class RouterRebootRsp extends MainObject {

	public RouterRebootRsp(){
	}
	
	public RouterRebootRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
	
}
