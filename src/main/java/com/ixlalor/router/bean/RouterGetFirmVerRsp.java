/*
 * Response holding two version strings, lastver and curver, plus the result code; it does not
 * compare them.
 */
package com.ixlalor.router.bean;

public class RouterGetFirmVerRsp extends MainObject {

	/**
	 * Both version strings stay null until their setters run.
	 */
	public RouterGetFirmVerRsp(int res){
		result = res;
	}
	
	private String lastver;
	private String curver;
	
	public String getLastver(){
		return this.lastver;
	}
	
	public String getCurver(){
		return this.curver;
	}
	public void setLastver(String lastver) {
		this.lastver = lastver;
	}
	public void setCurver(String curver) {
		this.curver = curver;
	}
	public int getResult() {
		return result;
	}
}
