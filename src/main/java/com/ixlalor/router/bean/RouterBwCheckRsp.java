/*
 * Response with only a result code, which defaults to 0 under the no-argument constructor.
 */
package com.ixlalor.router.bean;

public class RouterBwCheckRsp extends MainObject {

	public RouterBwCheckRsp(){
	}
	
	public RouterBwCheckRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
	
}
