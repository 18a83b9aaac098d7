/*
 * Holds an int result that its only constructor requires; getResult returns that value.
 */
package com.ixlalor.router.bean;

public class RouterSetFeekBack extends MainObject {
    public RouterSetFeekBack(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
