/*
 * Wraps an int result, stored in the field inherited from MainObject and returned unchanged by
 * getResult.
 */
package com.ixlalor.router.bean;

public class RouterSetPamodeRsp extends MainObject {
    public RouterSetPamodeRsp(){}
    public RouterSetPamodeRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
