/*
 * Stores an int result in the inherited result field and hands it back through getResult.
 */
package com.ixlalor.router.bean;

public class RouterSetLanCfgRsp extends MainObject {
    public RouterSetLanCfgRsp(){}
    public RouterSetLanCfgRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
