/*
 * Builds the launch screen, waits until it starts another screen, opens that screen, and prints
 * every shown TextView on it, so a run shows where the app settles.
 */
package com.sq.cn;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sq.cn.activity.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Starts the app as its host does (README: mvn test -Dtest=StartApp): LaunchActivity on a phone
 * with storage and network, against the stand-in server, until it settles on its first screen.
 * Not part of the default test run.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		waitFor("the first screen", () -> Shadows.shadowOf(launch).peekNextStartedActivity() != null);
		// The class is read from the intent, so any first screen is accepted, whether login or
		// main.
		String name = Shadows.shadowOf(launch).peekNextStartedActivity().getComponent().getClassName();
		Activity screen = next(launch, Class.forName(name).asSubclass(Activity.class));
		System.out.println("First screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			// An empty view prints its hint in brackets. isShown skips views that are hidden
			// themselves or through a parent.
			System.out.println("  " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
		}
		// Walks the whole view tree depth-first.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
