/*
 * Carries the client version that the server offers: its code and name, where to fetch the
 * package, the change text, and whether the upgrade is forced.
 */
package com.sq.cn.entity;

/**
 * 服务器上的客户端版本信息
 */
public class VersionInfo {
	/**
	 * Kept as a String, so the caller must parse it before comparing it with the installed
	 * version.
	 */
	private String versionCode;
	private String versionName;
	private String updateURL;
	private String content;
	private boolean forcedupdate;//强制升级

	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getUpdateURL() {
		return updateURL;
	}
	public void setUpdateURL(String updateURL) {
		this.updateURL = updateURL;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public boolean isForcedupdate() {
		return forcedupdate;
	}
	public void setForcedupdate(boolean forcedupdate) {
		this.forcedupdate = forcedupdate;
	}
}
