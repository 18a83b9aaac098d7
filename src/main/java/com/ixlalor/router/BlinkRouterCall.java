/*
 * Callback contract for router requests: the success method receives a MainObject response, and
 * the failure method receives an int error type.
 */
package com.ixlalor.router;

import com.ixlalor.router.bean.MainObject;

public interface BlinkRouterCall {

   //OK的callback，主调方法必须在result参数里找到自己的返回数据
   public void didBlinkCallSuccess(MainObject result);


   //NO的callback，主调方法发出的请求出错
   public void didBlinkCallFailure(int errtype);

}
