/*
 * Response carrying only a result code, which is 0 unless set through the constructor or
 * setResult.
 */
package com.ixlalor.router.bean;

public class RouterRefineChannelRsp extends MainObject {
		public RouterRefineChannelRsp(){
			
		}
	
		public RouterRefineChannelRsp(int res){
			result = res;
		}
		
		public int getResult(){
			return result;
		}
}
