/*
 * Downloads a zipped data package, extracts it and loads the car records from its XML into the
 * local database. A client binds, gets the service from MyBinder.getService() and calls
 * startDownloadFile(). A DownloadThread then fetches the package and posts a status message back
 * to dlHandler. On status 1 the handler starts SaveDataTask, which runs unzip() and then
 * parseXML() off the main thread. parseXML() builds one Car per item element, tags it with the
 * current uid, and writes the cars through UserCarDbHelper in batches collected in the shared
 * carList.
 */
package com.sq.cn.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.sq.cn.android.XppApplication;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;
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

public class DownloadFileService extends Service{

	/**
	 * Single binder handed to every client; it holds no state of its own, only a way back to this
	 * service instance.
	 */
	private final IBinder binder = new MyBinder();
	
	/**
	 * Buffer of parsed cars waiting to be inserted. parseXML() empties it after each insert, so it
	 * holds at most 49 cars between batches and is empty once a parse finishes without an
	 * exception.
	 */
	private List<Car> carList = new ArrayList<Car>();
	/**
	 * Database helper built with the service as its context; parseXML() is its only user here and
	 * calls insertCars once per batch.
	 */
	private UserCarDbHelper ucDBCarDBHelper = new UserCarDbHelper(this);
	
	private Notification updateNotification;
	private NotificationManager updateNotificationMgr;
	
	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the service
	 * and handles the download result there. The slow unzip and parse work is therefore handed to
	 * SaveDataTask rather than done inside handleMessage.
	 */
	private Handler dlHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A message without a status key reads as 0, the same as a failed download, so only an
			// explicit 1 from DownloadThread starts the import.
			int status = msg.getData().getInt("status", 0);
			
