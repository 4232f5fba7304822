/*
 * Worker thread that fetches one file with HTTP GET and writes it under DOWNLOAD_DIR, named after
 * the URL's last path segment. It always ends by posting a message to the given handler, with
 * status 1 on success and 0 otherwise.
 */
package com.sq.cn.service;

import android.os.Handler;
import android.os.Message;

import com.sq.cn.util.Constants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread{

	private String downloadUrl;
	private Handler handler;
	
	private String fileName;
	private String savePath;
	
	private File downloadFile;
	
	public DownloadThread(String downloadUrl, Handler handler){
		this.downloadUrl = downloadUrl;
		this.handler = handler;
	
	}
	
	@Override
	public void run() {
		// 1 when the package has been saved, 0 when the download failed
		int status = 0;
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			httpConnection.setConnectTimeout(5000);
			httpConnection.setRequestMethod("GET");
			httpConnection.setUseCaches(false);
			httpConnection.setDoInput(true);
			httpConnection.setRequestProperty("Charset", "UTF-8");
			httpConnection.connect();
			
			// Both 2xx and 3xx codes count as success; any other code skips the write and leaves
			// status at 0.
			if(httpConnection.getResponseCode() >= 200 && httpConnection.getResponseCode() < 400){
				String tmpName = httpConnection.getURL().getFile();
				
				// Keeps the text after the last slash, so /files/data_package.zip becomes
				// data_package.zip.
				tmpName = tmpName.substring((tmpName.lastIndexOf("/") + 1), tmpName.length());
				
				File downloadDir = new File(Constants.IMAGE_DIR);
				
				if(!downloadDir.exists()){
					downloadDir.mkdirs();
				}
				downloadFile = new File(Constants.DOWNLOAD_DIR + tmpName);
				
				// Mode rws makes each write reach storage, content and metadata, before it
				// returns.
				RandomAccessFile randFile = new RandomAccessFile(downloadFile, "rws");
				// drop what an earlier, longer package left behind
				randFile.setLength(0);
				randFile.seek(0);
				InputStream inStream = httpConnection.getInputStream();
				byte[] buf = new byte[4096];
				int len;
				
				// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
				while((len = inStream.read(buf)) > 0){
					randFile.write(buf, 0, len);
				}
				
				randFile.close();
				inStream.close();
				status = 1;
			}
			
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		// notify the service that the download has finished or failed
		Message message = new Message();
		// The handler processes this message on its own thread, which for the service's dlHandler
		// is the thread that created the service.
		message.getData().putInt("status", status);
		handler.sendMessage(message);
	}
	
}
