/*
 * Holds fixed app-wide settings: the preferences and database names, storage paths, request method
 * codes and a request timeout.
 */
package com.sq.cn.util;

import android.os.Environment;

public class Constants {
	
	/***********本地配置信息*********/
	/** 程序的preferences名字 */
	public static final String PREFERENCES_NAME = "XPP_SQ";
	public static final String DB_NAME = "sq.db";
	
	/**
	 * 下传文件的保存目录
	 */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/xpp/sq/download/";

	/**
	 * Built once when the class loads, from the external storage root at that time; it ends with
	 * "/" so that Util.unzip can append file names directly.
	 */
	public static final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/xpp/sq/images/";
	
	public static final int HTTP_GET = 1;
	public static final int HTTP_POST = 2;
	public static final int HTTP_AJAX = 3;
	
	public  static final int REQUEST_OUT_TIME = 10000;
}
