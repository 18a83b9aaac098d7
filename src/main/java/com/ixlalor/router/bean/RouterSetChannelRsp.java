/*
 * Wraps an int result: the one-argument constructor stores it in the inherited result field, and
 * getResult returns it.
 */
package com.ixlalor.router.bean;

public class RouterSetChannelRsp extends MainObject {
    public RouterSetChannelRsp(){}
    public RouterSetChannelRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
