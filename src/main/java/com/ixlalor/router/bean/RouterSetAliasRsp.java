/*
 * Alias response that carries only the result code, 0 by default.
 */
package com.ixlalor.router.bean;

public class RouterSetAliasRsp extends MainObject {

	public RouterSetAliasRsp(){
		
	}
	
	public RouterSetAliasRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
