/*
 * Holds one String, attackInfo, kept as raw text and exposed through a plain getter and setter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetAttackInfoRsp extends HttpMainObject {
    private String attackInfo;

    public String getAttackInfo() {
        return attackInfo;
    }

    public void setAttackInfo(String attackInfo) {
        this.attackInfo = attackInfo;
    }
}
