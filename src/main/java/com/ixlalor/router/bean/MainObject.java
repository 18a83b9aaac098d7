/*
 * Base type for every response here, holding the int result code that subclasses set and expose.
 */
package com.ixlalor.router.bean;

public class MainObject {
   /**
    * Defaults to 0 when no constructor or setter assigns it; protected, so subclasses and this
    * package read it directly.
    */
   protected int result;
   
   public void setResult(int res){
    	this.result = res;
    }
}
