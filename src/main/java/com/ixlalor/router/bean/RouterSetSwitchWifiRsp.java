/*
 * Carries an int result: the one-argument constructor assigns the inherited field, and getResult
 * returns it.
 */
package com.ixlalor.router.bean;

public class RouterSetSwitchWifiRsp extends MainObject {
    public RouterSetSwitchWifiRsp(){}
    public RouterSetSwitchWifiRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
