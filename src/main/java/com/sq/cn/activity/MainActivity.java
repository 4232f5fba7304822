/*
 * Shows a four-tab home screen and, on the first launch for a user, fills the local car table from
 * a downloaded data package. onCreate builds the tab bar, opens the first tab and counts the cars
 * stored under the current uid; if there are none, downloadData shows a loading dialog and starts
 * a DownloadThread that reports back through dlHandler. On a status of 1 the handler starts
 * SaveDataTask, which unzips the archive and parses the XML it contains on a background thread. It
 * then closes the dialog on the UI thread. Parsed cars are buffered in carList and written in
 * batches of 50 through ucDbHelper, and the package version is stored in shared preferences only
 * after every item has been read.
 */
package com.sq.cn.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sq.cn.android.XppApplication;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;
import com.sq.cn.service.DownloadFileService;
import com.sq.cn.service.DownloadThread;
import com.sq.cn.util.Constants;
import com.sq.cn.util.Util;
import com.sq.cn.network.Urls;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Tab switching keeps each fragment alive once created and only toggles its visibility, so a tab's
 * state survives moving between tabs; the download and parse steps share carList and ucDbHelper
 * with the fragments' host lifecycle.
 */
public class MainActivity extends InternalBaseActivity{

	/**
	 * Set in initView and used by setTabSelection to begin each transaction, so initView must run
	 * before the first tab is selected.
	 */
	private FragmentManager fragmentManager;
	
	/**
	 * Never assigned in this class, so it stays null; initView passes it to hideFragments while
	 * all four fragments are still null, which means no method is called on it.
	 */
	private FragmentTransaction fragmentTrans;
	
	/**
	 * The four bottom tab labels; each carries a top compound drawable and a text colour that
	 * onClickListener swaps between the selected and default look.
	 */
	private TextView findTV,newsTV,cjwtTV,setTV;
	
	private Fragment[] fragments;
	
	/**
	 * Each of the four tab fragments is created lazily on its first selection and reused
	 * afterwards; a null value means that tab has never been opened.
	 */
	private FindFragment findFragment;
	
	private NewsFragment newsFragment;
	
	private QuestionFragment questionFragment;
	
	private SettingFragment setFragment;
	
	/**
	 * Created in onCreate and used both for the startup count and for the batched inserts in
	 * parseXML, so parseXML must not run before onCreate has set it.
	 */
	private UserCarDbHelper ucDbHelper;
	
	/**
	 * Number of cars stored for the current uid at startup; zero is the only value that triggers
	 * the package download.
	 */
	private int car_count = 0;
	
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
	 * the first press is always more than 2000 ms after it.
	 */
	private long temptime;
	
