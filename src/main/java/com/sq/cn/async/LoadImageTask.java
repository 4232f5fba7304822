/*
 * Loads a bitmap from a local file in the background and sets it on an ImageView. The view's tag
 * names the file relative to Constants.IMAGE_DIR.
 */
package com.sq.cn.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.sq.cn.util.Constants;

import java.io.File;

public class LoadImageTask extends AsyncTask<ImageView, Void, Bitmap> {

	private ImageView imageView;
	private String fileUrl;

	public LoadImageTask() {
	}

	// 后台从本地文件加载图片
	@Override
	protected Bitmap doInBackground(ImageView... params) {
		// Only the first view is used, and its tag must be a String or the cast throws.
		imageView = params[0];
		fileUrl = (String) imageView.getTag();
		Bitmap bmp = null;
		File imageFile = new File(Constants.IMAGE_DIR + fileUrl);
		if (imageFile.exists()) {
			bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		}
		return bmp;
	}

	// 任务执行之后调用
	@Override
	protected void onPostExecute(Bitmap  bm) {
		super.onPostExecute(bm);
		// A missing or undecodable file yields null, and the view keeps its current image.
		if (bm != null) {
			imageView.setImageBitmap(bm);
		}
	}
}
