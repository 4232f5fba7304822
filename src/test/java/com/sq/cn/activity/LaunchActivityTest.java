package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sq.cn.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchActivityTest extends AppTest {

	@Test
	public void loggedOutLaunchEndsOnLogin() {
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		LoginActivity login = next(launch, LoginActivity.class);
		assertTrue(launch.isFinishing());
		assertEquals(true, launch.getSharedPreferences("XPP_SQ", 0).getBoolean("user.if_car", false));
	}
}
