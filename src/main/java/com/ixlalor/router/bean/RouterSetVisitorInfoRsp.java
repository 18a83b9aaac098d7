/*
 * Wraps an int result in the inherited result field; the no-argument constructor does not assign
 * it.
 */
package com.ixlalor.router.bean;

public class RouterSetVisitorInfoRsp extends MainObject {
    public RouterSetVisitorInfoRsp(){}
    public RouterSetVisitorInfoRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
