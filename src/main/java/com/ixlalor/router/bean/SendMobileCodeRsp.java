/*
 * Wraps an int result, stored in the inherited result field and returned unchanged by getResult.
 */
package com.ixlalor.router.bean;

public class SendMobileCodeRsp extends MainObject {
    public SendMobileCodeRsp(){}
    public SendMobileCodeRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
