/*
 * Checks the login screen. A right password saves the user in the XPP_SQ preferences and opens
 * main, while a wrong one shows a failure toast. Empty fields or no network stop before any
 * request, and a broken reply closes the loading dialog.
 */
package com.sq.cn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.sq.cn.AppTest;
import com.sq.cn.PhoneApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	private LoginActivity type(String name, String password) {
		// Each call builds a fresh activity, so one test can try several inputs.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name_et)).setText(name);
		EditText passwordField = (EditText) login.findViewById(R.id.user_password_et);
		passwordField.setText(password);
		// The user has just typed the password, so the field has the focus.
		shadowOf(login).setCurrentFocus(passwordField);
		return login;
	}

	@Test
	public void rightPasswordSavesUserAndOpensMain() {
		LoginActivity login = type("zhangsan", "sq123456");
		click(login, R.id.login_btn);
		waitFor("MainActivity", () -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences prefs = login.getSharedPreferences("XPP_SQ", 0);
		// The saved login flag, id and login name are stored under these keys.
		assertTrue(prefs.getBoolean("user.islogin", false));
		assertEquals("1001", prefs.getString("user.userid", null));
		assertEquals("zhangsan", prefs.getString("user.loginName", null));
	}

	@Test
	public void wrongPasswordShowsFailure() {
		LoginActivity login = type("zhangsan", "wrong");
		click(login, R.id.login_btn);
		waitFor("the failure toast", () -> login.getString(R.string.kMesssage_error_login_failure).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// A failed login leaves the stored login flag false.
		assertFalse(login.getSharedPreferences("XPP_SQ", 0).getBoolean("user.islogin", false));
	}

	@Test
	public void emptyFieldsOrNoNetworkSendNothing() {
		LoginActivity login = type("", "sq123456");
		// These checks need no waitFor, because the toasts come straight from the click, before
		// any request is sent.
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.kMesssage_input_userName), ShadowToast.getTextOfLatestToast());
		// A password of one space counts as empty, as the password prompt shows.
		login = type("zhangsan", " ");
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.kMesssage_input_userPassword), ShadowToast.getTextOfLatestToast());
		login = type("zhangsan", "sq123456");
		PhoneApplication.setNetwork(login, false);
		click(login, R.id.login_btn);
		assertEquals(login.getString(R.string.kMesssage_error_network_failure), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void badReplyClosesTheLoadingDialog() throws Exception {
		breakServer();
		LoginActivity login = type("zhangsan", "sq123456");
		click(login, R.id.login_btn);
		// The loading dialog is up right after the click and must close again when the reply
		// fails.
		assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		waitFor("the dialog to close", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
