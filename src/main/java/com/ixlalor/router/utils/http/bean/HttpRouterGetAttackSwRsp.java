/*
 * Carries a single String, attackSw, stored by the setter and returned as is by the getter.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetAttackSwRsp extends HttpMainObject {
    private String attackSw;

    public String getAttackSw() {
        return attackSw;
    }

    public void setAttackSw(String attackSw) {
        this.attackSw = attackSw;
    }
}
