package com.sq.cn.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;
import com.sq.cn.network.Urls;
import com.sq.cn.util.Constants;
import com.sq.cn.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class DownloadFileServiceTest extends AppTest {

	@Test
	public void boundServiceStoresTheDownloadedCars() throws Exception {
		logIn(UID);
		// An earlier, longer package is still on the phone.
		File saved = new File(Constants.DOWNLOAD_DIR, "data_package.zip");
		Files.write(saved.toPath(), new byte[1 << 20]);
		// The service stores the cars in the background; here that work runs when the test says.
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		DownloadFileService created = Robolectric.buildService(DownloadFileService.class).create().get();
		// What MainActivity's connection does once bindService has connected.
		DownloadFileService.MyBinder binder = (DownloadFileService.MyBinder) created.onBind(
				new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class));
		UserCarDbHelper cars = new UserCarDbHelper(created);
		assertEquals(0, cars.countCar(UID));
		binder.getService().startDownloadFile();
		waitFor("the package's background work", () -> background.runAll() > 0);
		assertEquals(30, cars.countCar(UID));
		try (InputStream served = new URL(Urls.URL_DOWN_PACKAGE).openStream()) {
			assertEquals(served.readAllBytes().length, saved.length());
		}
	}

	@Test
	public void unzipSkipsFolderEntries() throws Exception {
		File zip = new File(Constants.DOWNLOAD_DIR, "data_package.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			out.putNextEntry(new ZipEntry("images/"));
			out.putNextEntry(new ZipEntry("images/truck_red.png"));
			out.write(new byte[] { 1, 2, 3 });
		}
		Util.unzip(zip.getPath());
		assertEquals(3, new File(Constants.IMAGE_DIR, "truck_red.png").length());
	}
}
