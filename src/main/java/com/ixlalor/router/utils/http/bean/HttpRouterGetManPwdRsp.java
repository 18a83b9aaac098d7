/*
 * Holds one String, manPwd, with a plain getter and setter and no checks on its value.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterGetManPwdRsp extends HttpMainObject {
    private String manPwd;

    public String getManPwd() {
        return manPwd;
    }

    public void setManPwd(String manPwd) {
        this.manPwd = manPwd;
    }
}
