/*
 * Wraps an int result, set by the one-argument constructor and returned as is by getResult.
 */
package com.ixlalor.router.bean;

public class RouterSetWlanCfgRsp extends MainObject {
    public RouterSetWlanCfgRsp(){}
    public RouterSetWlanCfgRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
