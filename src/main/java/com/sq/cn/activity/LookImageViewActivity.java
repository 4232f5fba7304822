/*
 * Shows a full-screen, zoomable copy of an image already stored in the local image directory,
 * choosing the file by the last path segment of the "src" intent extra. onCreate passes one
 * ZoomState object to both the ImageZoomView and the SimpleZoomListener, so pinch and pan handling
 * in the listener changes the same state the view draws from. The bitmap is decoded, scaled to the
 * screen width, shown, and then the zoom is reset to centred at 1x. A confirmed single tap closes
 * the activity through the gesture detector.
 */
package com.sq.cn.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sq.cn.util.Constants;
import com.sq.cn.widget.ImageZoomView;
import com.sq.cn.widget.SimpleZoomListener;
import com.sq.cn.widget.ZoomState;

import java.io.File;

public class LookImageViewActivity extends InternalBaseActivity{

	private String imageName;
	private File directory;
	private String imagePath;
	private String src;  //获取图片服务器路径
	
	private ImageZoomView lookIV;
	
	private ZoomState mZoomState;
	private SimpleZoomListener mZoomListener;
	
	private GestureDetector gestureDetector;
	private boolean flag;
	
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			finish();			
		}
	};
	
	private GestureDetector.SimpleOnGestureListener gestureListener=new GestureDetector.SimpleOnGestureListener(){
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			finish();
			return super.onSingleTapConfirmed(e);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_image);
		
		lookIV=(ImageZoomView) findViewById(R.id.look_iv);
		src=getIntent().getStringExtra("src");
		// Keeps the text after the last "/", e.g. "/upload/pic/b.jpg" gives "b.jpg"; with no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		imageName=src.substring(src.lastIndexOf("/")+1);
		
		directory=new File(Constants.IMAGE_DIR);
		
		imagePath=directory.getAbsolutePath()+"/"+imageName;
		
		
		mZoomListener=new SimpleZoomListener(this);
		mZoomState=new ZoomState();
		// The view and the touch listener must share this same instance, or gestures would change
		// a state the view never reads.
		lookIV.setZoomState(mZoomState);
		mZoomListener.setZoomState(mZoomState);
		lookIV.setOnTouchListener(mZoomListener);
		
		gestureDetector=new GestureDetector(this, gestureListener);
		
		loadImageView();
		// Runs after loadImageView so the starting pan and zoom apply to the image just set.
		resetZoomState();
	}
	
	private void loadImageView(){
		Bitmap bmp = BitmapFactory.decodeFile(imagePath);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

		// 固定宽度来处理
		int W = displayMetrics.widthPixels; // 屏幕宽度
		// Scales to the full screen width and keeps the aspect ratio. A photo that is not saved
		// yet gives no bitmap, and the view then draws nothing.
		if (bmp != null) {
			bmp = resizeImage(bmp, W);
		}
		lookIV.setImage(bmp);
	}

	/**
	 * 按比例放大缩小位图
	 * 
	 * @param bitmap
	 * @param screenWidth
	 * @return
	 */
	public Bitmap resizeImage(Bitmap bitmap, int screenWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = screenWidth;
		// Integer math, multiplying before dividing to keep precision: an 800x600 bitmap on a
		// 1080-wide screen gives 1080*600/800 = 810, so both scale factors are 1.35.
		int newHeight = (newWidth * height) / width;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// The last argument turns on filtering, which smooths the scaled pixels.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return resizedBitmap;
	}
	
	private void resetZoomState() {
		// A pan of 0.5 on each axis centres the image, and a zoom of 1 is the unzoomed size;
		// notifyObservers then passes these values to the state's observers.
		mZoomState.setPanX(0.5f);
		mZoomState.setPanY(0.5f);
		mZoomState.setZoom(1f);
		mZoomState.notifyObservers();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children, including the zoom view and its touch listener, get each event first, then the
		// gesture detector also sees it so a single tap can close the screen; the detector's
		// result is what gets returned.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}
}
