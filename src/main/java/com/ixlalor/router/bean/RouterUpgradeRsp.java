/*
 * Carries an int result in the inherited result field, assigned by one constructor and read by
 * getResult.
 */
package com.ixlalor.router.bean;

public class RouterUpgradeRsp extends MainObject {
    public RouterUpgradeRsp(){}
    public RouterUpgradeRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
