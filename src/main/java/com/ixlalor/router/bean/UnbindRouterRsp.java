/*
 * Carries one int result in the inherited field; the empty constructor leaves it unassigned here.
 */
package com.ixlalor.router.bean;

public class UnbindRouterRsp extends MainObject {
    public UnbindRouterRsp(){}
    public UnbindRouterRsp(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
