/*
 * Stores cars in user_car_tab, each tagged with a uid, and reads them back a page at a time under
 * the same six filters that IFDbHelper.listDataByIf applies to its own table. insertCars writes
 * one row per Car. listCarByCondition returns one page of Car objects ordered by _id.
 * countToCarByCondition builds the same where clause and returns the total match count, so a
 * caller can tell how many pages exist. countCar counts every row of a uid. Each method opens the
 * database through the base class, runs its statement and closes it before returning.
 */
package com.sq.cn.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.sq.cn.entity.Car;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method reopens the inherited dataBase field and then closes and nulls it. An
 * instance holds no open connection between calls, and one of these methods must not run inside
 * another on the same instance.
 */
public class UserCarDbHelper extends BaseDbHelper{
	/** SQLITE 创建语句 */
	public static  String  CREATE_USER_CAR_SQL = " CREATE TABLE IF NOT EXISTS user_car_tab ( " 
 		  +" _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " 
 	 + " item_id VARCHAR, " 
 	 + " item_name VARCHAR, " 
 	 + " item_seriesname VARCHAR, " 
 	 + " item_emission VARCHAR, " 
 	 + " item_models VARCHAR , " 
 	+ " item_quality  VARCHAR, " 
 	+ " item_series VARCHAR, " 
 	+ " item_species VARCHAR, " 
 	+ " item_engine VARCHAR,  " 
 	+ " item_imgurl VARCHAR, " 
 	+ " item_configuration VARCHAR, " 
 	+ " item_isrecommend VARCHAR, " 
 	+ " item_drive VARCHAR, " 
 	+ " item_version VARCHAR, " 
 	+ " item_internalmodel VARCHAR, " 
 	+ " item_cab VARCHAR, " 
 	+ " item_enginemodel VARCHAR,   " 
 	+ " item_enginepower VARCHAR, " 
 	+ " item_engineFIS VARCHAR, " 
 	+ " item_enginedisplacement VARCHAR,"
 	+ " item_transmission VARCHAR, " 
 	+ " item_frontaxle VARCHAR, " 
 	+ " item_rearaxle VARCHAR, " 
 	+ " item_axleratio VARCHAR, " 
 	+ " item_frame VARCHAR, " 
 	+ " item_wheelbase VARCHAR, " 
 	+ " item_tank VARCHAR, " 
 	+ " item_tire VARCHAR, " 
 	+ " item_saddle VARCHAR, " 
 	+ " item_suspension VARCHAR, " 
 	+ " item_prices VARCHAR, " 
 	+ " item_chassisprice VARCHAR, " 
 	+ " item_noticetype VARCHAR, " 
 	+ " item_trailorquality VARCHAR, " 
 	+ " item_fuelannouncement VARCHAR, " 
 	+ " item_optionalconfig  VARCHAR, " 
 	+ " item_transporttype VARCHAR, " 
 	+ " item_useroad VARCHAR, " 
 	 + " item_economicspeed VARCHAR, " 
 	+ " item_weight VARCHAR, " 
 	+ " item_auxiliarybrake VARCHAR, " 
 	+ " item_mixingvolume VARCHAR, " 
 	+ " item_tankvolume VARCHAR, " 
 	+ " item_loads VARCHAR, " 
 	+ " item_longcar VARCHAR , " 
 	+ " uid VARCHAR , " 
  	+ " item_btradius VARCHAR, " 
 	+ " item_atradius VARCHAR,"
 	+ "item_fuelbottle VARCHAR, " 
 	+ " item_saddlehight VARCHAR,"
 	+ "item_modeldescription VARCHAR, "
 	+ " item_servicepolicy VARCHAR, "
 	+ " item_financialpolicy VARCHAR, "
 	+ " item_color VARCHAR, "
 	+ " item_rearframe VARCHAR, "
 	+ " item_containersize VARCHAR, "
 	+ " item_standardmileage VARCHAR,"
 	+ "item_optionalmileage VARCHAR, " 
 	+ " item_chassisappearance VARCHAR,"
 	+ "item_actualtankvolume VARCHAR"+")" ;

