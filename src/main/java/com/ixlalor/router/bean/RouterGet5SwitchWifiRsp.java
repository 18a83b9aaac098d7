/*
 * Response with a result code and an int radioon value; radioon stays 0 until setRadioon is
 * called.
 */
package com.ixlalor.router.bean;

public class RouterGet5SwitchWifiRsp extends MainObject{
	
	private int radioon;
	
	public RouterGet5SwitchWifiRsp(){
		
	}
	
	public RouterGet5SwitchWifiRsp(int res){
		result = res;
	}
	
	public int getRadioon(){
		return radioon;
	}
	
	public int getResult(){
		return result;
	}
	public void setRadioon(int radioon) {
		this.radioon = radioon;
	}
	
	
}
