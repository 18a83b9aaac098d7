/*
 * Response with one enable string and the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetSquatters extends MainObject {
	
	 /**
	  * The value is kept as a string rather than a boolean and stays null until setEnable.
	  */
	 private String enable = null;

	public RouterGetSquatters(){
		
	}
	
	public RouterGetSquatters(int res){
		result = res;
	}

	public String getEnable() {
		return enable;
	}

	public int getResult() {
		return result;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

}
