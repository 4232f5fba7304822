/*
 * Shows the cars that match search conditions passed in the launching Intent, reading pages from
 * the local car database on a background task and adding them to a pull-to-refresh list. onCreate
 * reads the six conditions and starts the first SearchCarTask. Each pull-up calls loadMoreData,
 * which raises pg and runs another task while fewer rows are shown than the total match count.
 * Each task stores that count in dataSize and appends its page to carList on the UI thread, then
 * ends the refresh indicator. Tapping a row opens LookCarActivity with the chosen Car.
 */
package com.sq.cn.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.cn.android.XppApplication;
import com.sq.cn.async.LoadImageTask;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表activity
 *
 */
public class SearchListActivity extends InternalBaseActivity implements PullToRefreshBase.OnRefreshListener2{

	private ListView carListView;
	private CarListAdapter carListAdapter;
	private PullToRefreshListView pullToRefreshListView;
	private List<Car> carList;
	/**
	 * Total number of matching rows from the latest count query; loadMoreData compares it with
	 * carList's size to decide whether another page exists.
	 */
	private int dataSize = 0;

	/**
	 * Page index passed with pn, the rows per page, to listCarByCondition; it starts at 0 and
	 * rises by one for each extra page loaded.
	 */
	private int pg = 0;
	private int pn = 20;
	//搜索的条件
	private String select_fuel_type,discharge_text,select_car_type,series_text,driver_text,quality_text;
	private UserCarDbHelper ucDbHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_list);
		initHead("搜索结果", View.VISIBLE);
		pullToRefreshListView = (PullToRefreshListView)findViewById(R.id.car_list);
		carListView = pullToRefreshListView.getRefreshableView();
		carListAdapter = new CarListAdapter();
		// carList is created before setAdapter, so the adapter's getCount never reads a null list.
		carList = new ArrayList<Car>();
		carListView.setAdapter(carListAdapter);
		carListView.setOnItemClickListener(onItemClickListener);
		pullToRefreshListView.setOnRefreshListener(this);
		
		//获取搜索条件的值
		Intent intent = this.getIntent();
		// Any condition is null when its extra is absent and is passed on as-is to the database
		// helper.
		select_fuel_type =  intent.getStringExtra("select_fuel_type");
		discharge_text = intent.getStringExtra("discharge_text");
		select_car_type =  intent.getStringExtra("select_car_type");
		series_text = intent.getStringExtra("series_text");
		driver_text = intent.getStringExtra("driver_text");
		quality_text = intent.getStringExtra("quality_text");
		//搜索数据
		searchData();
	}
	
	/**
	* 搜索数据
	* @MethodName: searchData
	 */
	private void searchData(){
		// The helper must exist before the task starts, because doInBackground reads ucDbHelper.
		ucDbHelper = new UserCarDbHelper(SearchListActivity.this);
		new SearchCarTask().execute();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pulling down does not reload anything; it only stops the refresh animation.
		pullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadMoreData();
	}
	
	/**
	* 加载更多的数据
	* @MethodName: loadMoreData
	 */
	private void loadMoreData(){
		// Loads the next page only while fewer rows are shown than the total count. dataSize stays
		// 0 until the first search finishes, so a pull-up before then only ends the refresh.
		if(carList.size()<dataSize){
			pg += 1;
			new SearchCarTask().execute();
		}else{
			pullToRefreshListView.onRefreshComplete();
		}
	}
	
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			//列表带有下拉头部，位置需减一
			Car car = carList.get(position-1);
			Intent intent = new Intent(SearchListActivity.this,LookCarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("car", car);
			intent.putExtras(bundle); 
			startActivity(intent);
		}
	};
	
	private class CarListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			return carList.size();
		}

		@Override
		public Object getItem(int position) {
			return carList.get(position);
		}

		@Override
		public long getItemId(int location) {
			return location;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			Car car = carList.get(position);
			ViewHolder viewHolder = null;
			if(contentView == null){
				viewHolder = new ViewHolder();
				// A new row's views are looked up once and kept in a ViewHolder tag, so recycled
				// rows skip findViewById.
				contentView = LayoutInflater.from(SearchListActivity.this).inflate(R.layout.list_car_item, null);
				viewHolder.item_image = (ImageView)contentView.findViewById(R.id.item_image);
				viewHolder.item_seriesname_text = (TextView)contentView.findViewById(R.id.item_seriesname_text);
				viewHolder.item_internalmodel_text = (TextView)contentView.findViewById(R.id.item_internalmodel_text);
				viewHolder.item_configuration = (TextView)contentView.findViewById(R.id.item_configuration);
				viewHolder.item_image.setImageDrawable(SearchListActivity.this.getResources().getDrawable(R.drawable.car_default));
				contentView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder)contentView.getTag();
			}
			//设置图片
			if(car.getItem_imgurl() != null && car.getItem_imgurl().trim().length() > 0){
				// The task is given only the ImageView, so the URL has to travel with it as the
				// view's tag.
				viewHolder.item_image.setTag(car.getItem_imgurl());
				new LoadImageTask().execute(viewHolder.item_image);
			}else{
				// Rows without a URL are reset to the default picture, or a recycled row would
				// keep the previous car's image.
				viewHolder.item_image.setImageDrawable(SearchListActivity.this.getResources().getDrawable(R.drawable.car_default));
			}
			//设置车系信息
			String seriesname = car.getItem_series()+" "+car.getItem_drive()+car.getItem_engine()+car.getItem_emission()+car.getItem_models();
			viewHolder.item_seriesname_text.setText(seriesname);
			//设置内部设计型号
			viewHolder.item_internalmodel_text.setText("内部设计型号:"+car.getItem_internalmodel());
			//设置发动机型号
			viewHolder.item_configuration.setText("发动机型号:"+car.getItem_enginemodel());
			return contentView;
		}
	}
	private final class ViewHolder{
		private ImageView item_image;	//图片
		private TextView item_seriesname_text;	//车系名称
		private TextView item_internalmodel_text;	//内部型号
		private TextView item_configuration;	//发动机型号
	}
	/**
	 * 搜索车任务
	 *
	 */
	private class SearchCarTask extends AsyncTask<Void, Void, String>{

		private List<Car> resultlist = new ArrayList<Car>();
		
		@Override
		protected String doInBackground(Void... params) {
			//搜索数据的个数
			dataSize = ucDbHelper.countToCarByCondition(
					XppApplication.helper.getUid(), select_fuel_type, 
					discharge_text, select_car_type, series_text, driver_text, 
					quality_text);
			//搜索结果数据
			resultlist = ucDbHelper.listCarByCondition(
					XppApplication.helper.getUid(), select_fuel_type, 
					discharge_text, select_car_type, series_text, driver_text, 
					quality_text,pg,pn);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The helper's result may be null or empty, and either case adds no rows.
			if(resultlist != null && resultlist.size() > 0){
				for(Car car : resultlist){
					carList.add(car);
				}
			}
			// Runs even when no rows arrived, so the list is redrawn and the refresh indicator
			// always stops.
			carListAdapter.notifyDataSetChanged();
			pullToRefreshListView.onRefreshComplete();
		}
	}
}
