package com.ixlalor.router.bean;

/**
 * The ARP attack defence switch: status is "on" or "off".
 */
public class RouterGetAttackSwRsp extends MainObject {

	public RouterGetAttackSwRsp(){
	}

	public RouterGetAttackSwRsp(int res){
		result = res;
	}

	private String status;

	public String getStatus() {
		return status;
	}
	public int getResult() {
		return result;
	}
}
