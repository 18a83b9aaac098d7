/*
 * Response with the result code, an int channel, an int quality and a String array of rssis
 * values.
 */
package com.ixlalor.router.bean;

public class RouterGetChannelRsp extends MainObject {
	/**
	 * The only constructor, so every instance must be given a result code.
	 */
	public RouterGetChannelRsp(int res){
		result = res;
	}
	
	private int channel;
	private int quality;
	
	/**
	 * Null until setRssis; the array is stored and returned without copying.
	 */
	private String rssis[];

	public int getChannel(){
		return this.channel;
	}
	
	public int getQuality(){
		return this.quality;
	}
	
	public String[] getRssis(){
		return this.rssis;
	}
	
	public void setChannel(int c){
		this.channel = c;
	}
	
	public void setQuality(int q){
		this.quality = q;
	}
	
	public void setRssis(String[] rs){
		this.rssis = rs;
	}
	
	public int getResult(){
		return this.result;
	}
	
}
