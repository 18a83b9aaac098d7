/*
 * Wraps an int result in the inherited field; the no-argument constructor leaves that field
 * unassigned here.
 */
package com.ixlalor.router.bean;

public class RouterSetMacBlackRsp extends MainObject {
    public RouterSetMacBlackRsp(){}
    public RouterSetMacBlackRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
