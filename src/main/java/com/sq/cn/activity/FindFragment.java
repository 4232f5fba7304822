/*
 * Drives a vehicle search filter screen made of two fuel-type buttons, four vehicle-type buttons
 * and four selection rows. The buttons act as single-choice toggles that can also be cleared.
 * Tapping a row sets selectField and selectedIndex and starts a ListDataRunnable on a new thread,
 * passing the other current selections. The handler receives the resulting list, stores it in list
 * and opens a single-choice dialog through showItemsMenu; confirming the dialog copies the chosen
 * value into that row's text. The search button packs all six selections into a Bundle and opens
 * SearchListActivity.
 */
package com.sq.cn.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.cn.async.ListDataRunnable;
import com.sq.cn.entity.MValue;

import java.util.List;

public class FindFragment extends Fragment {

	/** 活动页面 */
	private InternalBaseActivity activity;
	/** 燃油类型 */
	private TextView fuel_type_1, fuel_type_2;
	/** 整车类型 */
	private TextView car_type_1, car_type_2, car_type_3, car_type_4;
	/** 查询按钮 */
	private TextView search_result;

	/** 排放列表 */
	private RelativeLayout select_discharge;
	/** 排放文本 */
	private TextView discharge_text;
	/** 系列列表 */
	private RelativeLayout select_series;
	/** 系列文本 */
	private TextView series_text;
	/** 版本列表 */
	private RelativeLayout select_driver;
	/** 版本文本 */
	private TextView driver_text;
	/** 质量列表 */
	private RelativeLayout select_quality;
	/** 质量文本 */
	private TextView quality_text;
	/** 重置 */
	private TextView resetText;

