/*
 * Response carrying one password string and the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetManPwdRsp extends MainObject {

	public RouterGetManPwdRsp(int res){
		result = res;
	}
	
	
	public String getRoutepwd() {
		return routepwd;
	}

	public void setRoutepwd(String pwd) {
		this.routepwd = pwd;
	}

	public int getResult() {
		return result;
	}

	/**
	 * Declared last; it is null until setRoutepwd is called.
	 */
	private String routepwd;

}
