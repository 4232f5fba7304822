/*
 * Opens the app's single SQLite database and creates its filter-condition and user-car tables the
 * first time the file is made. Every caller shares one helper through getInstance.
 */
package com.sq.cn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sq.cn.util.Constants;

/**
 * 数据库帮助类，创建筛选条件表和用户车辆表
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * SQLiteOpenHelper compares this with the version stored in the database file and calls
	 * onUpgrade when this one is higher.
	 */
	private static final int DB_VERSION = 1;

	private static DatabaseHelper instance;

	private DatabaseHelper(Context context) {
		super(context, Constants.DB_NAME, null, DB_VERSION);
	}

	/**
	 * The context is only kept here; it is first used when the database is opened.
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(IFDbHelper.CREATE_CAR_IF_SQL);
		db.execSQL(UserCarDbHelper.CREATE_USER_CAR_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
