package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;
import com.sq.cn.widget.ZoomState;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

public class LookCarActivityTest extends AppTest {

	private LookCarActivity openFirstCar() {
		MainActivity main = openMainWithCatalogue();
		Car car = new UserCarDbHelper(main).listCarByCondition(UID, "柴油", null, "牵引车", null, null, null, 0, 1).get(0);
		return Robolectric.buildActivity(LookCarActivity.class, new Intent(main, LookCarActivity.class).putExtra("car", car)).setup().get();
	}

	/** Native graphics, since the legacy Paint drops the bold flag. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void detailShowsEachFilledRow() {
		LookCarActivity detail = openFirstCar();
		assertEquals("查看详情", ((TextView) detail.findViewById(R.id.head_title)).getText().toString());
		Map<String, TextView> rows = new LinkedHashMap<String, TextView>();
		ViewGroup content = (ViewGroup) detail.findViewById(R.id.content_ll);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof LinearLayout) {
				rows.put(((TextView) child.findViewById(R.id.item_model_title)).getText().toString(),
						(TextView) child.findViewById(R.id.item_models_text));
			}
		}
		assertEquals("1350", rows.get("鞍座离地高度B").getText().toString());
		assertEquals("三年不限里程", rows.get("服务政策").getText().toString());
		assertEquals("首付两成", rows.get("金融政策").getText().toString());
		assertEquals("适合长途运输", rows.get("车型说明").getText().toString());
		assertEquals("ABS\n空调", rows.get("基础配置").getText().toString().trim());
		assertFalse(rows.containsKey("燃料瓶"));
		assertFalse(rows.containsKey("货箱尺寸"));
		TextView priceTitle = ((View) rows.get("结算价格(万元)").getParent()).findViewById(R.id.item_model_title);
		assertTrue(priceTitle.getPaint().isFakeBoldText());
		assertFalse(((View) rows.get("轮胎").getParent()).<TextView>findViewById(R.id.item_model_title).getPaint().isFakeBoldText());
	}

	@Test
	public void photoOpensTheViewerWhichZoomsAndClosesOnTap() {
		LookCarActivity detail = openFirstCar();
		waitFor("the car's photo", () -> SearchListActivityTest.isStoredPhoto((ImageView) detail.findViewById(R.id.item_image)));
		click(detail, R.id.item_image);
		LookImageViewActivity viewer = next(detail, LookImageViewActivity.class);
		View image = viewer.findViewById(R.id.look_iv);
		Bitmap bitmap = ReflectionHelpers.getField(image, "bitmap");
		assertEquals(viewer.getResources().getDisplayMetrics().widthPixels, bitmap.getWidth());
		ZoomState state = ReflectionHelpers.getField(viewer, "mZoomState");
		assertEquals(0.5f, state.getPanX(), 0.001f);

		long now = SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 40, 100, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 40, 100, 0));
		assertTrue(state.getPanX() > 0.5f);
		assertFalse(viewer.isFinishing());

		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		MotionEvent.PointerCoords[] near = { coords(100, 100), coords(150, 100) };
		MotionEvent.PointerCoords[] far = { coords(50, 100), coords(200, 100) };
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 1, fingers, near, 0, 0, 1, 1, 0, 0, 0, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 210, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fingers, near, 0, 0, 1, 1, 0, 0, 0, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 260, MotionEvent.ACTION_MOVE, 2, fingers, far, 0, 0, 1, 1, 0, 0, 0, 0));
		assertEquals(3f, state.getZoom(), 0.001f);

		now = SystemClock.uptimeMillis();
		viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(viewer.isFinishing());
		assertNotEquals(0f, state.getPanY());
	}

	/** Native graphics, since the legacy BitmapFactory makes a bitmap of any path. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void carWithoutAStoredPhoto() {
		Car car = new Car();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookCarActivity.class);
		LookCarActivity detail = Robolectric.buildActivity(LookCarActivity.class, intent.putExtra("car", car)).setup().get();
		click(detail, R.id.item_image);
		assertNull("no photo address, no viewer", shadowOf(detail).getNextStartedActivity());

		car.setItem_imgurl("not_saved.png");
		detail = Robolectric.buildActivity(LookCarActivity.class, intent.putExtra("car", car)).setup().get();
		click(detail, R.id.item_image);
		LookImageViewActivity viewer = next(detail, LookImageViewActivity.class);
		assertNull(ReflectionHelpers.getField(viewer.findViewById(R.id.look_iv), "bitmap"));
	}

	private static MotionEvent.PointerCoords coords(float x, float y) {
		MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
		coords.x = x;
		coords.y = y;
		return coords;
	}
}
