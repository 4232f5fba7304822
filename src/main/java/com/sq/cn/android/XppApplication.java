/*
 * Runs once per process start to set up shared state: it builds the static XppHelper, fills the
 * static Phone fields with device and package version data, creates the download and image
 * folders, then loads the saved user. The helper must be built before initUserInfo, because that
 * static call uses the token manager only the constructor creates.
 */
package com.sq.cn.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.sq.cn.entity.Phone;
import com.sq.cn.util.Constants;

import java.io.File;

public class XppApplication extends Application {
	
	
	// 创建AccessTokenManager helper 对象
	public static XppHelper helper;
	
	@Override
	public void onCreate() {
		super.onCreate();
		helper = new XppHelper(this);
		
		// 初始化系统方法
		initSystem();
		
		// 初始化用户信息
		XppHelper.initUserInfo();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initSystem() {
		// 获取手机信息
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Phone.IMEI = telManager.getDeviceId();
		Phone.release = telManager.getDeviceSoftwareVersion();
		Phone.model = Build.MODEL;
		
		// 获取系统版本信息
		try {
			PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			Phone.versionName = info.versionName;
			// SettingFragment compares the server's vercode against this value; if the package
			// lookup throws, it is left unset here.
			Phone.versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(); 
		}
		
		// 创建下载和图片文件夹
		String status = Environment.getExternalStorageState();   
		// Folders are only created when external storage is mounted; otherwise this step is
		// skipped.
		if (status != null && status.equals(Environment.MEDIA_MOUNTED)) {
			File path = new File(Constants.DOWNLOAD_DIR);
			if (!path.exists()){
	    		 path.mkdirs();
			}
			File bitpath = new File(Constants.IMAGE_DIR);
			if (!bitpath.exists()){
				bitpath.mkdirs();
			}
		}
	}
}
