/*
 * Shows a settings screen with three actions: logging the user out, checking for a newer app build
 * and checking for newer car data. All clicks go through one shared listener that either opens a
 * logout confirmation or shows the host activity's loading indicator and starts an AsyncTask. Each
 * task posts to a server URL off the main thread, then in onPostExecute parses the JSON reply,
 * compares version numbers and shows a dialog whose confirm button hands off to AppUpdate or
 * DownloadData. The host must be an InternalBaseActivity, since the loading indicator and dialogs
 * go through it.
 */
package com.sq.cn.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sq.cn.android.XppApplication;
import com.sq.cn.async.DownloadData;
import com.sq.cn.entity.Phone;
import com.sq.cn.entity.VersionInfo;
import com.sq.cn.network.XYSHttpClient;
import com.sq.cn.network.Urls;

import java.util.ArrayList;
import java.util.List;

import net.ata.xueyanshe.yh.util.AppUpdate;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class SettingFragment extends Fragment {

	/**
	 * Cast once in onCreate; dialogs, the loading indicator and the logout intent all use it, so
	 * it is null before onCreate runs.
	 */
	private InternalBaseActivity activity;
	private LinearLayout exit_btn;
	private LinearLayout update_btn;
	private LinearLayout download_btn;
	/**
	 * Filled by UpdateSystemTask before the upgrade dialog appears and read by updateOnClick for
	 * the download URL, so that listener relies on this order.
	 */
	private VersionInfo remoteVersion;
	private String current_data_version;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (InternalBaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setting, container,
				false);
		exit_btn = (LinearLayout) view.findViewById(R.id.exit_btn);
		// All three buttons share one listener, which branches on the view id.
		exit_btn.setOnClickListener(onClickListener);
		update_btn = (LinearLayout) view.findViewById(R.id.update_btn);
		update_btn.setOnClickListener(onClickListener);
		download_btn = (LinearLayout) view.findViewById(R.id.download_btn);
		download_btn.setOnClickListener(onClickListener);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.exit_btn) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("你确定要退出当前用户吗？");
				builder.setPositiveButton("确定", dialogOnClick);
				builder.setNegativeButton("取消", dialogOnClick);
				AlertDialog alert = builder.create();
				alert.show();
			} else if (v.getId() == R.id.update_btn) {
				// Each task hides this indicator again in its onPostExecute.
				activity.loading("", " 请求中，请稍候... ");
				new UpdateSystemTask().execute();
			} else if (v.getId() == R.id.download_btn) {
				activity.loading("", " 请求中，请稍候... ");
				new DataDownloadTask().execute();
			}
		}
	};

	private DialogInterface.OnClickListener dialogOnClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				// Clears the stored user before opening the login screen; finishing the host
				// removes the settings screen from the back stack.
				XppApplication.helper.removeUserInfo();
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				activity.finish();
				break;
			default:
				break;
			}
		}
	};

	// 更新系统信息
	private class UpdateSystemTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			// The version endpoint is posted with no form fields.
			List<NameValuePair> listp = new ArrayList<NameValuePair>();
			return XYSHttpClient.getContentFormPost(
					Urls.URL_CLIENT_VERSION, listp);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				// A reply that is not JSON, lacks a key or has a non-numeric vercode throws; the
				// catch prints it, no dialog is shown, and finally still hides the loading
				// indicator.
				remoteVersion = new VersionInfo();
				JSONObject jsonObject = new JSONObject(result);
				remoteVersion.setVersionCode(jsonObject.getString("vercode"));
				remoteVersion.setVersionName(jsonObject.getString("vername"));
				remoteVersion.setUpdateURL(jsonObject.getString("updateurl"));
				remoteVersion
						.setContent(jsonObject.getString("updatecontent"));
				remoteVersion.setForcedupdate(jsonObject
						.getBoolean("forcedupdate"));
				int lastVersion = Integer.valueOf(remoteVersion
						.getVersionCode());
				int versionCode = Phone.versionCode;
				// Example: server vercode "5" against installed versionCode 4 gives 5 > 4 and the
				// upgrade dialog; an equal or lower code shows the up-to-date notice.
				if (lastVersion > versionCode) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage(remoteVersion.getContent());
					builder.setTitle("升级信息");
					builder.setPositiveButton("立即升级", updateOnClick);
					// A forced update gets no postpone button, leaving only the upgrade choice.
					if (!remoteVersion.isForcedupdate()) {
						builder.setNegativeButton("以后再说", null);
					}
					AlertDialog alert = builder.create();
					alert.show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setTitle("提示");
					builder.setMessage("当前已经是最新版本");
					builder.setPositiveButton("确定", null);
					AlertDialog alert = builder.create();
					alert.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				activity.canceloading();
			}
		}
	}

	// 下载数据任务
	private class DataDownloadTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... arg0) {
			// An exception during the request leaves this empty string, which onPostExecute cannot
			// parse, so no dialog appears.
			String jsonString = "";
			try {
				List<NameValuePair> listp = new ArrayList<NameValuePair>();
				jsonString = XYSHttpClient.getContentFormPost(
						Urls.URL_DATA_DOWNLOADURL, listp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jsonString;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Hidden before parsing, so the indicator closes even when parsing throws.
			activity.canceloading();
			try {
				SharedPreferences shared= activity.getSharedPreferences("XPP_SQ", Context.MODE_PRIVATE);
		    	// With nothing stored the local data version counts as "1".
		    	current_data_version = shared.getString("user.current_data_version", "1");
				JSONObject json = new JSONObject(result);
				String versonNumber =json.getString("VersonNumber");
				
				// Example: server VersonNumber "3" against the default "1" gives 3 > 1 and the
				// download prompt; a non-numeric value throws and is only printed.
				if (Integer.valueOf(versonNumber) > Integer.valueOf(current_data_version)){
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage("系统更新了最新的汽车数据");
					builder.setPositiveButton("立即下载", downloadOnClick);
					builder.setNegativeButton("以后再说", null);
					builder.show();
				}else{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle("提示");
					builder.setMessage("目前为最新数据,暂无更新.");
					builder.setPositiveButton("确定", null);
					builder.show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private DialogInterface.OnClickListener updateOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			AppUpdate appUpdate = new AppUpdate(activity,
					remoteVersion.getUpdateURL());
			appUpdate.showDownloadDialog();
		}
	};

	private DialogInterface.OnClickListener downloadOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// DownloadData runs the download and its dialog; nothing here changes the stored data
			// version.
			DownloadData dd = new DownloadData(activity);
			dd.showDownloadDialog();
		}
	};
}
