/*
 * Response that carries only the inherited int result code; the no-argument constructor leaves it
 * at 0.
 */
package com.ixlalor.router.bean;

public class BindRouterRsp extends MainObject {

	public BindRouterRsp(){
	}
	public BindRouterRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
