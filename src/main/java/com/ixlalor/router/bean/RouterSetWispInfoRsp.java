/*
 * Holds an int result in the field inherited from MainObject; getResult exposes it unchanged.
 */
package com.ixlalor.router.bean;

public class RouterSetWispInfoRsp extends MainObject {
    public RouterSetWispInfoRsp(){}
    public RouterSetWispInfoRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