	/** 燃油类型 */
	private String select_fuel_type;
	/** 整车类型 */
	private String select_car_type;
	/** 数据列表 */
	private List<MValue> list;
	/** 所选数据索引 */
	private int selectedIndex;
	/** 所选字段 */
	private String selectField;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
	 * handleMessage runs there and not on the worker thread started for ListDataRunnable.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle bundle = msg.getData();
			// The message data is read under the key "list", replacing the previous options;
			// showItemsMenu then reads selectField, which the click that started the request set
			// before its thread began.
			list = bundle.getParcelableArrayList("list");
			showItemsMenu();
		}
	};
	/** 响应点击事件 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The view id picks one branch. The fuel and vehicle-type buttons keep their on/off
			// state in their view tag (0 off, 1 on), which initView sets up.
			if (view.getId() == R.id.search_result) {
				Intent intent = new Intent(activity, SearchListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("select_fuel_type", select_fuel_type);
				// Row texts are sent exactly as shown, so a row never chosen sends its placeholder
				// label, for example "排放标准" after a reset.
				bundle.putString("discharge_text", discharge_text.getText().toString());
				bundle.putString("select_car_type", select_car_type);
				bundle.putString("series_text", series_text.getText().toString());
				bundle.putString("driver_text", driver_text.getText().toString());
				bundle.putString("quality_text", quality_text.getText().toString());
				intent.putExtras(bundle);
				startActivity(intent);
			} else if (view.getId() == R.id.fuel_type_1) {
				// The cast relies on initView having set an Integer tag. Tapping an off button
				// selects it and turns its partner off; tapping an on button clears the fuel type
				// to an empty string.
				int selected = (Integer) fuel_type_1.getTag();
				if (selected == 0) {
					fuel_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					fuel_type_1.setTextColor(getResources().getColor(R.color.item_select_text_color));
					fuel_type_1.setTag(1);
					fuel_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					fuel_type_2.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					fuel_type_2.setTag(0);
					// Only one fuel type can be on at a time, and this string is what both the
					// list requests and the search receive.
					select_fuel_type = "柴油";
				} else {
					fuel_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					fuel_type_1.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					fuel_type_1.setTag(0);
					// fuel_type_2 is left alone here because selecting fuel_type_1 already turned
					// it off.
					select_fuel_type = "";
				}
			} else if (view.getId() == R.id.fuel_type_2) {
				int selected = (Integer) fuel_type_2.getTag();
				if (selected == 0) {
					fuel_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					fuel_type_2.setTextColor(getResources().getColor(R.color.item_select_text_color));
					fuel_type_2.setTag(1);
					fuel_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					fuel_type_1.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					fuel_type_1.setTag(0);
					select_fuel_type = "NG天然气";
				} else {
					fuel_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					fuel_type_2.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					fuel_type_2.setTag(0);
					select_fuel_type = "";
				}
			} else if (view.getId() == R.id.car_type_1) {
				// The four vehicle-type buttons follow the same toggle rule as fuel type:
				// selecting one resets the other three to off, and tapping the selected one again
				// clears select_car_type.
				int selected = (Integer) car_type_1.getTag();
				if (selected == 0) {
					car_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					car_type_1.setTextColor(getResources()
							.getColor(R.color.item_select_text_color));
					car_type_1.setTag(1);
					car_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_2.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_2.setTag(0);

					car_type_3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_3.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					car_type_3.setTag(0);
					car_type_4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_4.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_4.setTag(0);
					select_car_type = "牵引车";
				} else {
					car_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_1.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_1.setTag(0);
					select_car_type = "";
				}
			} else if (view.getId() == R.id.car_type_2) {
				int selected = (Integer) car_type_2.getTag();
				if (selected == 0) {
					car_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					car_type_2.setTextColor(getResources()
							.getColor(R.color.item_select_text_color));
					car_type_2.setTag(1);
					car_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_1.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_1.setTag(0);

					car_type_3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_3.setTextColor(getResources()
							.getColor(R.color.item_default_text_color));
					car_type_3.setTag(0);
					car_type_4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_4.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_4.setTag(0);
					select_car_type = "专用车";
				} else {
					car_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_2.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_2.setTag(0);
					select_car_type = "";
				}
			} else if (view.getId() == R.id.car_type_3) {
				int selected = (Integer) car_type_3.getTag();
				if (selected == 0) {
					car_type_3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					car_type_3.setTextColor(getResources()
							.getColor(R.color.item_select_text_color));
					car_type_3.setTag(1);
					car_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_1.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_1.setTag(0);

					car_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_2.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_2.setTag(0);
					car_type_4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_4.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_4.setTag(0);
					select_car_type = "自卸车";
				} else {
					car_type_3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_3.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_3.setTag(0);
					select_car_type = "";
				}
			} else if (view.getId() == R.id.car_type_4) {
				int selected = (Integer) car_type_4.getTag();
				if (selected == 0) {
					car_type_4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_select));
					car_type_4.setTextColor(getResources()
							.getColor(R.color.item_select_text_color));
					car_type_4.setTag(1);
					car_type_1.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_1.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_1.setTag(0);

					car_type_2.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_2.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_2.setTag(0);
					car_type_3.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_3.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_3.setTag(0);
					select_car_type = "载货车";
				} else {
					car_type_4.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.item_bg_default));
					car_type_4.setTextColor(getResources().getColor(
							R.color.item_default_text_color));
					car_type_4.setTag(0);
					select_car_type = "";
				}
			} else if (view.getId() == R.id.select_discharge) {
				// Resetting selectedIndex to 0 matches the dialog's initially checked item, so
				// pressing confirm without touching the list takes the first option.
				selectedIndex = 0;
				selectField = "emission";
				ListDataRunnable ldRunnable = new ListDataRunnable(activity,
						handler);
				// Arguments go in the order field, fuel, emission, vehicle type, series, drive,
				// quality. The slot for the field being chosen is passed as "", so the returned
				// options are narrowed only by the other selections; the series branch below, for
				// example, passes "" as its fifth argument.
				ldRunnable.addRequestParams(selectField, select_fuel_type, "",
						select_car_type, series_text.getText().toString(),
						driver_text.getText().toString(), quality_text
						.getText().toString());
				// Each tap starts a new thread. Its result comes back through handler, which opens
				// the dialog once the list arrives.
				new Thread(ldRunnable).start();
			} else if (view.getId() == R.id.select_series) {
				selectedIndex = 0;
				selectField = "series";
				ListDataRunnable ldRunnable = new ListDataRunnable(activity,
						handler);
				ldRunnable.addRequestParams(selectField, select_fuel_type,
						discharge_text.getText().toString(), select_car_type,
						"", driver_text.getText().toString(), quality_text
						.getText().toString());
				new Thread(ldRunnable).start();
			} else if (view.getId() == R.id.select_driver) {
				selectedIndex = 0;
				selectField = "drive";
				ListDataRunnable ldRunnable = new ListDataRunnable(activity,
						handler);
				ldRunnable.addRequestParams(selectField, select_fuel_type,
						discharge_text.getText().toString(), select_car_type,
						series_text.getText().toString(), "", quality_text
						.getText().toString());
				new Thread(ldRunnable).start();
			} else if (view.getId() == R.id.select_quality) {
				selectedIndex = 0;
				selectField = "quality";
				ListDataRunnable ldRunnable = new ListDataRunnable(activity,
						handler);
				ldRunnable.addRequestParams(selectField, select_fuel_type,
						discharge_text.getText().toString(), select_car_type,
						series_text.getText().toString(), driver_text.getText()
								.toString(), "");
				new Thread(ldRunnable).start();
			} else if (view.getId() == R.id.reset_img) {
				fuel_type_1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				fuel_type_1.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				fuel_type_1.setTag(0);
				fuel_type_2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				fuel_type_2.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				fuel_type_2.setTag(0);
				select_fuel_type = "";

				discharge_text.setText("排放标准");

				car_type_1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				car_type_1.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				car_type_1.setTag(0);
				car_type_2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				car_type_2.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				car_type_2.setTag(0);
				car_type_3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				car_type_3.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				car_type_3.setTag(0);
				car_type_4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.item_bg_default));
				car_type_4.setTextColor(getResources().getColor(
						R.color.item_default_text_color));
				car_type_4.setTag(0);
				select_car_type = "";

				series_text.setText("系列");
				driver_text.setText("版本及驱动");
				quality_text.setText("轴距及厢长");

				// With selectField empty, a handler message arriving later builds a dialog with no
				// title, and confirming it changes no row.
				selectField = "";
				selectedIndex = 0;
			}
		}
	};
	/** 响应弹出窗口 */
	private DialogInterface.OnClickListener dialogOnClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only the positive button is routed here, since the cancel button has a null
			// listener; dismissing the dialog leaves the row text unchanged.
			if (which == AlertDialog.BUTTON_POSITIVE) {
				if (selectedIndex >= 0) {
					// selectField still holds the field of the request that opened the dialog, and
					// it decides which row text receives list.get(selectedIndex).getVal(). For
					// example, after choosing the third series option, selectedIndex is 2 and
					// series_text shows that entry's value.
					if (selectField.equals("emission")) {
						discharge_text.setText(list.get(selectedIndex)
								.getVal());
					} else if (selectField.equals("series")) {
						series_text.setText(list.get(selectedIndex).getVal());
					} else if (selectField.equals("drive")) {
						driver_text.setText(list.get(selectedIndex).getVal());
					} else if (selectField.equals("quality")) {
						quality_text.setText(list.get(selectedIndex).getVal());
					}
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must be an InternalBaseActivity, or this cast throws
		// ClassCastException. The reference is reused for the search intent, each runnable and the
		// dialog builder.
		activity = (InternalBaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the container adds the view itself. initView must run before
		// any click, because the listeners read the fields and tags it sets.
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		initView(view);
		return view;
	}

	private void initView(View contentView) {
		fuel_type_1 = (TextView) contentView.findViewById(R.id.fuel_type_1);
		fuel_type_2 = (TextView) contentView.findViewById(R.id.fuel_type_2);
		// Tags start at 0 so the first tap on any toggle takes the select path; the click handler
		// unboxes these values as Integer.
		fuel_type_1.setTag(0);
		fuel_type_2.setTag(0);
		fuel_type_1.setOnClickListener(onClickListener);
		fuel_type_2.setOnClickListener(onClickListener);

		car_type_1 = (TextView) contentView.findViewById(R.id.car_type_1);
		car_type_2 = (TextView) contentView.findViewById(R.id.car_type_2);
		car_type_3 = (TextView) contentView.findViewById(R.id.car_type_3);
		car_type_4 = (TextView) contentView.findViewById(R.id.car_type_4);
		car_type_1.setTag(0);
		car_type_2.setTag(0);
		car_type_3.setTag(0);
		car_type_4.setTag(0);
		car_type_1.setOnClickListener(onClickListener);
		car_type_2.setOnClickListener(onClickListener);
		car_type_3.setOnClickListener(onClickListener);
		car_type_4.setOnClickListener(onClickListener);

		search_result = (TextView) contentView.findViewById(R.id.search_result);
		search_result.setOnClickListener(onClickListener);

		// Each row is a RelativeLayout whose click requests an option list, while the TextView
		// inside it shows the chosen value.
		select_discharge = (RelativeLayout) contentView
				.findViewById(R.id.select_discharge);
		select_discharge.setOnClickListener(onClickListener);
		discharge_text = (TextView) contentView
				.findViewById(R.id.discharge_text);

		select_series = (RelativeLayout) contentView
				.findViewById(R.id.select_series);
		select_series.setOnClickListener(onClickListener);
		series_text = (TextView) contentView.findViewById(R.id.series_text);

		select_driver = (RelativeLayout) contentView
				.findViewById(R.id.select_driver);
		select_driver.setOnClickListener(onClickListener);
		driver_text = (TextView) contentView.findViewById(R.id.driver_text);

		select_quality = (RelativeLayout) contentView
				.findViewById(R.id.select_quality);
		select_quality.setOnClickListener(onClickListener);
		quality_text = (TextView) contentView.findViewById(R.id.quality_text);

		// The reset control is looked up by the reset_img id as a TextView, and its click takes
		// the reset branch of the shared listener.
		resetText = (TextView) contentView.findViewById(R.id.reset_img);
		resetText.setOnClickListener(onClickListener);
	}

	/**
	 * The title follows selectField. The items come from tranfArray over the current list, and the
	 * checked item starts at index 0, matching the selectedIndex reset done in the click handler.
	 */
	private void showItemsMenu() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		if (selectField.equals("emission")) {
			builder.setTitle("排放标准");
		} else if (selectField.equals("series")) {
			builder.setTitle("系列");
		} else if (selectField.equals("drive")) {
			builder.setTitle("版本及驱动");
		} else if (selectField.equals("quality")) {
			builder.setTitle("轴距及厢长");
		}
		builder.setSingleChoiceItems(tranfArray(), 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						// This only records the tapped position; the row text changes only when
						// the positive button runs dialogOnClick.
						selectedIndex = position;
					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", dialogOnClick);
		builder.show();
	}

	/**
	 * Copies each MValue's getVal() into a String array in list order, so dialog index i maps back
	 * to list.get(i). A null or empty list gives null rather than an empty array.
	 */
	private String[] tranfArray() {
		String[] data = null;
		if (list != null && list.size() > 0) {
			data = new String[list.size()];
			int i = 0;
			for (MValue val : list) {
				data[i++] = val.getVal();
			}
			return data;
		} else {
			return data;
		}
	}
}
