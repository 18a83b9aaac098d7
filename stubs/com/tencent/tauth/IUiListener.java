/*
 * Stand-in for the QQ sign-in listener type.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(int code, String message);

    void onCancel();
}
