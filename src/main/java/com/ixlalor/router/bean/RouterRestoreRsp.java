/*
 * Restore response with only a result code, defaulting to 0.
 */
package com.ixlalor.router.bean;

public class RouterRestoreRsp extends MainObject {

	public RouterRestoreRsp(){
		
	}
	
	public RouterRestoreRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
	
}
