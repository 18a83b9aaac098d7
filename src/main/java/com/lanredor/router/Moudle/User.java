/*
 * Keeps one user's login details as strings in a shared instance, which getInstance creates on
 * first use and setUser can replace; WXEntryActivity reads it after the profile reply has been
 * handled.
 */
package com.lanredor.router.Moudle;

public class User {

    private String ID = null;
    private String password = null;
    private String Mac  = null;
    private String LoginState = null;

    /**
     * LoginState is held as a String, so these int values are not stored in this class directly.
     */
    public  static final  int  ONLINE = 1;
    public  static  final  int UNONLINE = 2;
    private static User user = null;
    public static User getInstance()
    {
        if(user ==null)
        {
            user = new User();
            synchronized (user)
            {
            }
        }

        return  user;
    }

    public static void setUser(User m_user) {
        user = m_user;
    }

    public String getID() {
        return ID;
    }

    public String getLoginState() {
        return LoginState;
    }

    public String getMac() {
        return Mac;
    }

    public String getPassword() {
        return password;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLoginState(String loginState) {
        LoginState = loginState;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
