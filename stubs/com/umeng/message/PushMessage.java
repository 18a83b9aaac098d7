/*
 * Stand-in for the push service's message: the title and text a push carries.
 */
package com.umeng.message;

public class PushMessage {
    public String title;
    public String text;

    public PushMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
