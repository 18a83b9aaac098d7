/*
 * Response pairing a result code with a list of RouterReported entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class RouterGetReportedRsp extends MainObject {

	public RouterGetReportedRsp(){
		
	}
	
	public RouterGetReportedRsp(int res){
		result = res;
	}
	
	/**
	 * Stays null under either constructor until setList supplies a list, which is kept without
	 * copying.
	 */
	private ArrayList<RouterReported> list;

	public ArrayList<RouterReported> getList() {
		return list;
	}

	public int getResult() {
		return result;
	}

	public void setList(ArrayList<RouterReported> list) {
		this.list = list;
	}


}
