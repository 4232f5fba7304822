/*
 * Downloads a data package, unpacks it and loads its car records into the local database while a
 * blocking progress dialog is shown. showDownloadDialog shows the dialog and starts DownloadThread
 * with mHandler. A reply with status 1 starts SaveDataTask, and any other reply only dismisses the
 * dialog. SaveDataTask runs unzip and then parseXML on one background thread, so parsing starts
 * only after the archive call returns. parseXML builds one Car per item element, writes the cars
 * in batches of 50 through UserCarDbHelper, records the package version in shared preferences and
 * dismisses the dialog on every exit path. showDownloadDialog must run first, because both the
 * handler and parseXML use progressDialog.
 */
package com.sq.cn.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.sq.cn.android.XppApplication;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.entity.Car;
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

public class DownloadData {
	/**
	 * Created once per instance in the constructor and used only by parseXML to insert batches of
	 * Car objects.
	 */
	private UserCarDbHelper ucDbHelper;
	private Context context;
	/**
	 * Null until showDownloadDialog has run. The handler's failure branch and parseXML's finally
	 * block both call dismiss on it, so neither may run before the dialog exists.
	 */
	protected ProgressDialog progressDialog;
	/**
	 * Batch buffer shared across the parse loop. It is flushed to the database and cleared each
	 * time it reaches 50 entries, so it holds fewer than 50 cars after any flush.
	 */
	private List<Car> carList = new ArrayList<Car>();
	/**
	 * Keeps the context, which later serves the dialog and the shared preferences, and builds the
	 * database helper up front so parseXML can insert without setting anything up.
	 */
	public DownloadData(Context context){
		this.context = context;
		ucDbHelper = new UserCarDbHelper(context);
	};

