/*
 * Login response that carries only an int result code, which is 0 unless given.
 */
package com.ixlalor.router.bean;

public class MemberLoginRsp extends MainObject {

	public MemberLoginRsp(){

	}
	
	public MemberLoginRsp(int res){
		result = res;
	}
	
	public int getResult(){
		return result;
	}
}
