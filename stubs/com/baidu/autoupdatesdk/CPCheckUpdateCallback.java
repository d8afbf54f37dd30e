// Stand-in for Baidu autoupdate (com.baidu.autoupdatesdk): the answer to an update check (info null: up to date).
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {

    void onCheckUpdateCallback(AppUpdateInfo info, AppUpdateInfoForInstall infoForInstall);
}
