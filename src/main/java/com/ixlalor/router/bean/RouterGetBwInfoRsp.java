package com.ixlalor.router.bean;

/**
 * Speeds measured by the last bandwidth check, as Strings like the other speeds.
 */
public class RouterGetBwInfoRsp extends MainObject {

	public RouterGetBwInfoRsp(){
	}

	public RouterGetBwInfoRsp(int res){
		result = res;
	}

	private String upload;
	private String download;

	public String getUpload() {
		return upload;
	}
	public String getDownload() {
		return download;
	}
	public int getResult() {
		return result;
	}
}