	/**
	 * Takes the shared helper from DatabaseHelper.getInstance; the Context is only kept in the
	 * inherited field, and the database is not opened until a method runs.
	 */
	public UserCarDbHelper(Context context){
		this.context=  context;
		this.dbHelper =  DatabaseHelper.getInstance(context);
	}
	
	/**
	 * 插入数据
	 */
	public void  insertCars(List<Car> lists){
		  // One open covers the whole batch; an empty list still opens and closes the database and
		  // inserts nothing.
		  this.openDataBase();  //  插入数据
		  // Cars are inserted in list order, and the autoincrement _id each receives is what
		  // listCarByCondition sorts on, so this order is the order the pages show.
		  for(int i =0 ; i< lists.size(); i++){
			  Car car =  lists.get(i);  
			  // A fresh ContentValues per car keeps one car's values out of the next; each key
			  // must be a user_car_tab column name spelled as in CREATE_USER_CAR_SQL.
			  ContentValues  values = new ContentValues();
			   // item_id is stored as given with no uniqueness check, so inserting the same list
			   // twice gives two rows per car, each listed and counted separately.
			   values.put("item_id",car.getItem_id());
			   values.put("item_name",car.getItem_name());
			   values.put("item_seriesname",car.getItem_seriesname());
			   values.put("item_emission",car.getItem_emission());
			   values.put("item_models",car.getItem_models());
			   values.put("item_quality",car.getItem_quality());
			   values.put("item_series",car.getItem_series());
			   values.put("item_species",car.getItem_species());
			   values.put("item_engine",car.getItem_engine());
			   values.put("item_imgurl",car.getItem_imgurl()); 
			   values.put("item_configuration",car.getItem_configuration()); 
			   values.put("item_isrecommend",car.getItem_isrecommend());
			   values.put("item_drive",car.getItem_drive());
			   values.put("item_version",car.getItem_drive());
			   values.put("item_internalmodel",car.getItem_internalmodel());
			   values.put("item_cab",car.getItem_cab());
			   values.put("item_enginemodel",car.getItem_enginemodel());
			   values.put("item_enginepower",car.getItem_enginepower());
			   values.put("item_engineFIS",car.getItem_engineFIS());
			   values.put("item_enginedisplacement",car.getItem_enginedisplacement());
			   values.put("item_transmission",car.getItem_transmission());
			   values.put("item_frontaxle",car.getItem_frontaxle());
			   values.put("item_rearaxle",car.getItem_rearaxle());
			   values.put("item_axleratio",car.getItem_axleratio());
			   values.put("item_frame",car.getItem_frame());
			   values.put("item_wheelbase",car.getItem_wheelbase());
			   values.put("item_tank",car.getItem_tank());
			   values.put("item_tire",car.getItem_tire());
			   values.put("item_suspension",car.getItem_suspension());
			   values.put("item_prices",car.getItem_prices());
			   values.put("item_chassisprice",car.getItem_chassisprice());
			   values.put("item_trailorquality",car.getItem_trailorquality());
			   values.put("item_fuelannouncement",car.getItem_fuelannouncement());
			   values.put("item_optionalconfig",car.getItem_optionalconfig());
			   values.put("item_transporttype",car.getItem_transporttype());
			   values.put("item_useroad",car.getItem_useroad());
			   values.put("item_economicspeed",car.getItem_economicspeed());
			   values.put("item_weight",car.getItem_weight());
			   values.put("item_auxiliarybrake",car.getItem_auxiliarybrake());
			   values.put("item_mixingvolume",car.getItem_mixingvolume());
			   values.put("item_tankvolume",car.getItem_tankvolume()); 
			   values.put("item_loads",car.getItem_loads());
			   values.put("item_longcar",car.getItem_longcar());  
			   // uid ties the row to its owner; every read in this class filters on uid = ?, so a
			   // row inserted with a null or different uid is never returned for this owner.
			   values.put("uid",car.getUid()); 
			   values.put("item_noticetype",car.getItem_noticetype());
			   values.put("item_btradius",car.getItem_btradius());
			   values.put("item_atradius",car.getItem_atradius());
			   values.put("item_fuelbottle",car.getItem_fuelbottle());
			   values.put("item_saddle",car.getItem_saddle());
			   values.put("item_saddlehight",car.getItem_saddlehight());
			   values.put("item_modeldescription",car.getItem_modeldescription());
			   values.put("item_servicepolicy",car.getItem_servicepolicy());
			   values.put("item_financialpolicy",car.getItem_financialpolicy());
			   values.put("item_color",car.getItem_color());
			   values.put("item_rearframe",car.getItem_rearframe());
			   values.put("item_containersize",car.getItem_containersize());
			   values.put("item_standardmileage",car.getItem_standardmileage());
			   values.put("item_optionalmileage",car.getItem_optionalmileage());
			   values.put("item_chassisappearance",car.getItem_chassisappearance());
			   values.put("item_actualtankvolume",car.getItem_actualtankvolume());
			
			   
			   // SQLiteDatabase.insert returns the new row id, or -1 when the row cannot be
			   // written, and the loop goes on either way; a getter that returns null stores SQL
			   // NULL in that column.
			   dataBase.insert("user_car_tab", null, values);
		  }
		
	     // Runs once after all inserts; with no surrounding transaction, each insert is committed
	     // on its own.
	     this.closeDatabase();
		
	}

