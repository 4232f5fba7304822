/*
 * Drives the main screen's filter panel after a log-in with the stored catalogue. It covers toggle
 * buttons, chooser dialogs, reset, and the extras the search button sends, plus direct filter
 * queries on IFDbHelper.
 */
package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sq.cn.AppTest;
import com.sq.cn.database.IFDbHelper;
import com.sq.cn.entity.MValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FindFragmentTest extends AppTest {

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the chooser's entries through its list adapter, in the order they are shown.
	 */
	private static List<String> items(AlertDialog dialog) {
		List<String> items = new ArrayList<String>();
		ListAdapter adapter = dialog.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i).toString());
		}
		return items;
	}

	@Test
	public void togglesAndChooserFeedTheSearch() {
		MainActivity main = openMainWithCatalogue();
		// Toggles in one group are exclusive: choosing fuel_type_1 clears fuel_type_2, whose tag
		// goes back to 0.
		click(main, R.id.fuel_type_2);
		click(main, R.id.fuel_type_1);
		assertEquals(0, main.findViewById(R.id.fuel_type_2).getTag());
		// Clicking car_type_2 twice turns it on and then off again, so only car_type_1 ends up
		// selected, with tag 1 and the selected text colour.
		click(main, R.id.car_type_2);
		click(main, R.id.car_type_2);
		click(main, R.id.car_type_1);
		assertEquals(1, main.findViewById(R.id.car_type_1).getTag());
		assertEquals(main.getResources().getColor(R.color.item_select_text_color), ((TextView) main.findViewById(R.id.car_type_1)).getCurrentTextColor());

		click(main, R.id.select_discharge);
		AlertDialog dialog = waitForDialog("排放标准");
		assertEquals(Arrays.asList("国五", "国四", "全部"), items(dialog));
		// Picking the second entry and confirming puts that value into the label.
		shadowOf(dialog).clickOnItem(1);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("国四", text(main, R.id.discharge_text));

		click(main, R.id.select_series);
		// Like the other choosers, the series list ends with 全部.
		assertEquals(Arrays.asList("A600系列", "B500系列", "全部"), items(waitForDialog("系列")));

		click(main, R.id.search_result);
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(SearchListActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("柴油", search.getStringExtra("select_fuel_type"));
		assertEquals("国四", search.getStringExtra("discharge_text"));
		assertEquals("牵引车", search.getStringExtra("select_car_type"));
		// A chooser left untouched sends its own label as the value.
		assertEquals("系列", search.getStringExtra("series_text"));
	}

	@Test
	public void resetRestoresLabelsAndClearsToggles() {
		MainActivity main = openMainWithCatalogue();
		click(main, R.id.fuel_type_1);
		click(main, R.id.car_type_3);
		click(main, R.id.select_quality);
		AlertDialog dialog = waitForDialog("轴距及厢长");
		assertEquals(Arrays.asList("5800+1800", "全部"), items(dialog));
		// Confirming without picking an entry takes the first one.
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("5800+1800", text(main, R.id.quality_text));
		click(main, R.id.reset_img);
		assertEquals("轴距及厢长", text(main, R.id.quality_text));
		assertEquals(0, main.findViewById(R.id.fuel_type_1).getTag());
		assertEquals(0, main.findViewById(R.id.car_type_3).getTag());
		click(main, R.id.search_result);
		Intent search = shadowOf(main).getNextStartedActivity();
		// After reset, an unselected toggle group sends an empty string, while a chooser sends its
		// label.
		assertEquals("", search.getStringExtra("select_car_type"));
		assertEquals("排放标准", search.getStringExtra("discharge_text"));
	}

	@Test
	public void filterRulesSkipLabelsAllAndBlanks() {
		MainActivity main = openMainWithCatalogue();
		IFDbHelper filters = new IFDbHelper(main);
		List<String> gas = new ArrayList<String>();
		// Arguments equal to a chooser's label, 全部, an empty string or null do not narrow the
		// query, so only NG天然气 narrows it here.
		for (MValue value : filters.listDataByIf("series", "NG天然气", "排放标准", "", "系列", "全部", "轴距及厢长")) {
			gas.add(value.getVal());
		}
		assertEquals(Arrays.asList("B500系列", "全部"), gas);
		// When nothing matches, the list still holds the single 全部 entry.
		List<MValue> none = filters.listDataByIf("drive", "柴油", "国四", "自卸车", null, null, null);
		assertEquals(1, none.size());
		assertEquals("全部", none.get(0).getVal());
		// Querying the helper starts no screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
