// Stand-in for Baidu autoupdate (com.baidu.autoupdatesdk): the description of an available update.
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {

    private String appChangeLog;
    private String appIconUrl;
    private String appMd5;
    private String appPackage;
    private String appPath;
    private String appSname;
    private String appUrl;
    private String appVersionName;
    private long appPathSize;
    private long appSize;
    private int appVersionCode;

    public String getAppChangeLog() {
        return appChangeLog;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getAppSname() {
        return appSname;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public long getAppPathSize() {
        return appPathSize;
    }

    public long getAppSize() {
        return appSize;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }
}
