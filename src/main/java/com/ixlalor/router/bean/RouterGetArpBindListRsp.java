/*
 * Response pairing a result code with a list of RouterBind entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class RouterGetArpBindListRsp extends MainObject {
	
	public RouterGetArpBindListRsp(){
		
	}
	
	public RouterGetArpBindListRsp(int res){
		result = res;
	}
	
	/**
	 * Null until setList is called; setList keeps the caller's list itself rather than a copy.
	 */
	private ArrayList<RouterBind> list;
	
	public ArrayList<RouterBind> getList() {
		return list;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setList(ArrayList<RouterBind> list) {
		this.list = list;
	}
}
