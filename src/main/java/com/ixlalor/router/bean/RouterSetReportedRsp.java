/*
 * Wraps an int result in the inherited result field; getResult reads it back unchanged.
 */
package com.ixlalor.router.bean;

public class RouterSetReportedRsp extends MainObject {
    public RouterSetReportedRsp(){};
    public RouterSetReportedRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