	/**
	 * Entry point of the whole flow. The dialog is indeterminate and cannot be closed by back or
	 * by an outside touch, so it stays until the handler or parseXML dismisses it.
	 */
	public void showDownloadDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setTitle("");
		progressDialog.setMessage("正在下载数据包");
		progressDialog.show();
		// The download thread gets the package URL and mHandler, and its outcome comes back only
		// as a Message to handleMessage below.
		new DownloadThread(Urls.URL_DOWN_PACKAGE,
				mHandler).start();
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this DownloadData,
	 * so handleMessage runs on that thread rather than on the download thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// getInt falls back to 0 when the bundle has no status key, so only an explicit status
			// of 1 counts as success. For example, status 0, status 2 or an empty bundle closes
			// the dialog, and nothing is unpacked or parsed.
			if (msg.getData().getInt("status", 0) == 1) {
				// A new task object is created each time because an AsyncTask instance can be
				// executed only once.
				new SaveDataTask().execute();
			} else {
				progressDialog.dismiss();
			}
		};
	};
	// 解压、解析和入库在后台进行
	private class SaveDataTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Returns null because no result is passed on. The dialog is closed by parseXML's finally
		 * block, not by an onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			unzip();
			parseXML();
			return null;
		}
	}
	/**
	 * Passes the fixed archive path data_package.zip under Constants.DOWNLOAD_DIR to Util.unzip.
	 * This method adds no error handling of its own.
	 */
	private void unzip() {
		Util.unzip(Constants.DOWNLOAD_DIR + "data_package.zip");
	}
	// 解析xml
	private void parseXML() {
		// Reads sq.xml from Constants.IMAGE_DIR. If the file is absent, FileInputStream throws an
		// IOException, which is printed; nothing is inserted and the stored version is left
		// unchanged.
		String path = Constants.IMAGE_DIR + "sq.xml";
		File xmlFile = new File(path);
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 不展开实体引用
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = null;
		try {
			// Decodes the file explicitly as UTF-8 and hands the parser a character stream, so an
			// encoding named in the XML prolog does not affect decoding.
			BufferedReader br = new BufferedReader(new InputStreamReader(
					new FileInputStream(xmlFile), "utf-8"));
			InputSource is = new InputSource();
			is.setCharacterStream(br);
			builder = factory.newDocumentBuilder();
			// Parsing builds the whole document in memory before any item is read.
			Document myxml = builder.parse(is);
			// Merges adjacent text nodes, so each leaf element below carries its whole text in its
			// first child.
			myxml.normalize();
			Element rootElement  = myxml.getDocumentElement();
			// The version comes from the first UploadVerson_id inside the first UploadVersons
			// element. If either tag is missing, item(0) is null and the resulting
			// NullPointerException is not one of the three caught types, though the finally block
			// still closes the dialog.
			NodeList updateversionList = rootElement.getElementsByTagName("UploadVersons");
			Element updateversionElement = (Element) updateversionList.item(0);

			String updateversion_id = updateversionElement.getElementsByTagName("UploadVerson_id").item(0).getFirstChild().getNodeValue();

			// getElementsByTagName searches every descendant of the root, so each item element at
			// any depth becomes one Car, in document order.
			NodeList items = rootElement.getElementsByTagName("item");
			for (int i = 0; i < items.getLength(); i++) {
				Car car = new Car();
				Element item = (Element) items.item(i);

				// item_id is read with no empty check, so every item needs a non-empty item_id
				// element. The fields below are set only when their element has a child.
				String item_id = item.getElementsByTagName("item_id").item(0).getFirstChild().getNodeValue();
				car.setItem_id(item_id);
				// Each block requires the tag to be present, because item(0) is null otherwise. It
				// skips an empty element such as <item_name/> and leaves that Car field at its
				// default. Only the first matching descendant is used, and if that child is an
				// element rather than text, getNodeValue yields null.
				if (item.getElementsByTagName("item_name").item(0).getFirstChild() != null) {
					String item_name = item.getElementsByTagName("item_name").item(0).getFirstChild().getNodeValue();
					car.setItem_name(item_name);
				}
				if (item.getElementsByTagName("item_seriesname").item(0).getFirstChild() != null) {
					String item_seriesname = item.getElementsByTagName("item_seriesname").item(0).getFirstChild().getNodeValue();
					car.setItem_seriesname(item_seriesname);
				}
				if (item.getElementsByTagName("item_emission").item(0).getFirstChild() != null) {
					String item_emission = item.getElementsByTagName("item_emission").item(0).getFirstChild().getNodeValue();
					car.setItem_emission(item_emission);
				}
				if (item.getElementsByTagName("item_models").item(0).getFirstChild() != null) {
					String item_models = item.getElementsByTagName("item_models").item(0).getFirstChild().getNodeValue();
					car.setItem_models(item_models);
				}
				if (item.getElementsByTagName("item_quality").item(0).getFirstChild() != null) {
					String item_quality = item.getElementsByTagName("item_quality").item(0).getFirstChild().getNodeValue();
					car.setItem_quality(item_quality);
				}
				if (item.getElementsByTagName("item_series").item(0).getFirstChild() != null) {
					String item_series = item.getElementsByTagName("item_series").item(0).getFirstChild().getNodeValue();
					car.setItem_series(item_series);
				}
				if (item.getElementsByTagName("item_species").item(0).getFirstChild() != null) {
					String item_species = item.getElementsByTagName("item_species").item(0).getFirstChild().getNodeValue();
					car.setItem_species(item_species);
				}
				if (item.getElementsByTagName("item_drive").item(0).getFirstChild() != null) {
					String item_drive = item.getElementsByTagName("item_drive").item(0).getFirstChild().getNodeValue();
					car.setItem_drive(item_drive);
				}
				if (item.getElementsByTagName("item_engine").item(0).getFirstChild() != null) {
					String item_engine = item.getElementsByTagName("item_engine").item(0).getFirstChild().getNodeValue();
					car.setItem_engine(item_engine);
				}
				if (item.getElementsByTagName("item_imgurl").item(0).getFirstChild() != null) {
					String item_imgurl = item.getElementsByTagName("item_imgurl").item(0).getFirstChild().getNodeValue();
					car.setItem_imgurl(item_imgurl);
				}
				if (item.getElementsByTagName("item_configuration").item(0).getFirstChild() != null) {
					String item_configuration = item.getElementsByTagName("item_configuration").item(0).getFirstChild().getNodeValue();
					car.setItem_configuration(item_configuration);
				}
				if (item.getElementsByTagName("item_isrecommend").item(0).getFirstChild() != null) {
					String item_isrecommend = item.getElementsByTagName("item_isrecommend").item(0).getFirstChild().getNodeValue();
					car.setItem_isrecommend(item_isrecommend);
				}
				if (item.getElementsByTagName("item_internalmodel").item(0).getFirstChild() != null) {
					String item_internalmodel = item.getElementsByTagName("item_internalmodel").item(0).getFirstChild().getNodeValue();
					car.setItem_internalmodel(item_internalmodel);
				}
				if (item.getElementsByTagName("item_cab").item(0).getFirstChild() != null) {
					String item_cab = item.getElementsByTagName("item_cab").item(0).getFirstChild().getNodeValue();
					car.setItem_cab(item_cab);
				}
				if (item.getElementsByTagName("item_enginemodel").item(0).getFirstChild() != null) {
					String item_enginemodel = item.getElementsByTagName("item_enginemodel").item(0).getFirstChild().getNodeValue();
					car.setItem_enginemodel(item_enginemodel);
				}
				if (item.getElementsByTagName("item_enginepower").item(0).getFirstChild() != null) {
					String item_enginepower = item.getElementsByTagName("item_enginepower").item(0).getFirstChild().getNodeValue();
					car.setItem_enginepower(item_enginepower);
				}
				// Tag matching is case sensitive, so the element must be spelled exactly
				// item_engineFIS.
				if (item.getElementsByTagName("item_engineFIS").item(0).getFirstChild() != null) {
					String item_engineFIS = item.getElementsByTagName("item_engineFIS").item(0).getFirstChild().getNodeValue();
					car.setItem_engineFIS(item_engineFIS);
				}
				if (item.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild() != null) {
					String item_enginedisplacement = item.getElementsByTagName("item_enginedisplacement").item(0).getFirstChild().getNodeValue();
					car.setItem_enginedisplacement(item_enginedisplacement);
				}
				if (item.getElementsByTagName("item_transmission").item(0).getFirstChild() != null) {
					String item_transmission = item.getElementsByTagName("item_transmission").item(0).getFirstChild().getNodeValue();
					car.setItem_transmission(item_transmission);
				}
				if (item.getElementsByTagName("item_frontaxle").item(0).getFirstChild() != null) {
					String item_frontaxle = item.getElementsByTagName("item_frontaxle").item(0).getFirstChild().getNodeValue();
					car.setItem_frontaxle(item_frontaxle);
				}
				if (item.getElementsByTagName("item_axleratio").item(0).getFirstChild() != null) {
					String item_axleratio = item.getElementsByTagName("item_axleratio").item(0).getFirstChild().getNodeValue();
					car.setItem_axleratio(item_axleratio);
				}
				if (item.getElementsByTagName("item_frame").item(0).getFirstChild() != null) {
					String item_frame = item.getElementsByTagName("item_frame").item(0).getFirstChild().getNodeValue();
					car.setItem_frame(item_frame);
				}
				if (item.getElementsByTagName("item_wheelbase").item(0).getFirstChild() != null) {
					String item_wheelbase = item.getElementsByTagName("item_wheelbase").item(0).getFirstChild().getNodeValue();
					car.setItem_wheelbase(item_wheelbase);
				}
				if (item.getElementsByTagName("item_tank").item(0).getFirstChild() != null) {
					String item_tank = item.getElementsByTagName("item_tank").item(0).getFirstChild().getNodeValue();
					car.setItem_tank(item_tank);
				}
				if (item.getElementsByTagName("item_tire").item(0).getFirstChild() != null) {
					String item_tire = item.getElementsByTagName("item_tire").item(0).getFirstChild().getNodeValue();
					car.setItem_tire(item_tire);
				}
				if (item.getElementsByTagName("item_saddle").item(0).getFirstChild() != null) {
					String item_saddle = item.getElementsByTagName("item_saddle").item(0).getFirstChild().getNodeValue();
					car.setItem_saddle(item_saddle);
				}
				if (item.getElementsByTagName("item_suspension").item(0).getFirstChild() != null) {
					String item_suspension = item.getElementsByTagName("item_suspension").item(0).getFirstChild().getNodeValue();
					car.setItem_suspension(item_suspension);
				}
				if (item.getElementsByTagName("item_prices").item(0).getFirstChild() != null) {
					String item_prices = item.getElementsByTagName("item_prices").item(0).getFirstChild().getNodeValue();
					car.setItem_prices(item_prices);
				}
				if (item.getElementsByTagName("item_chassisprice").item(0).getFirstChild() != null) {
					String item_chassisprice = item.getElementsByTagName("item_chassisprice").item(0).getFirstChild().getNodeValue();
					car.setItem_chassisprice(item_chassisprice);
				}
				if (item.getElementsByTagName("item_noticetype").item(0).getFirstChild() != null) {
					String item_noticetype = item.getElementsByTagName("item_noticetype").item(0).getFirstChild().getNodeValue();
					car.setItem_noticetype(item_noticetype);
				}
				if (item.getElementsByTagName("item_trailorquality").item(0).getFirstChild() != null) {
					String item_trailorquality = item.getElementsByTagName("item_trailorquality").item(0).getFirstChild().getNodeValue();
					car.setItem_trailorquality(item_trailorquality);
				}
				if (item.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild() != null) {
					String item_fuelannouncement = item.getElementsByTagName("item_fuelannouncement").item(0).getFirstChild().getNodeValue();
					car.setItem_fuelannouncement(item_fuelannouncement);
				}
				if (item.getElementsByTagName("item_optionalconfig").item(0).getFirstChild() != null) {
					String item_optionalconfig = item.getElementsByTagName("item_optionalconfig").item(0).getFirstChild().getNodeValue();
					car.setItem_optionalconfig(item_optionalconfig);
				}
				if (item.getElementsByTagName("item_transporttype").item(0).getFirstChild() != null) {
					String item_transporttype = item.getElementsByTagName("item_transporttype").item(0).getFirstChild().getNodeValue();
					car.setItem_transporttype(item_transporttype);
				}
				if (item.getElementsByTagName("item_useroad").item(0).getFirstChild() != null) {
					String item_useroad = item.getElementsByTagName("item_useroad").item(0).getFirstChild().getNodeValue();
					car.setItem_useroad(item_useroad);
				}
				if (item.getElementsByTagName("item_economicspeed").item(0).getFirstChild() != null) {
					String item_economicspeed = item.getElementsByTagName("item_economicspeed").item(0).getFirstChild().getNodeValue();
					car.setItem_economicspeed(item_economicspeed);
				}
				if (item.getElementsByTagName("item_weight").item(0).getFirstChild() != null) {
					String item_weight = item.getElementsByTagName("item_weight").item(0).getFirstChild().getNodeValue();
					car.setItem_weight(item_weight);
				}
				if (item.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild() != null) {
					String item_auxiliarybrake = item.getElementsByTagName("item_auxiliarybrake").item(0).getFirstChild().getNodeValue();
					car.setItem_auxiliarybrake(item_auxiliarybrake);
				}
				if (item.getElementsByTagName("item_mixingvolume").item(0).getFirstChild() != null) {
					String item_mixingvolume = item.getElementsByTagName("item_mixingvolume").item(0).getFirstChild().getNodeValue();
					car.setItem_mixingvolume(item_mixingvolume);
				}
				if (item.getElementsByTagName("item_tankvolume").item(0).getFirstChild() != null) {
					String item_tankvolume = item.getElementsByTagName("item_tankvolume").item(0).getFirstChild().getNodeValue();
					car.setItem_tankvolume(item_tankvolume);
				}
				if (item.getElementsByTagName("item_loads").item(0).getFirstChild() != null) {
					String item_loads = item.getElementsByTagName("item_loads").item(0).getFirstChild().getNodeValue();
					car.setItem_loads(item_loads);
				}
				if (item.getElementsByTagName("item_longcar").item(0).getFirstChild() != null) {
					String item_longcar = item.getElementsByTagName("item_longcar").item(0).getFirstChild().getNodeValue();
					car.setItem_longcar(item_longcar);
				}
				if (item.getElementsByTagName("item_btradius").item(0).getFirstChild() != null) {
					String item_btradius = item.getElementsByTagName("item_btradius").item(0).getFirstChild().getNodeValue();
					car.setItem_btradius(item_btradius);
				}
				if (item.getElementsByTagName("item_atradius").item(0).getFirstChild() != null) {
					String item_atradius = item.getElementsByTagName("item_atradius").item(0).getFirstChild().getNodeValue();
					car.setItem_atradius(item_atradius);
				}
				if (item.getElementsByTagName("item_fuelbottle").item(0).getFirstChild() != null) {
					String item_fuelbottle = item.getElementsByTagName("item_fuelbottle").item(0).getFirstChild().getNodeValue();
					car.setItem_fuelbottle(item_fuelbottle);
				}
				// Names match exactly, so the earlier lookup of item_saddle never picks up
				// item_saddlehight.
				if (item.getElementsByTagName("item_saddlehight").item(0).getFirstChild() != null) {
					String item_saddlehight = item.getElementsByTagName("item_saddlehight").item(0).getFirstChild().getNodeValue();
					car.setItem_saddlehight(item_saddlehight);
				}
				if (item.getElementsByTagName("item_modeldescription").item(0).getFirstChild() != null) {
					String item_modeldescription = item.getElementsByTagName("item_modeldescription").item(0).getFirstChild().getNodeValue();
					car.setItem_modeldescription(item_modeldescription);
				}
				if (item.getElementsByTagName("item_servicepolicy").item(0).getFirstChild() != null) {
					String item_servicepolicy = item.getElementsByTagName("item_servicepolicy").item(0).getFirstChild().getNodeValue();
					car.setItem_servicepolicy(item_servicepolicy);
				}
				if (item.getElementsByTagName("item_servicepolicy").item(0).getFirstChild() != null) {
					String item_servicepolicy = item.getElementsByTagName("item_servicepolicy").item(0).getFirstChild().getNodeValue();
					car.setItem_servicepolicy(item_servicepolicy);
				}
				if (item.getElementsByTagName("item_financialpolicy").item(0).getFirstChild() != null) {
					String item_financialpolicy = item.getElementsByTagName("item_financialpolicy").item(0).getFirstChild().getNodeValue();
					car.setItem_financialpolicy(item_financialpolicy);
				}
				if (item.getElementsByTagName("item_color").item(0).getFirstChild() != null) {
					String item_color = item.getElementsByTagName("item_color").item(0).getFirstChild().getNodeValue();
					car.setItem_color(item_color);
				}
				if (item.getElementsByTagName("item_rearframe").item(0).getFirstChild() != null) {
					String item_rearframe = item.getElementsByTagName("item_rearframe").item(0).getFirstChild().getNodeValue();
					car.setItem_rearframe(item_rearframe);
				}
				if (item.getElementsByTagName("item_containersize").item(0).getFirstChild() != null) {
					String item_containersize = item.getElementsByTagName("item_containersize").item(0).getFirstChild().getNodeValue();
					car.setItem_containersize(item_containersize);
				}
				if (item.getElementsByTagName("item_standardmileage").item(0).getFirstChild() != null) {
					String item_standardmileage = item.getElementsByTagName("item_standardmileage").item(0).getFirstChild().getNodeValue();
					car.setItem_standardmileage(item_standardmileage);
				}
				if (item.getElementsByTagName("item_optionalmileage").item(0).getFirstChild() != null) {
					String item_optionalmileage = item.getElementsByTagName("item_optionalmileage").item(0).getFirstChild().getNodeValue();
					car.setItem_optionalmileage(item_optionalmileage);
				}
				if (item.getElementsByTagName("item_chassisappearance").item(0).getFirstChild() != null) {
					String item_chassisappearance = item.getElementsByTagName("item_chassisappearance").item(0).getFirstChild().getNodeValue();
					car.setItem_chassisappearance(item_chassisappearance);
				}
				if (item.getElementsByTagName("item_actualtankvolume").item(0).getFirstChild() != null) {
					String item_actualtankvolume = item.getElementsByTagName("item_actualtankvolume").item(0).getFirstChild().getNodeValue();
					car.setItem_actualtankvolume(item_actualtankvolume);
				}
				if (item.getElementsByTagName("item_rearaxle").item(0).getFirstChild() != null) {
					String item_rearaxle = item.getElementsByTagName("item_rearaxle").item(0).getFirstChild().getNodeValue();
					car.setItem_rearaxle(item_rearaxle);
				}
				// Every car is stamped with the uid returned by XppApplication.helper.getUid(),
				// which is read again for each item.
				car.setUid(XppApplication.helper.getUid());
				carList.add(car);
				// The size check is always true right after add. With 120 items, inserts run after
				// items 50 and 100 and the list is cleared each time, leaving 20 cars for the
				// final insert below.
				if(carList.size() >0 && carList.size() % 50 ==0){
					ucDbHelper.insertCars(carList);
					carList.clear();
				}
			}
			// Full batches were already cleared, so the size here is below 50 and the condition
			// reduces to size > 0. In the 120-item example this inserts the last 20 cars; with
			// exactly 100 items the list is empty and no insert runs.
			if(carList.size() >0 && carList.size() % 50 !=0){
				ucDbHelper.insertCars(carList);
			}
			// The version is stored only after every batch has been written, so a failure part-way
			// leaves the previous version in XPP_SQ while the batches already inserted stay in the
			// database.
			SharedPreferences settings = context.getSharedPreferences(
					"XPP_SQ", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// commit blocks until the value is written, and this code runs on the AsyncTask
			// thread, not the UI thread.
			editor.putString("user.current_data_version", updateversion_id).commit();

		} catch (IOException e) {
			// I/O, parser-setup and parse errors are only printed. No status is reported back, and
			// the saved version is unchanged.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} finally{
			// Runs on every exit path, including an uncaught runtime exception, so the dialog
			// opened by showDownloadDialog is closed once the work ends.
			progressDialog.dismiss();
		}
	}
}
