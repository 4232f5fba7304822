/*
 * Sets up the app's environment before XppApplication starts. It starts the stub server once and
 * publishes the server's URL as the sq.server system property. It then mounts storage, marks the
 * network as connected, and clears two cached singletons so that each app start builds them anew.
 */
package com.sq.cn;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.sq.cn.android.XppApplication;
import com.sq.cn.android.XppHelper;
import com.sq.cn.database.DatabaseHelper;

import java.io.File;
import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.StubServer;

/**
 * The app on a phone: mounted storage and a connected network, set before XppApplication does its
 * work, and the stand-in server running with the app pointed at it. Each test is a fresh process,
 * so the singletons that a process would start without are cleared.
 */
public class PhoneApplication extends XppApplication {

	public static final StubServer SERVER = startServer();

	private static StubServer startServer() {
		try {
			StubServer server = new StubServer(new File("stubs/data"));
			// Port 0 lets the system pick a free port, so url() must be read after start.
			server.start(0);
			System.setProperty("sq.server", server.url());
			return server;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreate() {
		clearStatic(XppHelper.class, "mAccessTokenManager");
		clearStatic(DatabaseHelper.class, "instance");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		setNetwork(this, true);
		// Runs last, so XppApplication's start-up already sees mounted storage, a connection and
		// no cached helpers.
		super.onCreate();
	}

	public static void setNetwork(android.content.Context context, boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
		// A null active network reads as offline to code that checks ConnectivityManager.
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	private static void clearStatic(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			// setAccessible reaches private fields. If a field is renamed, app start-up throws.
			field.setAccessible(true);
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
