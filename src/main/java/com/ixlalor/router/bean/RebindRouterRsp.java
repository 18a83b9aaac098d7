/*
 * Rebind response that holds just the result code; the empty constructor leaves it at 0.
 */
package com.ixlalor.router.bean;

public class RebindRouterRsp extends MainObject {

	public RebindRouterRsp(){
	}
	
	public RebindRouterRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
	
}
