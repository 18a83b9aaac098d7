/*
 * Response holding one IP string, null until setIP is called, plus the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetIP extends MainObject {

	public RouterGetIP(int res){
		result = res;
	}
	
	private String IP = null;
	
	public String getIP(){
		
		return IP;
	}
	
	public void setIP(String ip){
		this.IP= ip;
	}

	public int getResult() {
		return result;
	}

}
