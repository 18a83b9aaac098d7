/*
 * Response with only a result code, which defaults to 0 unless given.
 */
package com.ixlalor.router.bean;

public class RouterSetAttackInfoRsp extends MainObject {

	public RouterSetAttackInfoRsp(){
		
	}
	public RouterSetAttackInfoRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
