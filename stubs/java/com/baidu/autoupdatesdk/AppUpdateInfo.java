// Stand-in for the Baidu auto-update SDK's update description (com.baidu.autoupdatesdk.AppUpdateInfo).
package com.baidu.autoupdatesdk;

public class AppUpdateInfo {
}
