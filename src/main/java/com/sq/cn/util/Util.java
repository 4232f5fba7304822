package com.sq.cn.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @ClassName: Util
 * @Description: 工具类
 */
public class Util {

	/**
	 * @param context
	 * @return boolean
	 * @Description: (判断网络是否可用)
	 */
	public static boolean networkAble(Context context) {
		// Stays false when there is no active network.
		boolean flag = false;
		ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = connectivity.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			flag = mNetworkInfo.isAvailable();
		}
		return flag;
	}

	/**
	 * @param mContext
	 * @param className
	 * @return boolean
	 * @Description: (判断服务是否在运行中..)
	 */
	public static boolean isServiceRunning(Context mContext, String className) {

		boolean isRunning = false;

		ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

		// Only up to 30 running services are checked; className must equal the full class name.
		List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(30);

		if (!(serviceList.size() > 0)) {
			return false;
		}

		for (int i = 0; i < serviceList.size(); i++) {

			if (serviceList.get(i).service.getClassName().equals(className) == true) {
				isRunning = true;
				break;
			}
		}
		return isRunning;
	}

	/**
	 * Each file entry goes straight into IMAGE_DIR under the part of its name after the last "/",
	 * so same-named entries overwrite; folder entries are skipped. The directory is not created
	 * here, and I/O errors are only printed.
	 */
	public static void unzip(String fileUrl) {
		String savePath = Constants.IMAGE_DIR;
		try {
			FileInputStream fis = new FileInputStream(fileUrl);
			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				// a folder entry has no file of its own
				if (entry.isDirectory()) {
					continue;
				}
				int count;
				int BUFFER = 4096;
				byte data[] = new byte[BUFFER];
				String temp = entry.getName();
				// write the files to the disk
				temp = savePath + temp.substring(temp.lastIndexOf("/") + 1, temp.length());
				File fi = new File(temp);
				fi.createNewFile();
				FileOutputStream fos = new FileOutputStream(fi);
				BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
				// read returns -1 at the end of the current entry, so this loop copies one entry.
				while ((count = zis.read(data, 0, BUFFER)) != -1) {
					dest.write(data, 0, count);
				}
				dest.flush();
				dest.close();
			}
			zis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps only text after a '>' up to the next '<'. "<p>1&divide;2</p>" becomes "1/2".
	 */
	public static String flattenHTML(String sParam) {
		StringBuffer sb = new StringBuffer();
		boolean key = false;

		for (int i = 0; i < sParam.length(); i++) {
			String tmp = sParam.substring(i, i + 1);
			if (tmp.equals(">")) {
				key = true;
			} else if (tmp.equals("<")) {
				key = false;
			} else if (key) {
				sb.append(tmp);
			}
		}

		return sb.toString().replace("&nbsp;", "").replace("&divide;", "/");
	}

}
