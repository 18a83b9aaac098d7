/*
 * Holds an int result that its single constructor requires; getResult returns it as given.
 */
package com.ixlalor.router.bean;

public class RouterSetSquatters extends MainObject {
    public RouterSetSquatters(int result)
    {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
