/*
 * Response pairing a result code with a list of RepeaterInfo entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class RouterGetRepeaterInfoRsp extends MainObject {
	/**
	 * The only constructor, so a result code is always supplied.
	 */
	public RouterGetRepeaterInfoRsp(int res){
		result = res;
	}
	
	/**
	 * Null until setList is called; that list is stored by reference.
	 */
	private ArrayList<RepeaterInfo> list = null;

	public ArrayList<RepeaterInfo> getList() {
		return list;
	}

	public int getResult() {
		return result;
	}

	public void setList(ArrayList<RepeaterInfo> list) {
		this.list = list;
	}


	
}
