// Stand-in for Baidu autoupdate (com.baidu.autoupdatesdk): an already downloaded update (the app reads nothing from it).
package com.baidu.autoupdatesdk;

public class AppUpdateInfoForInstall {
}
