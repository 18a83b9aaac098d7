/*
 * Holds app update data as strings, plus an update flag, in a single shared instance.
 */
package com.lanredor.router.Moudle;

public class Version {


    private String apkinfo = null;
    private String version  = null;
    private String apkdownload = null;
    private String md5 = null;
    /**
     * isUpdate returns false until setUpdate(true) is called.
     */
    private boolean update =false;

    private static Version versionObj = null;
    /**
     * The only accessor for the shared instance: it creates one on the first call and returns that
     * same object afterwards, and no setter exists to replace it.
     */
    public static Version getVersionObj() {

        if(versionObj ==null)
        {
            versionObj = new Version();
            synchronized (versionObj)
            {
            }
        }


        return versionObj;
    }

    public String getApkdownload() {
        return apkdownload;
    }

    public String getApkinfo() {
        return apkinfo;
    }

    public String getMd5() {
        return md5;
    }

    public String getVersion() {
        return version;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setApkdownload(String apkdownload) {
        this.apkdownload = apkdownload;
    }

    public void setApkinfo(String apkinfo) {
        this.apkinfo = apkinfo;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
