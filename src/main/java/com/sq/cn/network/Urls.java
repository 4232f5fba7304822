/*
 * Builds every endpoint by appending a fixed path to URL_BASIC; all are static final, so their
 * values are fixed when the class first loads.
 */
package com.sq.cn.network;

/**
 * Set sq.server before anything touches this class; changing the property later has no effect on
 * these constants.
 */
public class Urls {

	/**
	 * 服务器地址；系统属性 sq.server 可以改为别的服务器
	 */
	public static final String URL_BASIC=System.getProperty("sq.server", "http://203.0.113.10:8080/app");

	/**
	 * 用户登陆
	 */
	public static final String URL_USER_LOGIN=URL_BASIC+"/adminlogin.do";

	/**
	 * QA
	 */
	public static final String URL_QUESTION_LISTS=URL_BASIC+"/truck/question/listQuestions.do";

	/**
	 * 获取数据下载链接
	 */
	public static final String URL_DATA_DOWNLOADURL=URL_BASIC+"/truck/truckdata/downloadUrl.do";

	/**
	 * 下载数据包
	 */
	public static final String URL_DOWN_PACKAGE=URL_BASIC+"/upload/data_package.zip";

	/**
	 * 获取客户端版本号
	 */
	public static final String URL_CLIENT_VERSION=URL_BASIC+"/mobile/androidUpdate.html";

	/**
	 * 新闻动态
	 */
	public static final String URL_NEWS_LISTS=URL_BASIC+"/news/listNews.do";

}
