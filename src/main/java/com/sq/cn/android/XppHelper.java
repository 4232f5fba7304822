/*
 * Wraps one static AccessTokenManager so the app can save, remove and query the logged-in user
 * through XppApplication.helper or static calls. Only the first constructor call creates the
 * manager; later instances reuse it.
 */
package com.sq.cn.android;

import android.content.Context;

import com.sq.cn.entity.User;
import com.sq.cn.token.AccessTokenManager;

public class XppHelper {
	
	// 用户Token管理类
	private static AccessTokenManager mAccessTokenManager;
	/**
	 * Null until setIsdownload is called, so getIsdownload returns null rather than false before
	 * then.
	 */
	private static Boolean isdownload;
	
	public XppHelper(Context context) {
		if (mAccessTokenManager == null)
			mAccessTokenManager = new AccessTokenManager(context);
	}
	
	// 保存用户信息
	public void saveUserInfo(User user) {
		mAccessTokenManager.saveUserInfo(user);
	}
	
	// 删除用户信息
	public void removeUserInfo() {
		mAccessTokenManager.removeUserInfo();
	}
	
	// 判断用户是是否登陆
	public boolean isLogin() {
		return mAccessTokenManager.userInfo.isLogin();
	}
	
	// 获取用户ID
	public String getUid() {
		return mAccessTokenManager.userInfo.getUid();
	}
	
	// 获取用户TOKEN
	public String getUtoken() {
		return mAccessTokenManager.userInfo.getUtoken();
	}
	

	
	// 初始化当前用户信息
	public static void initUserInfo() {
		mAccessTokenManager.initUserInfo();
	}
	
	// 是否更新过数据
	public static Boolean getIsdownload() {
		return isdownload;
	}

	public static void setIsdownload(Boolean isdownload) {
		XppHelper.isdownload = isdownload;
	}
}
