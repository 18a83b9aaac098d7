/*
 * Response to a router list request: an int result code plus a list of RouterInfo entries.
 */
package com.ixlalor.router.bean;

import java.util.ArrayList;

public class GetRouterListRsp extends MainObject {
	
	/**
	 * routers stays null when only a result code is given.
	 */
	public GetRouterListRsp(int res){
		result = res;
	}
	
	/**
	 * The caller's list is stored by reference, not copied, so later changes to that list show
	 * through getRouters.
	 */
	public GetRouterListRsp(int res , ArrayList<RouterInfo> routerlist){
		result = res;
		this.routers=routerlist;
	}

	private ArrayList<RouterInfo> routers;

	public ArrayList<RouterInfo> getRouters() {
		return routers;
	}

	public void setRouters(ArrayList<RouterInfo> routers) {
		this.routers = routers;
	}

}
