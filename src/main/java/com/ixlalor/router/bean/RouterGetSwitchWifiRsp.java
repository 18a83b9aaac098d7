/*
 * Response with an int radioon value, 0 by default, alongside the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetSwitchWifiRsp extends MainObject {
	public RouterGetSwitchWifiRsp(){
		
	}
	public RouterGetSwitchWifiRsp(int res){
		result = res;
	}
	private int radioon;

	public int getRadioon() {
		return radioon;
	}

	public int getResult() {
		return result;
	}

	public void setRadioon(int radioon) {
		this.radioon = radioon;
	}
	

	
}
