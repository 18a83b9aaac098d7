/*
 * Response carrying only the result code, 0 under the no-argument constructor.
 */
package com.ixlalor.router.bean;

public class RouterSetArpBindRsp extends MainObject {

	public RouterSetArpBindRsp(){
		
	}
	public RouterSetArpBindRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
