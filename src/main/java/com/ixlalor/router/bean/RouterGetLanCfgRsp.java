/*
 * Response holding five LAN settings as strings (address, mask, DHCP setting and a start and end
 * address) with the result code.
 */
package com.ixlalor.router.bean;

public class RouterGetLanCfgRsp extends MainObject {

	/**
	 * Leaves result at 0 and all five strings null.
	 */
	public RouterGetLanCfgRsp(){
		
	}
	
	public RouterGetLanCfgRsp(int res){
		result = res;
	}
	private String lanip;
	private String lanmsk;
	private String landhcp;
	/**
	 * startip and endip are stored independently; nothing here checks their order or ties them to
	 * lanip and lanmsk.
	 */
	private String startip;
	private String endip;
	public String getLanip() {
		return lanip;
	}
	public void setLanip(String lanip) {
		this.lanip = lanip;
	}
	public String getLanmsk() {
		return lanmsk;
	}
	public void setLanmsk(String lanmsk) {
		this.lanmsk = lanmsk;
	}
	public String getLandhcp() {
		return landhcp;
	}
	public void setLandhcp(String landhcp) {
		this.landhcp = landhcp;
	}
	public String getStartip() {
		return startip;
	}
	public void setStartip(String startip) {
		this.startip = startip;
	}
	public String getEndip() {
		return endip;
	}
	public void setEndip(String endip) {
		this.endip = endip;
	}
	public int getResult() {
		return result;
	}
	
	
}
