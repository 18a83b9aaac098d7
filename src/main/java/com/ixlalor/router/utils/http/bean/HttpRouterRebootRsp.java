/*
 * Declares no members, so instances expose only what HttpMainObject provides.
 */
package com.ixlalor.router.utils.http.bean;

public class HttpRouterRebootRsp extends HttpMainObject {

}
