/*
 * Carries one int result, given to the constructor or left unassigned by the empty one, and read
 * through getResult.
 */
package com.ixlalor.router.bean;

public class RouterSetManPwdRsp extends MainObject {
    public RouterSetManPwdRsp(){}
    public RouterSetManPwdRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
