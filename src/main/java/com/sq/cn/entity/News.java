/*
 * Holds one news item or FAQ entry as plain strings. Being Serializable, it can be put whole into
 * an Intent extra or Bundle, and nothing here parses or checks the values.
 */
package com.sq.cn.entity;

import java.io.Serializable;

/**
 * 新闻或常见问题
 */
public class News implements Serializable {
	private String id;
	private String name;
	private String details;//HTML内容
	private String createtime;//yyyy-MM-dd HH:mm:ss

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDetails() {
		return details;
	}
	public void setDetails(String details) {
		this.details = details;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
