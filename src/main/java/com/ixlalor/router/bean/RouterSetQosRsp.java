/*
 * Holds an int result passed to the constructor and returns it through getResult without changing
 * it.
 */
package com.ixlalor.router.bean;

public class RouterSetQosRsp extends MainObject {
    public RouterSetQosRsp(){}
    public RouterSetQosRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
