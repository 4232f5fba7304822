package com.sq.cn.entity;

import java.io.Serializable;

/**
 * Holds device and app details in static fields shared across the process; statics are not
 * serialized, so a Phone instance carries none of them.
 */
public class Phone implements Serializable{
	/**
	 * 手机的一些参数
	 */
	//手机系统版本及型号
	public static String release;
	public static String model;
	public static String IMEI;
	//版本名称和版本号
	public static int versionCode;
	public static String versionName;
	//分辨率和dpi比例
	public static int screenWidth;
	public static int screenHeight;
	public static float scale;
	public static int statusHeight;
}
