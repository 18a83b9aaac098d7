/*
 * Response with download speed, MAC and upload speed strings plus the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetQosRsp extends MainObject {

	public RouterGetQosRsp(){
		
	}
	
	public RouterGetQosRsp(int res){
		result = res;
	}
	/**
	 * Field names start with capitals, so the setters assign them without this, since their
	 * parameters use different names.
	 */
	private String Dl_Speed;
	private String MAC;
	private String Up_Speed;
	public String getDl_Speed() {
		return Dl_Speed;
	}
	public void setDl_Speed(String dlSpeed) {
		Dl_Speed = dlSpeed;
	}
	public String getMAC() {
		return MAC;
	}
	public void setMAC(String mac) {
		MAC = mac;
	}
	public String getUp_Speed() {
		return Up_Speed;
	}
	public void setUp_Speed(String upSpeed) {
		Up_Speed = upSpeed;
	}
	public int getResult() {
		return result;
	}
	
	
	
}
