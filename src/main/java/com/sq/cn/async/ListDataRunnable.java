/*
 * Runs one filtered query through IFDbHelper.listDataByIf and posts the resulting MValue list to
 * the given Handler. Callers set the column and the six filter values with addRequestParams before
 * run, and the handler reads the list from the message bundle under the key "list".
 */
package com.sq.cn.async;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.sq.cn.database.IFDbHelper;
import com.sq.cn.entity.MValue;

import java.util.ArrayList;

public class ListDataRunnable implements Runnable {
	private Handler handler;
	private IFDbHelper ifDbHelper;
	private Context context;
	private String distinctField;
	private String select_fuel_type;
	private String select_discharge;
	private String select_car_type;
	private String select_series;
	private String select_driver;
	private String select_quality;

	public ListDataRunnable(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		ifDbHelper = new IFDbHelper(context);
	}

	@Override
	public void run() {
		// Uses the values from the most recent addRequestParams call. Without such a call, all
		// seven arguments are null.
		ArrayList<MValue> list = ifDbHelper.listDataByIf(distinctField,
				select_fuel_type, select_discharge, select_car_type,
				select_series, select_driver, select_quality);
		Message message = new Message();
		// The handler must read the list with getParcelableArrayList("list"). The message sets no
		// what code, so the handler tells it apart only by its bundle.
		message.getData().putParcelableArrayList("list", list);
		handler.sendMessage(message);
	}

	/**
	 * Only stores the arguments; nothing is queried until run. Calling it again replaces all seven
	 * values, so one instance can be rerun with new filters.
	 */
	public void addRequestParams(String distinctField, String select_fuel_type,
			String select_discharge, String select_car_type,
			String select_series, String select_driver, String select_quality) {
		this.distinctField = distinctField;
		this.select_fuel_type = select_fuel_type;
		this.select_discharge = select_discharge;
		this.select_car_type = select_car_type;
		this.select_series = select_series;
		this.select_driver = select_driver;
		this.select_quality = select_quality;
	}
}