	/**
	 * Buffer of parsed cars waiting to be inserted; parseXML clears it after every full batch of
	 * 50 and flushes any remainder after the loop.
	 */
	private  List<Car> carList = new ArrayList<Car>();
	/** 下载处理 Handler */
	private Handler dlHandler = new Handler(){

		// Built without an explicit Looper during field initialisation on the main thread, so
		// messages from DownloadThread are handled on the UI thread, where starting an AsyncTask
		// and closing the dialog are allowed.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a status of exactly 1 counts as success; a missing key reads as the default 0,
			// and that or any other value just closes the loading dialog without unzipping or
			// parsing.
			if(msg.getData().getInt("status",0) == 1){
				new SaveDataTask().execute();
			}else{
				canceloading();
			}
		}
		
		
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// initView must come before setTabSelection because it assigns fragmentManager and the tab
		// TextViews that the selection and highlighting below rely on.
		this.initView();
		initHead(this.getString(R.string.tab_find_text),View.INVISIBLE);
		// Index 0 opens the find tab on launch; the two lines after it give that tab the selected
		// drawable and colour by hand because no click has happened yet to do it.
		this.setTabSelection(0);
		findTV.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.drawable.find), null, null);
		findTV.setTextColor(this.getResources().getColor(R.color.tab_select_text_color));
		// The helper has to exist before countCar is called and before any download result can
		// reach parseXML.
		ucDbHelper = new UserCarDbHelper(this);
		car_count = this.ucDbHelper.countCar(XppApplication.helper.getUid());
		// A user who already has cars stored skips the download entirely; for example, a count of
		// 120 leaves the screen ready with no loading dialog.
		if(car_count == 0){
			this.downloadData();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	/**
	 * Allocates the four-slot fragment array, fetches the support fragment manager and wires every
	 * tab label to the one shared click listener that tells tabs apart by view id.
	 */
	private void initView(){
		fragments = new Fragment[4];
		fragmentManager = this.getSupportFragmentManager();
		// At this point no fragment has been created, so every null check in hideFragments fails
		// and the null transaction is never touched.
		hideFragments(fragmentTrans);
		findTV = (TextView) this.findViewById(R.id.find_btn);
		newsTV = (TextView) this.findViewById(R.id.news_btn);
		cjwtTV = (TextView) this.findViewById(R.id.cjwt_btn);
		setTV = (TextView) this.findViewById(R.id.setting_btn);
		findTV.setOnClickListener(onClickListener);
		newsTV.setOnClickListener(onClickListener);
		cjwtTV.setOnClickListener(onClickListener);
		setTV.setOnClickListener(onClickListener);
	}
	
	
	/**
	 * Hides every tab fragment that has already been created, skipping null ones, so that exactly
	 * one fragment is visible after the caller shows or adds its own; the caller still has to
	 * commit the transaction.
	 */
	private void hideFragments(FragmentTransaction fragmentTrans){
		if (findFragment != null) {
			fragmentTrans.hide(findFragment);
		}
		if (newsFragment != null) {
			fragmentTrans.hide(newsFragment);
		}
		if (questionFragment != null) {
			fragmentTrans.hide(questionFragment);
		}
		if (setFragment != null) {
			fragmentTrans.hide(setFragment);
		}
	}
	
	
	/**
	 * Resets all four tabs to their unselected drawables and the default text colour, then
	 * highlights only the tab whose id matches the clicked view, sets the header title and
	 * switches the visible fragment.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			findTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.find_1), null, null);
			newsTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.news_1), null, null);
			cjwtTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.cjwt_1), null, null);
			setTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.setting_1), null, null);
			findTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_default_text_color));
			newsTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_default_text_color));
			cjwtTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_default_text_color));
			setTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_default_text_color));
			// Each branch pairs a view id with a fragment index: find_btn is 0, news_btn 1,
			// cjwt_btn 2 and setting_btn 3; an id matching none of them leaves every tab in its
			// unselected look.
			if (view.getId() == R.id.find_btn) {
				findTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.find), null, null);
				findTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_select_text_color));
				headerView.setTitleText(MainActivity.this.getString(R.string.tab_find_text));
				setTabSelection(0);
			}
			else if (view.getId() == R.id.news_btn) {
				newsTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.news), null, null);
				newsTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_select_text_color));
				headerView.setTitleText(MainActivity.this.getString(R.string.tab_news_text));
				setTabSelection(1);
			}
			else if (view.getId() == R.id.cjwt_btn) {
				cjwtTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.cjwt), null, null);
				cjwtTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_select_text_color));
				headerView.setTitleText(MainActivity.this.getString(R.string.tab_question_text));
				setTabSelection(2);
			}
			else if (view.getId() == R.id.setting_btn) {
				setTV.setCompoundDrawablesWithIntrinsicBounds(null, MainActivity.this.getResources().getDrawable(R.drawable.setting), null, null);
				setTV.setTextColor(MainActivity.this.getResources().getColor(R.color.tab_select_text_color));
				headerView.setTitleText(MainActivity.this.getString(R.string.tab_setting_text));
				setTabSelection(3);
			}
		}
	};
	
	
	/**
	 * Shows the fragment for index 0 to 3 in R.id.content, using a fresh transaction each time: it
	 * hides all existing fragments, then adds the chosen one on first use or shows it when it
	 * already exists.
	 */
	private void setTabSelection(int index){
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		hideFragments(fragmentTransaction);
		switch (index) {
		case 0:
			// Adding only on first use keeps one instance per tab; adding a new instance on every
			// click would stack duplicate fragments in the container.
			if (findFragment == null) {
				findFragment = new FindFragment();
				fragmentTransaction.add(R.id.content, findFragment);
			} else {
				fragmentTransaction.show(findFragment);
			}
			// Each case commits its own transaction; for example, selecting 1 after 0 hides
			// findFragment and adds newsFragment in a single commit.
			fragmentTransaction.commit();
			break;
		case 1:

			if (newsFragment == null) {
				newsFragment = new NewsFragment();
				fragmentTransaction.add(R.id.content, newsFragment);
			} else {
				fragmentTransaction.show(newsFragment);
			}
			fragmentTransaction.commit();
			break;
		case 2:
			if (questionFragment == null) {
				questionFragment = new QuestionFragment();
				fragmentTransaction.add(R.id.content, questionFragment);
			} else {
				fragmentTransaction.show(questionFragment);
			}
			fragmentTransaction.commit();
			break;
		case 3:
			if (setFragment == null) {
				setFragment = new SettingFragment();
				fragmentTransaction.add(R.id.content, setFragment);
			} else {
				fragmentTransaction.show(setFragment);
			}
			fragmentTransaction.commit();
			break;
		// An index outside 0 to 3 begins a transaction that is never committed, so the hide calls
		// made above have no effect.
		default:
			break;
		}
	}
	
	
	/**
	 * Shows a dialog that cannot be cancelled and starts the network download; the dialog stays up
	 * until dlHandler or SaveDataTask calls canceloading.
	 */
	private void downloadData(){
		loading("", "正在下载数据包", false);
		// The thread gets dlHandler so it can report its result back to the UI thread instead of
		// touching views itself.
		new DownloadThread(Urls.URL_DOWN_PACKAGE,dlHandler).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles only the press of the back key; other keys and the key release fall through to
		// the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
			// Two back presses less than 2000 ms apart exit; for example, presses at t=10000 and
			// t=11500 exit, while a second press at t=12500 only shows the hint again and restarts
			// the window.
			if(System.currentTimeMillis() - temptime > 2000) {
				Toast toast = Toast.makeText(this, "再按一次退出应用",
					Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.BOTTOM, 0, 0);
				toast.show();
				// The timestamp is taken only when the hint is shown, so the window always runs
				// from the last hint and not from the last press.
				temptime = System.currentTimeMillis();
			} else {
				exit();
			}
			// Returning true consumes the back press, so the activity is never finished by the
			// default back behaviour; exit() is the only way out through this key.
			return true;
		}
		// Any key other than a back press keeps its default behaviour.
		return super.onKeyDown(keyCode, event);
	}
	
	
	/** ServiceConnection连接 */
	private ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		/* 当通过调用Context.bindService()方法成功连接后当前所执行的一个回调方法 */
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			// The cast only holds when the binder is the one returned by DownloadFileService in
			// this process; it then starts the file download as soon as the connection is made.
			DownloadFileService.MyBinder binder = (DownloadFileService.MyBinder) service;
			DownloadFileService dlService = binder.getService();
			dlService.startDownloadFile();
		}
	};
	
	
	/**
	 * 绑定获取离线数据服务
	 */
	private void bindDownloadService() {
		// BIND_AUTO_CREATE creates the service if it is not already running, so a single bind call
		// is enough to trigger onServiceConnected and the download it starts.
		Intent intent = new Intent(this, DownloadFileService.class);
		this.bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
	
	
	/**
	 * Extracts the package that DownloadThread saved as data_package.zip under
	 * Constants.DOWNLOAD_DIR; SaveDataTask calls it before parseXML, which needs the extracted
	 * sq.xml.
	 */
	private void unzip(){
		Util.unzip(Constants.DOWNLOAD_DIR + "data_package.zip");
	}
	
	
	/**
	 * Reads sq.xml from Constants.IMAGE_DIR as UTF-8 and turns each item element into a Car for
	 * the current uid. The cars are inserted in batches of 50, and the UploadVerson_id value is
	 * stored as the current data version only once every item has been read.
	 */
	private void parseXML(){
		String path = Constants.IMAGE_DIR + "sq.xml";
		File xmlFile = new File(path);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		
		try {			
			@SuppressWarnings("resource")
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile),"utf-8"));
			InputSource inputStream = new InputSource();
			inputStream.setCharacterStream(br);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// A missing file surfaces here or on the line above as an IOException and malformed
			// XML as a SAXException; both are only printed, so nothing is inserted and no version
			// is saved.
			Document document = builder.parse(inputStream);
			document.normalize();
            Element root = document.getDocumentElement();
            // Only the first UploadVersons element is read and it must exist; its UploadVerson_id
            // text becomes the version string saved at the end.
            NodeList UploadVersons = root.getElementsByTagName("UploadVersons");
            Element UploadVersonsItem = (Element) UploadVersons.item(0);
            String uploadVerson_id = UploadVersonsItem.getElementsByTagName("UploadVerson_id").item(0).getFirstChild().getNodeValue();
            // getElementsByTagName searches the whole subtree, so every element named item
            // anywhere under the root is treated as one car.
            NodeList nodes = root.getElementsByTagName("item");
            for (int i = 0; i < nodes.getLength(); i++) {
                Car car = new Car();
                Element element = (Element) nodes.item(i);
                // item_id is read without a null check, so every item needs a non-empty item_id;
                // the optional fields below may be empty.
                String item_id = element.getElementsByTagName("item_id").item(0).getFirstChild().getNodeValue();
                car.setItem_id(item_id);
                // Each field follows the same pattern: the tag itself has to be present in the
                // item, and the null check only skips a tag with no text child, which leaves that
                // Car field at its default.
                if(element.getElementsByTagName("item_name").item(0).getFirstChild() != null){
                	String item_name = element.getElementsByTagName("item_name").item(0).getFirstChild().getNodeValue();
                	car.setItem_name(item_name);
                }
                if(element.getElementsByTagName("item_seriesname").item(0).getFirstChild() != null){
                	String item_seriesname = element.getElementsByTagName("item_seriesname").item(0).getFirstChild().getNodeValue();
                	car.setItem_seriesname(item_seriesname);
                }
                if(element.getElementsByTagName("item_emission").item(0).getFirstChild() != null){
                	String item_emission = element.getElementsByTagName("item_emission").item(0).getFirstChild().getNodeValue();
                	car.setItem_emission(item_emission);
                }
                if(element.getElementsByTagName("item_models").item(0).getFirstChild() != null){
                	String item_models = element.getElementsByTagName("item_models").item(0).getFirstChild().getNodeValue();
                	car.setItem_models(item_models);
                }
                if(element.getElementsByTagName("item_quality").item(0).getFirstChild() != null){
                	String item_quality = element.getElementsByTagName("item_quality").item(0).getFirstChild().getNodeValue();
                	car.setItem_quality(item_quality);
                }
                if(element.getElementsByTagName("item_series").item(0).getFirstChild() != null){
                	String item_series = element.getElementsByTagName("item_series").item(0).getFirstChild().getNodeValue();
                	car.setItem_series(item_series);
                }
                if(element.getElementsByTagName("item_species").item(0).getFirstChild() != null){
                	String item_species = element.getElementsByTagName("item_species").item(0).getFirstChild().getNodeValue();
                	car.setItem_species(item_species);
                }
                if(element.getElementsByTagName("item_drive").item(0).getFirstChild() != null){
                	String item_drive = element.getElementsByTagName("item_drive").item(0).getFirstChild().getNodeValue();
                	car.setItem_drive(item_drive);
                }
                if(element.getElementsByTagName("item_engine").item(0).getFirstChild() != null){
                	String item_engine = element.getElementsByTagName("item_engine").item(0).getFirstChild().getNodeValue();
                	car.setItem_engine(item_engine);
                }
                if(element.getElementsByTagName("item_imgurl").item(0).getFirstChild() != null){
                	String item_imgurl = element.getElementsByTagName("item_imgurl").item(0).getFirstChild().getNodeValue();
                	car.setItem_imgurl(item_imgurl);
                }
                if(element.getElementsByTagName("item_configuration").item(0).getFirstChild() != null){
                	String item_configuration = element.getElementsByTagName("item_configuration").item(0).getFirstChild().getNodeValue();
                	car.setItem_configuration(item_configuration);
                }
                if(element.getElementsByTagName("item_isrecommend").item(0).getFirstChild() != null){
                	String item_isrecommend = element.getElementsByTagName("item_isrecommend").item(0).getFirstChild().getNodeValue();
                	car.setItem_isrecommend(item_isrecommend);
                }
                if(element.getElementsByTagName("item_internalmodel").item(0).getFirstChild() != null){
                	String item_internalmodel = element.getElementsByTagName("item_internalmodel").item(0).getFirstChild().getNodeValue();
                	car.setItem_internalmodel(item_internalmodel);
                }
                if(element.getElementsByTagName("item_cab").item(0).getFirstChild() != null){
                	String item_cab = element.getElementsByTagName("item_cab").item(0).getFirstChild().getNodeValue();
                	car.setItem_cab(item_cab);
                }
                if(element.getElementsByTagName("item_enginemodel").item(0).getFirstChild() != null){
                	String item_enginemodel = element.getElementsByTagName("item_enginemodel").item(0).getFirstChild().getNodeValue();
                	car.setItem_enginemodel(item_enginemodel);
                }
                if(element.getElementsByTagName("item_enginepower").item(0).getFirstChild() != null){
                	String item_enginepower = element.getElementsByTagName("item_enginepower").item(0).getFirstChild().getNodeValue();
                	car.setItem_enginepower(item_enginepower);
                }
                if(element.getElementsByTagName("item_engineFIS").item(0).getFirstChild() != null){
                	String item_engineFIS = element.getElementsByTagName("item_engineFIS").item(0).getFirstChild().getNodeValue();
                	car.setItem_engineFIS(item_engineFIS);
                }
                if(element.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild() != null){
                	String item_enginedisplacement = element.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild().getNodeValue();
                	car.setItem_enginedisplacement(item_enginedisplacement);
                }
                if(element.getElementsByTagName("item_transmission").item(0).getFirstChild() != null){
                	String item_transmission = element.getElementsByTagName("item_transmission").item(0).getFirstChild().getNodeValue();
                	car.setItem_transmission(item_transmission);
                }
                if(element.getElementsByTagName("item_frontaxle").item(0).getFirstChild() != null){
                	String item_frontaxle = element.getElementsByTagName("item_frontaxle").item(0).getFirstChild().getNodeValue();
                	car.setItem_frontaxle(item_frontaxle);
                }
                if(element.getElementsByTagName("item_axleratio").item(0).getFirstChild() != null){
                	String item_axleratio = element.getElementsByTagName("item_axleratio").item(0).getFirstChild().getNodeValue();
                	car.setItem_axleratio(item_axleratio);
                }
                if(element.getElementsByTagName("item_frame").item(0).getFirstChild() != null){
                	String item_frame = element.getElementsByTagName("item_frame").item(0).getFirstChild().getNodeValue();
                	car.setItem_frame(item_frame);
                }
                if(element.getElementsByTagName("item_wheelbase").item(0).getFirstChild() != null){
                	String item_wheelbase = element.getElementsByTagName("item_wheelbase").item(0).getFirstChild().getNodeValue();
                	car.setItem_wheelbase(item_wheelbase);
                }
                if(element.getElementsByTagName("item_tank").item(0).getFirstChild() != null){
                	String item_tank = element.getElementsByTagName("item_tank").item(0).getFirstChild().getNodeValue();
                	car.setItem_tank(item_tank);
                }
                if(element.getElementsByTagName("item_tire").item(0).getFirstChild() != null){
                	String item_tire = element.getElementsByTagName("item_tire").item(0).getFirstChild().getNodeValue();
                	car.setItem_tire(item_tire);
                }
                if(element.getElementsByTagName("item_saddle").item(0).getFirstChild() != null){
                	String item_saddle = element.getElementsByTagName("item_saddle").item(0).getFirstChild().getNodeValue();
                	car.setItem_saddle(item_saddle);
                }
                if(element.getElementsByTagName("item_suspension").item(0).getFirstChild() != null){
                	String item_suspension = element.getElementsByTagName("item_suspension").item(0).getFirstChild().getNodeValue();
                	car.setItem_suspension(item_suspension);
                }
                if(element.getElementsByTagName("item_prices").item(0).getFirstChild() != null){
                	String item_prices = element.getElementsByTagName("item_prices").item(0).getFirstChild().getNodeValue();
                	car.setItem_prices(item_prices);
                }
                if(element.getElementsByTagName("item_chassisprice").item(0).getFirstChild() != null){
                	String item_chassisprice = element.getElementsByTagName("item_chassisprice").item(0).getFirstChild().getNodeValue();
                	car.setItem_chassisprice(item_chassisprice);
                }
                if(element.getElementsByTagName("item_noticetype").item(0).getFirstChild() != null){
                	String item_noticetype = element.getElementsByTagName("item_noticetype").item(0).getFirstChild().getNodeValue();
                	car.setItem_noticetype(item_noticetype);
                }
                if(element.getElementsByTagName("item_trailorquality").item(0).getFirstChild() != null){
                	String item_trailorquality = element.getElementsByTagName("item_trailorquality").item(0).getFirstChild().getNodeValue();
                	car.setItem_trailorquality(item_trailorquality);
                }
                if(element.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild() != null){
                	String item_fuelannouncement = element.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild().getNodeValue();
                	car.setItem_fuelannouncement(item_fuelannouncement);
                }
                if(element.getElementsByTagName("item_optionalconfig").item(0).getFirstChild() != null){
                	String item_optionalconfig = element.getElementsByTagName("item_optionalconfig").item(0).getFirstChild().getNodeValue();
                	car.setItem_optionalconfig(item_optionalconfig);
                }
                if(element.getElementsByTagName("item_transporttype").item(0).getFirstChild() != null){
                	String item_transporttype = element.getElementsByTagName("item_transporttype").item(0).getFirstChild().getNodeValue();
                	car.setItem_transporttype(item_transporttype);
                }
                if(element.getElementsByTagName("item_useroad").item(0).getFirstChild() != null){
                	String item_useroad = element.getElementsByTagName("item_useroad").item(0).getFirstChild().getNodeValue();
                	car.setItem_useroad(item_useroad);
                }
                if(element.getElementsByTagName("item_economicspeed").item(0).getFirstChild() != null){
                	String item_economicspeed = element.getElementsByTagName("item_economicspeed").item(0).getFirstChild().getNodeValue();
                	car.setItem_economicspeed(item_economicspeed);
                }
                if(element.getElementsByTagName("item_weight").item(0).getFirstChild() != null){
                	String item_weight = element.getElementsByTagName("item_weight").item(0).getFirstChild().getNodeValue();
                	car.setItem_weight(item_weight);
                }
                if(element.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild() != null){
                	String item_auxiliarybrake = element.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild().getNodeValue();
                	car.setItem_auxiliarybrake(item_auxiliarybrake);
                }
                if(element.getElementsByTagName("item_mixingvolume").item(0).getFirstChild() != null){
                	String item_mixingvolume = element.getElementsByTagName("item_mixingvolume").item(0).getFirstChild().getNodeValue();
                	car.setItem_mixingvolume(item_mixingvolume);
                }
                if(element.getElementsByTagName("item_tankvolume").item(0).getFirstChild() != null){
                	String item_tankvolume = element.getElementsByTagName("item_tankvolume").item(0).getFirstChild().getNodeValue();
                	car.setItem_tankvolume(item_tankvolume);
                }
                if(element.getElementsByTagName("item_loads").item(0).getFirstChild() != null){
                	String item_loads = element.getElementsByTagName("item_loads").item(0).getFirstChild().getNodeValue();
                	car.setItem_loads(item_loads);
                }
                if(element.getElementsByTagName("item_longcar").item(0).getFirstChild() != null){
                	String item_longcar = element.getElementsByTagName("item_longcar").item(0).getFirstChild().getNodeValue();
                	car.setItem_longcar(item_longcar);
                }
                if(element.getElementsByTagName("item_btradius").item(0).getFirstChild() != null){
                	String item_btradius = element.getElementsByTagName("item_btradius").item(0).getFirstChild().getNodeValue();
                	car.setItem_btradius(item_btradius);
                }
                if(element.getElementsByTagName("item_atradius").item(0).getFirstChild() != null){
                	String item_atradius = element.getElementsByTagName("item_atradius").item(0).getFirstChild().getNodeValue();
                	car.setItem_atradius(item_atradius);
                }
                if(element.getElementsByTagName("item_fuelbottle").item(0).getFirstChild() != null){
                	String item_fuelbottle = element.getElementsByTagName("item_fuelbottle").item(0).getFirstChild().getNodeValue();
                	car.setItem_fuelbottle(item_fuelbottle);
                }
                if(element.getElementsByTagName("item_saddlehight").item(0).getFirstChild() != null){
                	String item_saddlehight = element.getElementsByTagName("item_saddlehight").item(0).getFirstChild().getNodeValue();
                	car.setItem_saddlehight(item_saddlehight);
                }
                if(element.getElementsByTagName("item_modeldescription").item(0).getFirstChild() != null){
                	String item_modeldescription = element.getElementsByTagName("item_modeldescription").item(0).getFirstChild().getNodeValue();
                	car.setItem_modeldescription(item_modeldescription);
                }
                if(element.getElementsByTagName("item_servicepolicy").item(0).getFirstChild() != null){
                	String item_servicepolicy = element.getElementsByTagName("item_servicepolicy").item(0).getFirstChild().getNodeValue();
                	car.setItem_servicepolicy(item_servicepolicy);
                }
                if(element.getElementsByTagName("item_servicepolicy").item(0).getFirstChild() != null){
                	String item_servicepolicy = element.getElementsByTagName("item_servicepolicy").item(0).getFirstChild().getNodeValue();
                	car.setItem_servicepolicy(item_servicepolicy);
                }
                if(element.getElementsByTagName("item_financialpolicy").item(0).getFirstChild() != null){
                	String item_financialpolicy = element.getElementsByTagName("item_financialpolicy").item(0).getFirstChild().getNodeValue();
                	car.setItem_financialpolicy(item_financialpolicy);
                }
                if(element.getElementsByTagName("item_color").item(0).getFirstChild() != null){
                	String item_color = element.getElementsByTagName("item_color").item(0).getFirstChild().getNodeValue();
                	car.setItem_color(item_color);
                }
                if(element.getElementsByTagName("item_rearframe").item(0).getFirstChild() != null){
                	String item_rearframe = element.getElementsByTagName("item_rearframe").item(0).getFirstChild().getNodeValue();
                	car.setItem_rearframe(item_rearframe);
                }
                if(element.getElementsByTagName("item_containersize").item(0).getFirstChild() != null){
                	String item_containersize = element.getElementsByTagName("item_containersize").item(0).getFirstChild().getNodeValue();
                	car.setItem_containersize(item_containersize);
                }
                if(element.getElementsByTagName("item_standardmileage").item(0).getFirstChild() != null){
                	String item_standardmileage = element.getElementsByTagName("item_standardmileage").item(0).getFirstChild().getNodeValue();
                	car.setItem_standardmileage(item_standardmileage);
                }
                if(element.getElementsByTagName("item_optionalmileage").item(0).getFirstChild() != null){
                	String item_optionalmileage = element.getElementsByTagName("item_optionalmileage").item(0).getFirstChild().getNodeValue();
                	car.setItem_optionalmileage(item_optionalmileage);
                }
                if(element.getElementsByTagName("item_chassisappearance").item(0).getFirstChild() != null){
                	String item_chassisappearance = element.getElementsByTagName("item_chassisappearance").item(0).getFirstChild().getNodeValue();
                	car.setItem_chassisappearance(item_chassisappearance);
                }
                if(element.getElementsByTagName("item_actualtankvolume").item(0).getFirstChild() != null){
                	String item_actualtankvolume = element.getElementsByTagName("item_actualtankvolume").item(0).getFirstChild().getNodeValue();
                	car.setItem_actualtankvolume(item_actualtankvolume);
                }
                if(element.getElementsByTagName("item_rearaxle").item(0).getFirstChild() != null){
                	String item_rearaxle = element.getElementsByTagName("item_rearaxle").item(0).getFirstChild().getNodeValue();
                	car.setItem_rearaxle(item_rearaxle);
                }
                // Every car is stamped with the uid of the current user, the same uid onCreate
                // counts by, so the next launch finds these rows and skips the download.
                car.setUid(XppApplication.helper.getUid());
                carList.add(car);
                // Flushes once the buffer reaches a multiple of 50 and then clears it, so the
                // buffer never holds more than 50 cars; with 120 items, inserts happen at the 50th
                // and 100th item.
                if(carList.size() > 0 && carList.size() % 50 == 0){
                	this.ucDbHelper.insertCars(carList);
                	carList.clear();
                }
            }
            // Because the buffer is cleared at each multiple of 50, a non-empty buffer here always
            // holds 1 to 49 cars; in the 120-item case the last 20 are inserted here, and with
            // exactly 100 items nothing is left.
            if(carList.size() > 0 && carList.size() % 50 != 0){
            	this.ucDbHelper.insertCars(carList);
            }
            // The version is written only after all inserts succeed, so an exception part way
            // through can leave some batches in the database with no version saved.
            SharedPreferences sp = this.getSharedPreferences("XPP_SQ", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("user.current_data_version", uploadVerson_id).commit();		            	
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the unzip, the XML parse and the database inserts off the UI thread; it is started
	 * from dlHandler on the UI thread, which AsyncTask.execute requires.
	 */
	private class SaveDataTask extends AsyncTask<Void,Void,Void>{

		@Override
		protected Void doInBackground(Void... params) {
			MainActivity.this.unzip();
			MainActivity.this.parseXML();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			MainActivity.this.canceloading();
		}
		
	}
}
