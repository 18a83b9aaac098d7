/*
 * Holds an int result from its constructor in the inherited field; getResult returns that value.
 */
package com.ixlalor.router.bean;

public class SendEmailCodeRsp extends MainObject {
    public SendEmailCodeRsp(){}
    public SendEmailCodeRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
