/*
 * Keeps one shared Repeater, a RepeaterInfo subclass. getInstance creates it on first use, while
 * getRepeater returns the current value without creating one, so that value is null until
 * getInstance or setRepeater has run.
 */
package com.lanredor.router.Moudle;

import com.ixlalor.router.bean.RepeaterInfo;

public class Repeater  extends RepeaterInfo {

    private static  Repeater repeater = null;

    public static  Repeater getInstance()
    {

        if(repeater==null)
        {

            repeater = new Repeater();
            synchronized (repeater)
            {
            }

        }
        return  repeater;
    }


    public static Repeater getRepeater() {
        return repeater;
    }

    public static void setRepeater(Repeater repeater) {
        Repeater.repeater = repeater;
    }
}
