/*
 * Only the constructor's int result, stored in MainObject's result field.
 */
package com.ixlalor.router.bean;

public class FindPwdByEmailRsp extends MainObject {
    public FindPwdByEmailRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
