/*
 * Startup screen that runs a chain of background tasks before handing off to login or the main
 * screen. InitIfDataTask seeds the database with the if_car string array, guarded by a flag in the
 * XPP_SQ preferences. If the network is available, UpdateLevelAsyncTask then asks the server for
 * the latest version; otherwise the chain goes straight to HomeAsyncTask. Declining the update
 * dialog or failing the check also ends in HomeAsyncTask, which picks the next screen by login
 * state. remoteVersion is shared between the version check and the update button.
 */
package com.sq.cn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.sq.cn.android.XppApplication;
import com.sq.cn.database.IFDbHelper;
import com.sq.cn.entity.Phone;
import com.sq.cn.entity.VersionInfo;
import com.sq.cn.network.XYSHttpClient;
import com.sq.cn.util.Util;
import com.sq.cn.network.Urls;

import java.util.ArrayList;
import java.util.List;

import net.ata.xueyanshe.yh.util.AppUpdate;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class LaunchActivity extends InternalBaseActivity {
	
	private IFDbHelper ifDbHelper;
	private VersionInfo remoteVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		ifDbHelper = new IFDbHelper(this);
		new InitIfDataTask().execute();
	}
	
	private class InitIfDataTask extends AsyncTask<Void, Void, String>{
		
		@Override
		protected String doInBackground(Void... arg0) {
			
			SharedPreferences sp = getSharedPreferences("XPP_SQ", Context.MODE_PRIVATE);
			// This is false on first run, so the array is inserted until the flag below has been
			// written.
			boolean user_if_car = sp.getBoolean("user.if_car", false);
			
			if(!user_if_car){
				String[] if_car = getResources().getStringArray(R.array.if_car);
				ifDbHelper.insertIfData(if_car);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			SharedPreferences sp = getSharedPreferences("XPP_SQ", Context.MODE_PRIVATE);
			// Because the flag is written after the insert, a launch that stops before this point
			// inserts the data again next time.
			sp.edit().putBoolean("user.if_car", true).commit();
			
			if(Util.networkAble(LaunchActivity.this)){
				new UpdateLevelAsyncTask().execute();
			}else{
				new HomeAsyncTask().execute(1);
			}
			
		}
	}
	
	/**
	 * 进行版本检查
	 */
	private class UpdateLevelAsyncTask extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				// Waits one second, then posts an empty parameter list to the version URL; an
				// interrupt skips the request and returns null.
				Thread.sleep(1000);
				List<NameValuePair> listp = new ArrayList<NameValuePair>();
				result = XYSHttpClient.getContentFormPost(Urls.URL_CLIENT_VERSION, listp);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			return result;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			try {
				remoteVersion = new VersionInfo();
				JSONObject jsonObject = new JSONObject(result);
				remoteVersion.setVersionCode(jsonObject.getString("vercode"));
				remoteVersion.setVersionName(jsonObject.getString("vername"));
				remoteVersion.setUpdateURL(jsonObject.getString("updateurl"));
				remoteVersion.setContent(jsonObject.getString("updatecontent"));
				remoteVersion.setForcedupdate(jsonObject.getBoolean("forcedupdate"));
				
				// Example: vercode "12" against Phone.versionCode 11 shows the dialog, while "11"
				// goes on to the home task. A missing field or a non-numeric vercode throws into
				// the catch below, which also moves on.
				if (remoteVersion.getVersionCode() != null && 
						Integer.valueOf(remoteVersion.getVersionCode()) > Phone.versionCode) {
				    //大于
				    AlertDialog.Builder builder = new AlertDialog.Builder(LaunchActivity.this);
				    builder.setTitle("升级信息");
				    builder.setMessage(remoteVersion.getContent());
				    builder.setPositiveButton("立即升级",updateOnClick);
				    // A forced update gets no decline button and no cancel listener, so only the
				    // update button acts.
				    if(!remoteVersion.isForcedupdate()){
				    	builder.setNegativeButton("以后再说", laterOnClick);
				    	builder.setOnCancelListener(laterOnCancel);
				    }
				    AlertDialog alert = builder.create();
				    alert.show(); 
				} else {
					//为最新版本
					new HomeAsyncTask().execute(1);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				new HomeAsyncTask().execute(1);
			}
		}
	}
	
	//更新版本的对话框点击确定时处理
	private DialogInterface.OnClickListener updateOnClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			//下载
			AppUpdate appUpdate = new AppUpdate(LaunchActivity.this,remoteVersion.getUpdateURL());
			appUpdate.showDownloadDialog();
		}
	};
	
	
	//以后再说或取消升级对话框时进入下一个界面
	private DialogInterface.OnClickListener laterOnClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			new HomeAsyncTask().execute(1);
		}
	};
	
	private DialogInterface.OnCancelListener laterOnCancel = new DialogInterface.OnCancelListener() {
		@Override
		public void onCancel(DialogInterface dialog) {
			new HomeAsyncTask().execute(1);
		}
	};
	
	
	private class HomeAsyncTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected Void doInBackground(Integer... params) {
			
			try {
				// Keeps the launch screen visible for one more second.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Both branches call finish, which removes the launch screen from the back stack.
			if(!XppApplication.helper.isLogin()){ //是否登录
				Intent intent = new Intent(LaunchActivity.this,LoginActivity.class);
				startActivity(intent);
				finish();
			}else{
				Intent intent = new Intent(LaunchActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}
}
