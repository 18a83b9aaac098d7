/*
 * The constructor's int goes into the inherited result field; getResult returns it.
 */
package com.ixlalor.router.bean;

public class RegisterByEmailRsp extends MainObject {
    public RegisterByEmailRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
