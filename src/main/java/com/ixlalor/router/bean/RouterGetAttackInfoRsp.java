package com.ixlalor.router.bean;

/**
 * Attack records: number counts the attacks blocked.
 */
public class RouterGetAttackInfoRsp extends MainObject {

	public RouterGetAttackInfoRsp(){
	}

	public RouterGetAttackInfoRsp(int res){
		result = res;
	}

	private int number;

	public int getNumber() {
		return number;
	}
	public int getResult() {
		return result;
	}
}
