/*
 * Holds the logged-in user's id, token, login name and login flag. AppTest.logIn fills one and
 * hands it to XppApplication.helper.saveUserInfo, as a successful log-in does.
 */
package com.sq.cn.entity;

/**
 * 登录用户
 */
public class User {
	private String uid;
	private String utoken;
	private String loginName;
	private boolean login;

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUtoken() {
		return utoken;
	}
	public String getLoginName() {
		return loginName;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public boolean isLogin() {
		return login;
	}
	public void setLogin(boolean login) {
		this.login = login;
	}
}
