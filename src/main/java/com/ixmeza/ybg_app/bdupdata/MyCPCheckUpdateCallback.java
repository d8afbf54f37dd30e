/*
 * Turns the result of a Baidu auto-update check into UI for the given activity. When update info
 * arrives, it logs each field and shows an update dialog with the version name and change log.
 * Confirming that dialog opens the download URL through a VIEW intent. When there is no update, it
 * shows a "latest version" toast only for a manual check. It then dismisses the loading dialog if
 * one was supplied.
 */
package com.ixmeza.ybg_app.bdupdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.ixmeza.ybg_app.util.T;
import com.ixmeza.ybg_app.widget.dialog.CustomLoadingDialog;
import com.ixmeza.ybg_app.widget.dialog.CustomUpdateDialog;

/*
 * 获取更新结果回调
 */
public class MyCPCheckUpdateCallback implements CPCheckUpdateCallback {

	/**
	 * True for a manual check. It decides whether the no-update toast appears and whether the
	 * update branch dismisses the loading dialog.
	 */
	private boolean checkUpdataAction;//是否为手动检查（自动检查且无更新时不提示）
	/**
	 * The no-update branch checks this for null before dismissing it, so the callback can be built
	 * without a loading dialog.
	 */
	private CustomLoadingDialog customLoadingDialog;
	private Activity mContext;
	public MyCPCheckUpdateCallback(Activity mContext,boolean checkUpdataAction, CustomLoadingDialog customLoadingDialog){
		this.mContext=mContext;
		this.checkUpdataAction=checkUpdataAction;
		this.customLoadingDialog=customLoadingDialog;
	}

	@Override
	public void onCheckUpdateCallback(final AppUpdateInfo info,
			AppUpdateInfoForInstall infoForInstall) {
		// A null info is the SDK's answer for "no update". Any non-null info is treated as an
		// available update.
		if (null!=info) {
			///需要更新
			Log.i("AppChangeLog", info.getAppChangeLog()); // 更新日志
            Log.i("AppIconUrl", info.getAppIconUrl());
            Log.i("AppMd5", info.getAppMd5());
            Log.i("AppPackage", info.getAppPackage());  // 包名
            Log.i("AppPath", info.getAppPath());
            Log.i("AppSname", info.getAppSname());      // 应用名称
            Log.i("AppUrl", info.getAppUrl());
            Log.i("AppVersionName", info.getAppVersionName());  // 应用版本
            Log.i("AppPathSize",info.getAppPathSize()+"");
            Log.i("AppSize",info.getAppSize()+"");
            Log.i("AppVersionCode", info.getAppVersionCode()+"");   // 应用版本号
            // The message is the version name, a blank line, then the change log, for example
            // "2.1.0\n\nFixes".
            CustomUpdateDialog customUpdateDialog=new CustomUpdateDialog(mContext, info.getAppVersionName()+"\n\n"+info.getAppChangeLog());
            customUpdateDialog.setDialogCallback(new CustomUpdateDialog.Dialogcallback() {
				
				@Override
				public void dialogdo(boolean flag) {
					// Only a true answer from the dialog opens the app URL. A false answer just
					// lets the dialog close.
					if (flag) {
						Intent intent=new Intent();
				    	intent.setAction("android.intent.action.VIEW");
				    	Uri content_url=Uri.parse(info.getAppUrl());
				    	intent.setData(content_url);
				    	mContext.startActivity(intent);
					}
				}
			});
            customUpdateDialog.show();
            if (checkUpdataAction) {
            	customLoadingDialog.dismiss();
			}
		}else{
			//不需要更新
			if (checkUpdataAction) {
				T.showShort(mContext, "目前是最新版本" );
			}
			if (null!=customLoadingDialog) {
				customLoadingDialog.dismiss();	
			}	
		}
	}
}