			if(status == 1){
				// A new task is needed for every finished download because an AsyncTask instance
				// can be executed only once.
				new SaveDataTask().execute();
			}
			
		}
	};
	
	/**
	 * Local binder that gives bound clients the service object itself, so they call
	 * startDownloadFile() directly within the same process.
	 */
	public class MyBinder extends Binder{
		
		public DownloadFileService getService(){
			return DownloadFileService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every bind receives the same binder instance.
		return binder;
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
	}
	/**
	 * Keeps the Service default of false, so onRebind is not called when clients bind again.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		
		return super.onUnbind(intent);
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
	
		super.onStart(intent, startId);
	}
	
	/**
	 * Starts the download on a new thread on every call and returns at once; the result arrives
	 * later as a message to dlHandler.
	 */
	public void startDownloadFile(){
		new DownloadThread(Urls.URL_DOWN_PACKAGE, dlHandler).start();
	}
	
	/** 解压、解析和入库在后台进行 */
	private class SaveDataTask extends AsyncTask<Void, Void, Void>{
		/**
		 * parseXML() runs only after unzip() has returned, on the same worker thread. Both steps
		 * report errors only by printing stack traces, so the task returns null whatever happens
		 * and nothing is posted back when they finish.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			unzip();
			parseXML();
			return null;
		}
	}
	
	/**
	 * Extracts the archive that DownloadThread saved. Because the name data_package.zip is fixed,
	 * the download URL's last path segment must be that name for the file to be found.
	 */
	private void unzip(){
		Util.unzip(Constants.DOWNLOAD_DIR + "data_package.zip");
	}
	
	//访问了自己写的一个压缩包的解压方法
	
	private void parseXML(){
		// Reads every item element of sq.xml under IMAGE_DIR and copies the text of its child
		// elements into Car objects. Each item must contain every child tag read below, because
		// item(0) on a missing tag returns null. The next call then throws a NullPointerException,
		// which escapes this method.
		String filePath = Constants.IMAGE_DIR + "sq.xml";
		File xmlFile = new File(filePath);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Entity references are kept as their own nodes instead of being replaced by their text.
		// An element whose content starts with one therefore has a first child whose
		// getNodeValue() is null.
		factory.setExpandEntityReferences(false);
		BufferedReader br;
		
		try {
			// Characters are decoded with the platform default charset, not the encoding declared
			// in the XML, because the parser is given a character stream rather than bytes.
			br = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile)));
			InputSource inputStream = new InputSource();
			inputStream.setCharacterStream(br);
			
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(inputStream);
			// Merges adjacent text nodes so that getFirstChild() below returns an element's whole
			// text rather than a fragment of it.
			document.normalize();
			Element root = document.getDocumentElement();
			
			// Matches item elements at any depth under the root, in document order.
			NodeList nodes = root.getElementsByTagName("item");
			
			for(int i=0; i<nodes.getLength(); i++){
				Car car = new Car();
				
				Element itemElement = (Element)nodes.item(i);
				
				// item_id is read without a null check, so every item needs a non-empty item_id
				// element; an empty one has no first child and the call throws.
				String item_id = itemElement.getElementsByTagName("item_id").item(0).getFirstChild().getNodeValue();
				car.setItem_id(item_id);
				
				// The remaining fields all follow one pattern. An empty element has no first child
				// and leaves that Car field unset, while a non-empty one sets the field to its
				// first child's text. Only the first element of each name inside the item is used.
				if(itemElement.getElementsByTagName("item_name").item(0).getFirstChild() != null){
					String item_name = itemElement.getElementsByTagName("item_name").item(0).getFirstChild().getNodeValue();
					car.setItem_name(item_name);
				}
				
				if(itemElement.getElementsByTagName("item_imgurl").item(0).getFirstChild() != null){
					String item_imgurl = itemElement.getElementsByTagName("item_imgurl").item(0).getFirstChild().getNodeValue();
					car.setItem_imgurl(item_imgurl);
				}
				if(itemElement.getElementsByTagName("item_configuration").item(0).getFirstChild() != null){
					String item_configuration = itemElement.getElementsByTagName("item_configuration").item(0).getFirstChild().getNodeValue();
					car.setItem_configuration(item_configuration);
				}
				if(itemElement.getElementsByTagName("item_isrecommend").item(0).getFirstChild() != null){
					String item_isrecommend = itemElement.getElementsByTagName("item_isrecommend").item(0).getFirstChild().getNodeValue();
					car.setItem_isrecommend(item_isrecommend);
				}
				if(itemElement.getElementsByTagName("item_drive").item(0).getFirstChild() != null){
					String item_drive = itemElement.getElementsByTagName("item_drive").item(0).getFirstChild().getNodeValue();
					car.setItem_drive(item_drive);
				}
				if(itemElement.getElementsByTagName("item_internalmodel").item(0).getFirstChild() != null){
					String item_internalmodel = itemElement.getElementsByTagName("item_internalmodel").item(0).getFirstChild().getNodeValue();
					car.setItem_internalmodel(item_internalmodel);
				}
				if(itemElement.getElementsByTagName("item_cab").item(0).getFirstChild() != null){
					String item_cab = itemElement.getElementsByTagName("item_cab").item(0).getFirstChild().getNodeValue();
					car.setItem_cab(item_cab);
				}
				if(itemElement.getElementsByTagName("item_enginemodel").item(0).getFirstChild() != null){
					String item_enginemodel = itemElement.getElementsByTagName("item_enginemodel").item(0).getFirstChild().getNodeValue();
					car.setItem_enginemodel(item_enginemodel);
				}
				if(itemElement.getElementsByTagName("item_enginepower").item(0).getFirstChild() != null){
					String item_enginepower = itemElement.getElementsByTagName("item_enginepower").item(0).getFirstChild().getNodeValue();
					car.setItem_enginepower(item_enginepower);
				}
				if(itemElement.getElementsByTagName("item_engineFIS").item(0).getFirstChild() != null){
					String item_engineFIS = itemElement.getElementsByTagName("item_engineFIS").item(0).getFirstChild().getNodeValue();
					car.setItem_engineFIS(item_engineFIS);
				}
				if(itemElement.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild() != null){
					String item_enginedisplacement = itemElement.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild().getNodeValue();
					car.setItem_enginedisplacement(item_enginedisplacement);
				}
				if(itemElement.getElementsByTagName("item_transmission").item(0).getFirstChild() != null){
					String item_transmission = itemElement.getElementsByTagName("item_transmission").item(0).getFirstChild().getNodeValue();
					car.setItem_transmission(item_transmission);
				}
				if(itemElement.getElementsByTagName("item_frontaxle").item(0).getFirstChild() != null){
					String item_frontaxle = itemElement.getElementsByTagName("item_frontaxle").item(0).getFirstChild().getNodeValue();
					car.setItem_frontaxle(item_frontaxle);
				}
				if(itemElement.getElementsByTagName("item_axleratio").item(0).getFirstChild() != null){
					String item_axleratio = itemElement.getElementsByTagName("item_axleratio").item(0).getFirstChild().getNodeValue();
					car.setItem_axleratio(item_axleratio);
				}
				if(itemElement.getElementsByTagName("item_frame").item(0).getFirstChild() != null){
					String item_frame = itemElement.getElementsByTagName("item_frame").item(0).getFirstChild().getNodeValue();
					car.setItem_frame(item_frame);
				}
				if(itemElement.getElementsByTagName("item_wheelbase").item(0).getFirstChild() != null){
					String item_wheelbase = itemElement.getElementsByTagName("item_wheelbase").item(0).getFirstChild().getNodeValue();
					car.setItem_wheelbase(item_wheelbase);
				}
				if(itemElement.getElementsByTagName("item_tank").item(0).getFirstChild() != null){
					String item_tank = itemElement.getElementsByTagName("item_tank").item(0).getFirstChild().getNodeValue();
					car.setItem_tank(item_tank);
				}		
				if(itemElement.getElementsByTagName("item_tire").item(0).getFirstChild() != null){
					String item_tire = itemElement.getElementsByTagName("item_tire").item(0).getFirstChild().getNodeValue();
					car.setItem_tire(item_tire);
				}
				if(itemElement.getElementsByTagName("item_saddle").item(0).getFirstChild() != null){
					String item_saddle = itemElement.getElementsByTagName("item_saddle").item(0).getFirstChild().getNodeValue();
					car.setItem_saddle(item_saddle);
				}
				if(itemElement.getElementsByTagName("item_suspension").item(0).getFirstChild() != null){
					String item_suspension = itemElement.getElementsByTagName("item_suspension").item(0).getFirstChild().getNodeValue();
					car.setItem_suspension(item_suspension);
				}
				if(itemElement.getElementsByTagName("item_prices").item(0).getFirstChild() != null){
					String item_prices = itemElement.getElementsByTagName("item_prices").item(0).getFirstChild().getNodeValue();
					car.setItem_prices(item_prices);
				}
				if(itemElement.getElementsByTagName("item_chassisprice").item(0).getFirstChild() != null){
					String item_chassisprice = itemElement.getElementsByTagName("item_chassisprice").item(0).getFirstChild().getNodeValue();
					car.setItem_chassisprice(item_chassisprice);
				}
				if(itemElement.getElementsByTagName("item_noticetype").item(0).getFirstChild() != null){
					String item_noticetype = itemElement.getElementsByTagName("item_noticetype").item(0).getFirstChild().getNodeValue();
					car.setItem_noticetype(item_noticetype);
				}
				if(itemElement.getElementsByTagName("item_trailorquality").item(0).getFirstChild() != null){
					String item_trailorquality = itemElement.getElementsByTagName("item_trailorquality").item(0).getFirstChild().getNodeValue();
					car.setItem_trailorquality(item_trailorquality);
				}
				if(itemElement.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild() != null){
				String item_fuelannouncement = itemElement.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild().getNodeValue();
				car.setItem_fuelannouncement(item_fuelannouncement);
				}
				if(itemElement.getElementsByTagName("item_optionalconfig").item(0).getFirstChild() != null){
					String item_optionalconfig = itemElement.getElementsByTagName("item_optionalconfig").item(0).getFirstChild().getNodeValue();
					car.setItem_optionalconfig(item_optionalconfig);
				}
				if(itemElement.getElementsByTagName("item_transporttype").item(0).getFirstChild() != null){
					String item_transporttype = itemElement.getElementsByTagName("item_transporttype").item(0).getFirstChild().getNodeValue();
					car.setItem_transporttype(item_transporttype);
				}
				if(itemElement.getElementsByTagName("item_useroad").item(0).getFirstChild() != null){
					String item_useroad = itemElement.getElementsByTagName("item_useroad").item(0).getFirstChild().getNodeValue();
					car.setItem_useroad(item_useroad);
				}
				if(itemElement.getElementsByTagName("item_economicspeed").item(0).getFirstChild() != null){
					String item_economicspeed = itemElement.getElementsByTagName("item_economicspeed").item(0).getFirstChild().getNodeValue();
					car.setItem_economicspeed(item_economicspeed);
				}
				if(itemElement.getElementsByTagName("item_weight").item(0).getFirstChild() != null){
					String item_weight = itemElement.getElementsByTagName("item_weight").item(0).getFirstChild().getNodeValue();
					car.setItem_weight(item_weight);
				}
				if(itemElement.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild() != null){
					String item_auxiliarybrake = itemElement.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild().getNodeValue();
					car.setItem_auxiliarybrake(item_auxiliarybrake);
				}
				if(itemElement.getElementsByTagName("item_mixingvolume").item(0).getFirstChild() != null){
					String item_mixingvolume = itemElement.getElementsByTagName("item_mixingvolume").item(0).getFirstChild().getNodeValue();
					car.setItem_mixingvolume(item_mixingvolume);
				}
				if(itemElement.getElementsByTagName("item_tankvolume").item(0).getFirstChild() != null){
					String item_tankvolume = itemElement.getElementsByTagName("item_tankvolume").item(0).getFirstChild().getNodeValue();
					car.setItem_tankvolume(item_tankvolume);
				}
				if(itemElement.getElementsByTagName("item_loads").item(0).getFirstChild() != null){
					String item_loads = itemElement.getElementsByTagName("item_loads").item(0).getFirstChild().getNodeValue();
					car.setItem_loads(item_loads);
				}
				if(itemElement.getElementsByTagName("item_longcar").item(0).getFirstChild() != null){
					String item_longcar = itemElement.getElementsByTagName("item_longcar").item(0).getFirstChild().getNodeValue();
					car.setItem_longcar(item_longcar);
				}
				// Every car is tagged with the uid current at parse time, read once per item from
				// the application-wide helper.
				car.setUid(XppApplication.helper.getUid());
				carList.add(car);
				// insert in batches of 50
				if(carList.size() > 0){
					// Inserts a full batch as soon as the buffer reaches 50 and then clears it, so
					// the database is called once every 50 items rather than once per car.
					// Example: 120 items give inserts after item 50 and item 100, leaving 20 in
					// carList for the step after the loop.
					if(carList.size() % 50 == 0){
						ucDBCarDBHelper.insertCars(carList);
						carList.clear();
					}
				}
			}
			// Flushes the last partial batch. Since the buffer is cleared at every multiple of 50,
			// it holds 1 to 49 cars here, so the modulo test always passes when the list is
			// non-empty. With exactly 100 items nothing is left over and no extra insert runs.
			if(carList.size() > 0){
				if(carList.size() % 50 !=0){
					ucDBCarDBHelper.insertCars(carList);
					carList.clear();
				}
			}
			
			
		} catch (IOException e) {
			// Failures such as a missing sq.xml or malformed XML are only printed. Cars inserted
			// in earlier batches stay in the database, and any partial batch stays in carList.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		
		
	}
}
