/*
 * Response pairing a result code with a list of RouterBlack entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class RouterGetBlackListRsp extends MainObject {

	public RouterGetBlackListRsp(){
		
	}
	
	public RouterGetBlackListRsp(int res){
		result = res;
	}
	
	/**
	 * Null until setList; the list is stored and returned by reference.
	 */
	private ArrayList<RouterBlack> list;
	
	public ArrayList<RouterBlack> getList() {
		return list;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setList(ArrayList<RouterBlack> list) {
		this.list = list;
	}
	
}
