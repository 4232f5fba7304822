/*
 * Holds the helper, context and current database for table helpers; openDataBase fills dataBase
 * from dbHelper, and closeDatabase closes and nulls it, bracketing each operation.
 */
package com.sq.cn.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDbHelper {
	protected DatabaseHelper dbHelper; 
	protected SQLiteDatabase dataBase;
	protected Context context;
	 
	   /**
		 * 关闭数据库
		 */
	   protected    void closeDatabase(){
			if (dataBase != null) {
				dataBase.close();   
				dataBase = null;
			}
		}
		/**
		 * 打开数据库
		 */
		protected void openDataBase(){
		    dataBase = dbHelper.getReadableDatabase() ; 
		  }
}
