/*
 * Fragment that loads the common-questions list from the server into a pull-to-refresh list and
 * opens LookQuestionActivity for a tapped row. Each question is parsed into a News object and kept
 * in a list that the background task fills and the adapter reads. The adapter is attached and the
 * first load starts in onActivityCreated, after onCreateView has built the views. Pull-down runs a
 * new QuestionListTask, and pull-up only stops the refresh indicator.
 */
package com.sq.cn.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sq.cn.entity.News;
import com.sq.cn.network.XYSHttpClient;
import com.sq.cn.util.Util;
import com.sq.cn.network.Urls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2{

	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	
	private QuestionListAdapter quesListAdapter;
	
	private List<News> quesList;
	
	private InternalBaseActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity=(InternalBaseActivity) getActivity();
		// Built before the views so the adapter never reads a null list.
		quesList=new ArrayList<News>();
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_question, container, false);
		pullToRefreshListView=(PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		listView=pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(this);
		
		quesListAdapter=new QuestionListAdapter();
		
		listView.setOnItemClickListener(onItemClickListener);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set here, after onCreateView has created listView, and then the first load starts.
		listView.setAdapter(quesListAdapter);
		loadNewsData();
	}
	
	private void loadNewsData(){
		// The loading dialog appears only for this first load; each task run cancels it when done.
		activity.loading("", getString(R.string.data_loading_text));
		new QuestionListTask().execute();
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A new task is needed for each load, since an AsyncTask instance runs only once.
		new QuestionListTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// There is no paging, so the pull-up refresh is ended at once.
		pullToRefreshListView.onRefreshComplete();
	}
	
	private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long location) {
			// Subtracts one for the header row at position 0 of the pull-to-refresh list, so
			// tapping row 1 opens quesList index 0.
			News news=quesList.get(position-1);
			Intent intent=new Intent(activity, LookQuestionActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("news", news);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	};
	
	private class QuestionListTask extends AsyncTask<Void, Void, String>{

		@Override
		protected String doInBackground(Void... arg0) {
			List<NameValuePair> listp=new ArrayList<NameValuePair>();
			// Sends no parameters; the server returns the full question list.
			return XYSHttpClient.getContentFormPost(Urls.URL_QUESTION_LISTS, listp);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				JSONObject jsonObject=new JSONObject(result);
				// Without "Rows" the list keeps its previous contents; with it, the list is
				// cleared and rebuilt in response order.
				if(!jsonObject.isNull("Rows")){
					quesList.clear();
					JSONArray listObject=jsonObject.getJSONArray("Rows");
					for(int i=0;i<listObject.length();++i){
						JSONObject newsObject=listObject.getJSONObject(i);
						News news=new News();
						// A missing key makes getString throw, ending the loop with only the rows
						// parsed so far in quesList.
						String id=newsObject.getString("id");
						// The "remark1" field holds the value shown as the creation time.
						String createTime=newsObject.getString("remark1");
						String name=newsObject.getString("name");
						String details=newsObject.getString("details");
						news.setId(id);
						news.setCreatetime(createTime);
						news.setDetails(details);
						news.setName(name);
						quesList.add(news);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}finally{
				// Runs whether or not parsing succeeded, so the list redraws, the dialog closes
				// and the pull animation stops after every load.
				quesListAdapter.notifyDataSetChanged();
				activity.canceloading();
				pullToRefreshListView.onRefreshComplete();
			}
		}
	}
	
	
	private class QuestionListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return quesList.size();
		}

		@Override
		public Object getItem(int position) {
			return quesList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// No stable id exists, so the position serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			News news=quesList.get(position);
			ViewHolder viewHolder;
			// Inflates and fills a holder only for new rows; recycled rows get their holder back
			// from the tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView=LayoutInflater.from(activity).inflate(R.layout.news_list_item, null);
				viewHolder.news_name=(TextView) convertView.findViewById(R.id.news_name);
				viewHolder.news_content=(TextView) convertView.findViewById(R.id.news_content);
				viewHolder.news_create_time=(TextView) convertView.findViewById(R.id.news_create_time);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.news_name.setText(news.getName());
			// The question text is shown as a plain-text preview produced by Util.flattenHTML.
			viewHolder.news_content.setText(Util.flattenHTML(news.getDetails()));
			String  createTime=news.getCreatetime();
			// Cuts the last three characters from the time, e.g. "12:30:45" gives "12:30"; a value
			// shorter than three characters makes substring throw.
			viewHolder.news_create_time.setText(createTime.substring(0,createTime.length()-3));
			return convertView;
		}
	}
	
	/**
	 * Holds a row's TextViews so recycled rows skip the findViewById lookups.
	 */
	private static class ViewHolder {
		private TextView news_name;
		private TextView news_content;
		private TextView news_create_time;
	}
}
