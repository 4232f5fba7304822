package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class SearchListActivityTest extends AppTest {

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The stand-in's photos are 300×200; the car_default placeholder is 120×90. */
	static boolean isStoredPhoto(ImageView image) {
		return image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 300
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight() == 200;
	}

	@Test
	public void resultsComeTwentyAPageAndOpenTheDetail() {
		MainActivity main = openMainWithCatalogue();
		Intent intent = new Intent(main, SearchListActivity.class).putExtra("select_fuel_type", "柴油")
				.putExtra("discharge_text", "排放标准").putExtra("select_car_type", "牵引车").putExtra("series_text", "系列")
				.putExtra("driver_text", "版本及驱动").putExtra("quality_text", "轴距及厢长");
		SearchListActivity results = Robolectric.buildActivity(SearchListActivity.class, intent).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) results.findViewById(R.id.car_list);
		assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
		ListView list = pull.getRefreshableView();
		waitFor("the first page", () -> rows(list) == 20);
		results.onPullUpToRefresh(pull);
		waitFor("the second page", () -> rows(list) == 24);
		pull.setRefreshing(false);
		results.onPullUpToRefresh(pull);
		assertEquals(24, rows(list));
		assertFalse("a pull-up with every row shown ends its refresh", pull.isRefreshing());

		View row = list.getAdapter().getView(1, null, list);
		assertEquals("A600系列 6×4柴油国五牵引车", ((TextView) row.findViewById(R.id.item_seriesname_text)).getText().toString());
		assertEquals("内部设计型号:IM-181", ((TextView) row.findViewById(R.id.item_internalmodel_text)).getText().toString());
		assertEquals("发动机型号:EN12-401", ((TextView) row.findViewById(R.id.item_configuration)).getText().toString());
		ImageView photo = (ImageView) row.findViewById(R.id.item_image);
		waitFor("the car's 300×200 photo, not the 120×90 placeholder", () -> isStoredPhoto(photo));
		List<Car> shown = ReflectionHelpers.getField(results, "carList");
		shown.add(new Car());
		list.getAdapter().getView(shown.size(), row, list);
		assertFalse("a reused row shows no photo for a car without one", isStoredPhoto(photo));

		list.performItemClick(row, 2, 2);
		LookCarActivity detail = next(results, LookCarActivity.class);
		assertEquals("B500系列 4×2柴油国五牵引车", ((TextView) detail.findViewById(R.id.item_seriesname_text)).getText().toString());
	}

	@Test
	public void countAndPagesAgree() {
		MainActivity main = openMainWithCatalogue();
		UserCarDbHelper cars = new UserCarDbHelper(main);
		assertEquals(24, cars.countToCarByCondition(UID, "柴油", "全部", "牵引车", "系列", "", "轴距及厢长"));
		List<Car> last = cars.listCarByCondition(UID, "柴油", "全部", "牵引车", "系列", "", "轴距及厢长", 1, 20);
		assertEquals(4, last.size());
		assertEquals("24", last.get(3).getItem_id());
		assertTrue(cars.listCarByCondition(UID, "柴油", null, "牵引车", null, null, null, 2, 20).isEmpty());
		assertEquals(6, cars.countToCarByCondition(UID, "柴油", "国四", "牵引车", "B500系列", "4×2", "3600"));
		assertEquals(0, cars.countToCarByCondition("1002", null, null, null, null, null, null));
	}
}
