/*
 * Holds data for one router as strings, plus a latitude and a longitude, and keeps a shared
 * instance in a static field. getInstance creates that instance on its first call, while getRouter
 * returns it as is, which is null before any getInstance or setRouter call. LocalSDK writes the
 * coordinates of each successful fix into the shared instance.
 */
package com.lanredor.router.Moudle;

public class Router {

    /**
     * Every string field starts as null, and its getter returns null until its setter has been
     * called.
     */
    private String Mac = null;
    private String DownSpeed =null;
    private String UPSpeed = null;
    private String Version = null;
    private  String key = null;
    private String mode = null;
    private String type =null;
    private String name=null;
    private String IP= null;
    private String id =null;
    private String cpu = null;
    private String ramtotal= null;
    private String ramfree = null;
    /**
     * Latitude and longitude stay 0 until setLatitude and setLongitude are called, as LocalSDK
     * does on each successful fix.
     */
    private double latitude =0;

    private double longitude =0;
    private String pwd =null;



    private static  Router router= null;

    /**
     * Later calls return the same object, so a change made through one caller's reference is seen
     * by every other caller.
     */
    public static Router getInstance()
    {


        if(router ==null )
        {
            router = new Router();
            synchronized (router)
            {
            }

        }
        return router;
    }

    public static Router getRouter() {
        return router;
    }

    /**
     * Replaces the shared instance. Passing null makes the next getInstance build a fresh Router
     * with every field back at its default.
     */
    public static void setRouter(Router router) {
        Router.router = router;
    }

    public String getCpu() {
        return cpu;
    }

    public String getDownSpeed() {
        return DownSpeed;
    }

    public String getIP() {
        return IP;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }



    public String getMac() {
        return Mac;
    }

    public String getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRamfree() {
        return ramfree;
    }

    public String getRamtotal() {
        return ramtotal;
    }

    public String getType() {
        return type;
    }

    public String getUPSpeed() {
        return UPSpeed;
    }

    public String getVersion() {
        return Version;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setDownSpeed(String downSpeed) {
        DownSpeed = downSpeed;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRamfree(String ramfree) {
        this.ramfree = ramfree;
    }

    public void setRamtotal(String ramtotal) {
        this.ramtotal = ramtotal;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUPSpeed(String UPSpeed) {
        this.UPSpeed = UPSpeed;
    }

    public void setVersion(String version) {
        Version = version;
    }
}
