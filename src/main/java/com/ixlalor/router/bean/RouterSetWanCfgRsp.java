/*
 * Stores an int result from its constructor in the inherited field and returns it through
 * getResult.
 */
package com.ixlalor.router.bean;

public class RouterSetWanCfgRsp extends MainObject {
    public RouterSetWanCfgRsp(){}
    public RouterSetWanCfgRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