	/**  查询数据库，筛选列表第几页的数据  ***/
		public List<Car>	listCarByCondition(
				 String  uid , 
				String select_fuel_type, 
				String discharge_text,
			    String select_car_type, 
				String series_text, 
				String driver_text, 
				String quality_text,
				int pg,// 第几页
				int pn  // 每页多少条数据
				){
			 // uid is always the first condition and its value the first bound argument; filters
			 // are appended after it, so args keeps the same order as the ? marks.
			 String select_sql =  " select * from  user_car_tab where uid = ? ";
			 List<String> args = new ArrayList<String>();
			 // rawQuery binds each argument as a string, so uid must not be null here.
			 args.add(uid);
		     // Fuel type and vehicle type are checked only for null or blank. The other four also
		     // skip their label and 全部, using the same label strings as IFDbHelper.listDataByIf,
		     // so a choice from those lists maps straight to a filter here.
		     if(select_fuel_type!=null&&select_fuel_type.trim().length()>0) { select_sql+=	" and item_engine = ?"; args.add(select_fuel_type); }
	 	     // Example: a discharge_text of 全部 adds nothing, so rows of any emission match; a real
	 	     // value adds item_emission = ? and one argument.
	 	     if(discharge_text!=null&&discharge_text.trim().length()>0&&!discharge_text.equals("排放标准")&&!discharge_text.equals("全部")) { select_sql+= " and item_emission = ?"; args.add(discharge_text); }
	 		 if(select_car_type!=null&&select_car_type.trim().length()>0) { select_sql+=	" and item_models = ?"; args.add(select_car_type); }
	 		 if(series_text!=null&&series_text.trim().length()>0&&!series_text.equals("系列")&&!series_text.equals("全部")) { select_sql+=	" and item_series = ?"; args.add(series_text); }
	 	     if(driver_text!=null&&driver_text.trim().length()>0&&!driver_text.equals("版本及驱动")&&!driver_text.equals("全部")) { select_sql+=	" and item_drive = ?"; args.add(driver_text); }
	 		 if(quality_text!=null&&quality_text.trim().length()>0&&!quality_text.equals("轴距及厢长")&&!quality_text.equals("全部")) { select_sql+=	" and item_quality = ?"; args.add(quality_text); }
	 		 // Sorting on the autoincrement _id keeps paging stable: rows come back in insertion
	 		 // order, so consecutive pages neither repeat nor skip rows while the table is
	 		 // unchanged.
	 		 select_sql+= " order by _id asc "; 
	 		 // pg counts from zero: pg = 2 and pn = 10 give Limit 10 Offset 20, which is rows 21
	 		 // to 30 of the match, and pg = 0 starts at the first row. Both numbers are written
	 		 // into the SQL text rather than bound, and pn = 0 yields an empty page.
	 		 select_sql+=" Limit "+pn+" Offset "+ (pg*pn);  //  分页
	 		 List<Car> list =  new ArrayList<Car>() ;
	 		 	   this.openDataBase();
	 		 	   // The array holds one string per ? mark; with every filter blank or 全部 it holds
	 		 	   // only uid.
	 		 	   Cursor cursor = dataBase.rawQuery(select_sql, args.toArray(new String[args.size()]));
	 			   // A page past the last match skips the loop and returns an empty list, which is
	 			   // how a caller can tell there are no more pages.
	 			   if(cursor!=null&&cursor.getCount()>0){
	 				   while(cursor.moveToNext()){
	 					   Car car = new Car();
	 					   // Each column is looked up by name in the select * result, so the
	 					   // table's column order does not matter; every name must be a
	 					   // user_car_tab column, and SQL NULL comes back as a null string set on
	 					   // the Car.
	 					   String  item_id  = cursor.getString(cursor.getColumnIndex("item_id"));  
	 					     car.setItem_id(item_id);		   
	 					   String  item_name  = cursor.getString(cursor.getColumnIndex("item_name")); 
	 					    car.setItem_name(item_name);
	 					   String  item_seriesname  = cursor.getString(cursor.getColumnIndex("item_seriesname"));   
	 					     car.setItem_seriesname(item_seriesname);
	 					   String  item_emission  = cursor.getString(cursor.getColumnIndex("item_emission"));  
	 					   car.setItem_emission(item_emission);
	 					   String  item_models  = cursor.getString(cursor.getColumnIndex("item_models"));  
	 					   car.setItem_models(item_models); 
	 					   String  item_quality  = cursor.getString(cursor.getColumnIndex("item_quality"));  
	 					   car.setItem_quality(item_quality);
	 					   String  item_series  = cursor.getString(cursor.getColumnIndex("item_series"));  
	 					   car.setItem_series(item_series); 
	 					   String  item_species  = cursor.getString(cursor.getColumnIndex("item_species"));  
	 					   car.setItem_species(item_species);
	 					   String  item_drive  = cursor.getString(cursor.getColumnIndex("item_drive"));  
	 					   car.setItem_drive(item_drive);
	 					   String  item_engine  = cursor.getString(cursor.getColumnIndex("item_engine"));  
	 					   car.setItem_engine(item_engine);
	 					   String  item_imgurl  = cursor.getString(cursor.getColumnIndex("item_imgurl"));  
	 					   car.setItem_imgurl(item_imgurl);  
	 					   String  item_configuration  = cursor.getString(cursor.getColumnIndex("item_configuration"));  
	 					   car.setItem_configuration(item_configuration);   
	 					   String  item_isrecommend  = cursor.getString(cursor.getColumnIndex("item_isrecommend"));  
	 					   car.setItem_isrecommend(item_isrecommend); 
	 					   String  item_internalmodel  = cursor.getString(cursor.getColumnIndex("item_internalmodel"));  
	 					   car.setItem_internalmodel(item_internalmodel); 
	 					   String  item_cab  = cursor.getString(cursor.getColumnIndex("item_cab"));  
	 					   car.setItem_cab(item_cab);  
	 					   String  item_enginemodel  = cursor.getString(cursor.getColumnIndex("item_enginemodel"));  
	 					   car.setItem_enginemodel(item_enginemodel); 
	 					   String  item_enginepower  = cursor.getString(cursor.getColumnIndex("item_enginepower"));  
	 					   car.setItem_enginepower(item_enginepower); 
	 					   String  item_engineFIS  = cursor.getString(cursor.getColumnIndex("item_engineFIS"));  
	 					   car.setItem_engineFIS(item_engineFIS); 
	 					   String  item_enginedisplacement  = cursor.getString(cursor.getColumnIndex("item_enginedisplacement"));  
	 					   car.setItem_enginedisplacement(item_enginedisplacement); 
	 					   String  item_transmission  = cursor.getString(cursor.getColumnIndex("item_transmission"));  
	 					   car.setItem_transmission(item_transmission); 
	 					   String  item_frontaxle  = cursor.getString(cursor.getColumnIndex("item_frontaxle"));  
	 					   car.setItem_frontaxle(item_frontaxle); 
	 					   String  item_rearaxle  = cursor.getString(cursor.getColumnIndex("item_rearaxle"));  
	 					   car.setItem_rearaxle(item_rearaxle);  
	 					   String  item_axleratio  = cursor.getString(cursor.getColumnIndex("item_axleratio"));  
	 					   car.setItem_axleratio(item_axleratio);
	 					   String  item_frame  = cursor.getString(cursor.getColumnIndex("item_frame"));  
	 					   car.setItem_frame(item_frame); 
	 					   String  item_wheelbase  = cursor.getString(cursor.getColumnIndex("item_wheelbase"));  
	 					   car.setItem_wheelbase(item_wheelbase); 
	 					   String  item_tank  = cursor.getString(cursor.getColumnIndex("item_tank"));  
	 					   car.setItem_tank(item_tank); 
	 					   String  item_tire  = cursor.getString(cursor.getColumnIndex("item_tire"));  
	 					   car.setItem_tire(item_tire);  
	 					   String  item_saddle  = cursor.getString(cursor.getColumnIndex("item_saddle"));  
	 					   car.setItem_saddle(item_saddle);
	 					   String  item_suspension  = cursor.getString(cursor.getColumnIndex("item_suspension"));  
	 					   car.setItem_suspension(item_suspension); 
	 					   String  item_prices  = cursor.getString(cursor.getColumnIndex("item_prices"));  
	 					   car.setItem_prices(item_prices); 
	 					   String  item_chassisprice  = cursor.getString(cursor.getColumnIndex("item_chassisprice"));  
	 					   car.setItem_chassisprice(item_chassisprice); 
	 					   String  item_noticetype  = cursor.getString(cursor.getColumnIndex("item_noticetype"));  
	 					   car.setItem_noticetype(item_noticetype);  
	 					   String  item_trailorquality  = cursor.getString(cursor.getColumnIndex("item_trailorquality"));  
	 					   car.setItem_trailorquality(item_trailorquality); 
	 					   String  item_fuelannouncement  = cursor.getString(cursor.getColumnIndex("item_fuelannouncement"));  
	 					   car.setItem_fuelannouncement(item_fuelannouncement); 
	 					   String  item_optionalconfig  = cursor.getString(cursor.getColumnIndex("item_optionalconfig"));  
	 					   car.setItem_optionalconfig(item_optionalconfig); 
	 					   String  item_transporttype  = cursor.getString(cursor.getColumnIndex("item_transporttype"));  
	 					   car.setItem_transporttype(item_transporttype); 
	 					   String  item_useroad  = cursor.getString(cursor.getColumnIndex("item_useroad"));  
	 					   car.setItem_useroad(item_useroad); 
	 					   String  item_economicspeed  = cursor.getString(cursor.getColumnIndex("item_economicspeed"));  
	 					   car.setItem_economicspeed(item_economicspeed); 
	 					   String  item_weight  = cursor.getString(cursor.getColumnIndex("item_weight"));  
	 					   car.setItem_weight(item_weight); 
	 					   String  item_auxiliarybrake  = cursor.getString(cursor.getColumnIndex("item_auxiliarybrake"));  
	 					   car.setItem_auxiliarybrake(item_auxiliarybrake); 
	 					   String  item_mixingvolume  = cursor.getString(cursor.getColumnIndex("item_mixingvolume"));  
	 					   car.setItem_mixingvolume(item_mixingvolume); 
	 					   String  item_tankvolume  = cursor.getString(cursor.getColumnIndex("item_tankvolume"));  
	 					   car.setItem_tankvolume(item_tankvolume);  
	 					   String  item_loads  = cursor.getString(cursor.getColumnIndex("item_loads"));  
	 					   car.setItem_loads(item_loads); 
	 					   String  item_longcar  = cursor.getString(cursor.getColumnIndex("item_longcar"));  
	 					   car.setItem_longcar(item_longcar); 
	 					   String  item_btradius  = cursor.getString(cursor.getColumnIndex("item_btradius"));  
	 					   car.setItem_btradius(item_btradius); 
	 					   String  item_atradius  = cursor.getString(cursor.getColumnIndex("item_atradius"));  
	 					   car.setItem_atradius(item_atradius); 
	 					   String  item_color  = cursor.getString(cursor.getColumnIndex("item_color"));  
	 					   car.setItem_color(item_color); 
	 					   String  item_chassisappearance  = cursor.getString(cursor.getColumnIndex("item_chassisappearance"));  
	 					   car.setItem_chassisappearance(item_chassisappearance); 
	 					   String  item_rearframe  = cursor.getString(cursor.getColumnIndex("item_rearframe"));  
	 					   car.setItem_rearframe(item_rearframe); 
	 					   String  item_fuelbottle  = cursor.getString(cursor.getColumnIndex("item_fuelbottle"));  
	 					   car.setItem_fuelbottle(item_fuelbottle);  
	 					   String  item_standardmileage  = cursor.getString(cursor.getColumnIndex("item_standardmileage"));  
	 					   car.setItem_standardmileage(item_standardmileage);
	 					   String  item_optionalmileage  = cursor.getString(cursor.getColumnIndex("item_optionalmileage"));  
	 					   car.setItem_optionalmileage(item_optionalmileage); 
	 					   String  item_saddlehight  = cursor.getString(cursor.getColumnIndex("item_saddlehight"));  
	 					   car.setItem_saddlehight(item_saddlehight);
	 					   String  item_modeldescription  = cursor.getString(cursor.getColumnIndex("item_modeldescription"));  
	 					   car.setItem_modeldescription(item_modeldescription);
	 					   String  item_servicepolicy  = cursor.getString(cursor.getColumnIndex("item_servicepolicy"));  
	 					   car.setItem_servicepolicy(item_servicepolicy);
	 					   String  item_financialpolicy  = cursor.getString(cursor.getColumnIndex("item_financialpolicy"));  
	 					   car.setItem_financialpolicy(item_financialpolicy);
	 					   String  item_containersize  = cursor.getString(cursor.getColumnIndex("item_containersize"));  
	 					   car.setItem_containersize(item_containersize);
	 					   String  item_actualtankvolume  = cursor.getString(cursor.getColumnIndex("item_actualtankvolume"));  
	 					   car.setItem_actualtankvolume(item_actualtankvolume);
	 					   
	 					  
	 					  // Cars are added in cursor order, so the list follows _id order within
	 					  // the page.
	 					  list.add(car);
	 				   }
	 			   }
    		 	   // Closed only after every row has been copied into Car objects, so the returned
    		 	   // list does not depend on the cursor.
    		 	   cursor.close();
	 			   // Closes the database and nulls the inherited field, leaving the helper ready
	 			   // for the next call.
	 			   this.closeDatabase();
	 			   return  list ; 
		}
		
		
	    /**  统计符合筛选条件的车辆数量  */
	     	public int	 countToCarByCondition(
	     				 String  uid , 
	     				String select_fuel_type, 
	     				String discharge_text,
	     			    String select_car_type, 
	     				String series_text, 
	     				String driver_text, 
					    String quality_text){
	    		 // Counts matching rows without paging, for use alongside listCarByCondition, so
	    		 // its where clause must stay identical to that one.
	    		 int count = 0;
	    		 // count(*) always yields exactly one row, named acb so its value can be read by
	    		 // name below; there is no order or Limit clause, since paging does not change the
	    		 // total.
	    		 String select_sql =  " select count(*) as acb from  user_car_tab where uid = ? ";
	    		 List<String> args = new ArrayList<String>();
	    		 // Example: uid u1 with a series X and every other filter blank or 全部 gives args
	    		 // [u1, X] for the clause uid = ? and item_series = ?.
	    		 args.add(uid);
	    	     if(select_fuel_type!=null&&select_fuel_type.trim().length()>0) { select_sql+=	" and item_engine = ?"; args.add(select_fuel_type); }
	    	 	 if(discharge_text!=null&&discharge_text.trim().length()>0&&!discharge_text.equals("排放标准")&&!discharge_text.equals("全部")) { select_sql+= " and item_emission = ?"; args.add(discharge_text); }
	    		 if(select_car_type!=null&&select_car_type.trim().length()>0) { select_sql+=	" and item_models = ?"; args.add(select_car_type); }
	    		 if(series_text!=null&&series_text.trim().length()>0&&!series_text.equals("系列")&&!series_text.equals("全部")) { select_sql+=	" and item_series = ?"; args.add(series_text); }
	    	     if(driver_text!=null&&driver_text.trim().length()>0&&!driver_text.equals("版本及驱动")&&!driver_text.equals("全部")) { select_sql+=	" and item_drive = ?"; args.add(driver_text); }
	    		 if(quality_text!=null&&quality_text.trim().length()>0&&!quality_text.equals("轴距及厢长")&&!quality_text.equals("全部")) { select_sql+=	" and item_quality = ?"; args.add(quality_text); }
	    		 
	    		 
	    		 	   this.openDataBase();
	    		 	   // Same argument order as in listCarByCondition: uid first, then each
	    		 	   // filter in the order its placeholder was appended.
	    		 	   Cursor cursor = dataBase.rawQuery(select_sql,  args.toArray(new String[args.size()]));
	    			   // count(*) returns a row even when nothing matches, holding 0, so this
	    			   // check only guards against a missing cursor.
	    			   if(cursor!=null&&cursor.getCount()>0){
	    				   while(cursor.moveToNext()){
	    				      // Reads the single result row; count stays 0 if no row is read.
	    				      count = cursor.getInt(cursor.getColumnIndex("acb"));
	    				   }
	    			   }
	    			   // The cursor is closed before the database, whatever the count turned out
	    			   // to be.
	    			   if(cursor!=null) cursor.close();
	       		 	   this.closeDatabase();
	       		 	   // With pn rows per page, the last zero-based pg that still has rows is
	       		 	   // (count - 1) / pn: 25 matches at pn = 10 give pages 0 to 2.
	       		 	   return count ; 
	    	}
	
	/**
	 * Counts every row stored for one uid, ignoring all filters; the result equals
	 * countToCarByCondition with every filter blank.
	 */
	public int countCar(String  uid){
		
		 // Selects full rows and takes the cursor's row count, instead of using count(*).
		 String select_sql =  " select * from  user_car_tab where uid = ? ";
	     int count = 0 ; 
	       this.openDataBase();
	 	   // uid is the only bound argument and, as in the other queries, must not be null.
	 	   Cursor cursor = dataBase.rawQuery(select_sql, new String[]{uid});
	 	   // getCount walks the whole result to count it, and returns 0 when the uid has no rows.
	 	   count = cursor.getCount();  
	 	   cursor.close();
	 	   // Closed after the count is taken, so the returned number does not depend on an open
	 	   // connection.
	 	   this.closeDatabase();
	 	   return count ; 
	}
	
}
