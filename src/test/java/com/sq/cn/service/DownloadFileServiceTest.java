package com.sq.cn.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sq.cn.AppTest;
import com.sq.cn.database.UserCarDbHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DownloadFileServiceTest extends AppTest {

	@Test
	public void boundServiceStoresTheDownloadedCars() {
		logIn(UID);
		DownloadFileService created = Robolectric.buildService(DownloadFileService.class).create().get();
		// What MainActivity's connection does once bindService has connected.
		DownloadFileService.MyBinder binder = (DownloadFileService.MyBinder) created.onBind(
				new Intent(RuntimeEnvironment.getApplication(), DownloadFileService.class));
		UserCarDbHelper cars = new UserCarDbHelper(created);
		assertEquals(0, cars.countCar(UID));
		binder.getService().startDownloadFile();
		waitFor("the stored cars", () -> cars.countCar(UID) == 30);
	}
}
