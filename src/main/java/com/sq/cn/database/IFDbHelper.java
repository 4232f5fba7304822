/*
 * Keeps the T_SERIES_TAB filter table: insertIfData runs raw SQL statements against it, and
 * listDataByIf returns the distinct non-blank values of one column under the current filter
 * choices, always ending with a 全部 entry. Each method opens the database through the base class,
 * does its work, then closes it, so no connection stays open between calls.
 */
package com.sq.cn.database;

import android.content.Context;
import android.database.Cursor;

import com.sq.cn.entity.MValue;

import java.util.ArrayList;

public class IFDbHelper extends BaseDbHelper{

	/**
	 * The column names here are the ones listDataByIf filters on, and each is a value selectField
	 * can take.
	 */
	public static  String  CREATE_CAR_IF_SQL = " CREATE TABLE IF NOT EXISTS T_SERIES_TAB "
		+" (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
		+" name VARCHAR, "
		+" engine VARCHAR,  "
		+" emission VARCHAR, "
		+" models VARCHAR, "
		+" series VARCHAR, "
		+" drive  VARCHAR,  "
		+" quality VARCHAR, "
		+" species VARCHAR, "
		+" remark1 VARCHAR, "
		+" remark2 VARCHAR, "
		+" remark3 VARCHAR,  "
		+" item_imgurl VARCHAR "+" )";
	
	/**
	 * Gets the shared helper from DatabaseHelper.getInstance; no database is opened until a method
	 * runs.
	 */
	public IFDbHelper(Context context){
		this.context=  context;
		this.dbHelper =  DatabaseHelper.getInstance(context);
	}
	
	/**
	 * 插入数据
	 */
	public void  insertIfData(String[] sqls){
		 // Each string runs as one execSQL statement, in array order; an empty array only opens
		 // and closes the database.
		 this.openDataBase();
		  for(int i =0 ; i< sqls.length; i++)
		 dataBase.execSQL(sqls[i]);
	     this.closeDatabase();
	}
	
	/**
	 * 查找条件对应的数据
	 */
	public ArrayList<MValue> listDataByIf(
			String selectField, // 搜索字段
			String fuel_type, // 燃料类型 
			String select_discharge,  //  排放标准
			String select_car_type, // 车型
			String select_series, // 系列
			String select_driver, //  版本及驱动
			String select_quality 
			){
		ArrayList<MValue> list = new   ArrayList<MValue>();
	    // selectField names both the distinct column and the column read back from the cursor; the
	    // where 1 = 1 part lets every filter start with " and".
	    StringBuffer  select_sql = new StringBuffer(" select distinct(").append(selectField).append(") from T_SERIES_TAB where 1 = 1 ");
	    ArrayList<String> args = new ArrayList<String>();
		
	    // A filter is skipped when its value is null or blank, so an argument is added only
	    // together with its placeholder. The emission filter and the last three are also skipped
	    // when the value is their menu label or "全部"; the vehicle type comes from the toggles.
	    if(fuel_type!=null&&fuel_type.trim().length()>0) { select_sql.append(" and engine = ?"); args.add(fuel_type); }
		if(select_discharge!=null&&select_discharge.trim().length()>0&&!select_discharge.equals("排放标准")&&!select_discharge.equals("全部")) { select_sql.append(" and emission = ?"); args.add(select_discharge); }
		if(select_car_type!=null&&select_car_type.trim().length()>0) { select_sql.append(" and models = ?"); args.add(select_car_type); }
		if(select_series!=null&&select_series.trim().length()>0&&!select_series.equals("系列")&&!select_series.equals("全部")) { select_sql.append(" and series = ?"); args.add(select_series); }
		if(select_driver!=null&&select_driver.trim().length()>0&&!select_driver.equals("版本及驱动")&&!select_driver.equals("全部")) { select_sql.append(" and drive = ?"); args.add(select_driver); }
		if(select_quality!=null&&select_quality.trim().length()>0&&!select_quality.equals("轴距及厢长") &&!select_quality.equals("全部")) { select_sql.append(" and quality = ?"); args.add(select_quality); }
	     
		   this.openDataBase();
		   // args holds one value per appended placeholder, in the same order: for example, an
		   // engine and a series choice give two args for two ? marks.
		   Cursor cursor = dataBase.rawQuery(select_sql.toString(), args.toArray(new String[args.size()]));

		   if(cursor!=null&&cursor.getCount()>0){
			   while(cursor.moveToNext()){
				   MValue value = new MValue();   
				     
				   String fieldValue= cursor.getString(cursor.getColumnIndex(selectField));  
				    // Null or blank values are dropped, so the list may end up holding only the 全部
				    // entry.
				    if(fieldValue!=null&&fieldValue.trim().length()>0){
				      value.setVal(fieldValue);
				       list.add(value); 
				    }
			   }
		   }
		   // 末尾追加“全部”选项
		   MValue value = new MValue();  
		   // Added after the rows even when nothing matches, so the returned list is never empty.
		   value.setVal("全部");  
		      list.add(value); 
		   cursor.close(); 
		   this.closeDatabase();
		 return  list;
	}
	
}
