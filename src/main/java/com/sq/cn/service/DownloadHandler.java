/*
 * Handler whose messages get only the default Handler behaviour.
 */
package com.sq.cn.service;

import android.os.Handler;
import android.os.Message;

public class DownloadHandler extends Handler{

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);

		
	}
}
