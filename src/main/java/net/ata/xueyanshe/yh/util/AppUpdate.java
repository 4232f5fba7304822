/*
 * Downloads an update package on a background thread while a progress dialog shows the percentage,
 * then opens the system installer on the file. The thread reports back only through the handler,
 * which is the only code that touches the dialog.
 */
package net.ata.xueyanshe.yh.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sq.cn.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本的安装包并交给系统安装
 */
public class AppUpdate {

	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAILED = 3;

	private Context context;
	private String updateUrl;
	private ProgressDialog progressDialog;
	private File apkFile;

	public AppUpdate(Context context, String updateUrl) {
		this.context = context;
		this.updateUrl = updateUrl;
	}

	/**
	 * Created with no Looper argument, so it runs messages on the thread that built this
	 * AppUpdate. That must be the UI thread for the dialog and the toast to work.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_UPDATE:
				progressDialog.setProgress(msg.arg1);
				break;
			case DOWN_OVER:
				progressDialog.dismiss();
				installApk();
				break;
			case DOWN_FAILED:
				progressDialog.dismiss();
				Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 显示下载进度并开始下载
	 */
	public void showDownloadDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("软件版本更新");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();
		// The dialog exists before the thread starts, so progress messages always find it.
		new Thread(downloadRunnable).start();
	}

	private Runnable downloadRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(updateUrl).openConnection();
				connection.setConnectTimeout(Constants.REQUEST_OUT_TIME);
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				// The file is named after the text that follows the URL's last slash.
				String name = updateUrl.substring(updateUrl.lastIndexOf("/") + 1);
				apkFile = new File(Constants.DOWNLOAD_DIR, name);
				FileOutputStream out = new FileOutputStream(apkFile);
				byte[] buf = new byte[4096];
				int count = 0;
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
					count += len;
					// No progress is sent when the length is unknown (-1). Otherwise, for example,
					// 500,000 of 2,000,000 bytes gives 25.
					if (length > 0) {
						handler.obtainMessage(DOWN_UPDATE, count * 100 / length, 0).sendToTarget();
					}
				}
				out.close();
				in.close();
				// Sent only after the file is closed and apkFile is set, so installApk always runs
				// on a complete file.
				handler.sendEmptyMessage(DOWN_OVER);
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(DOWN_FAILED);
			}
		}
	};

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed to start an activity from a Context that may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
