/*
 * Response with an int pamode value and the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetPamodeRsp extends MainObject {
	
	public RouterGetPamodeRsp(){
		
	}
	
	
	
	/**
	 * The parameter shares the name result with the inherited field, so this.result is needed to
	 * assign the field.
	 */
	public RouterGetPamodeRsp(int result) {
		super();
		this.result = result;
	}



	private int pamode;



	public int getPamode() {
		return pamode;
	}



	public void setPamode(int pamode) {
		this.pamode = pamode;
	}



	public int getResult() {
		return result;
	}
	
	
}
