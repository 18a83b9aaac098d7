/*
 * Response pairing a result code with a list of RouterTerminal entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class RouterGetTerminalListRsp extends MainObject{

	public RouterGetTerminalListRsp(){
		
	}
	
	public RouterGetTerminalListRsp(int res){
		result = res;
	}
	
	/**
	 * Null until setList is called; the list passed there is kept as-is, not copied.
	 */
	private ArrayList<RouterTerminal> list;
	
	public ArrayList<RouterTerminal> getList() {
		return list;
	}
	
	public int getResult() {
		return result;
	}
	
	public void setList(ArrayList<RouterTerminal> list) {
		this.list = list;
	}
	
}
