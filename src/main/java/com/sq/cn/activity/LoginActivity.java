/*
 * Login screen: tapping the login button validates both fields, hides the keyboard, checks the
 * network and then runs LoginAsyncTask behind the progress dialog. The task posts the typed
 * username and password and reads a JSON reply. On success it stores a User marked as logged in,
 * with the typed name and the returned id, through XppApplication.helper, and then opens
 * MainActivity. The back key quits the whole app through exit.
 */
package com.sq.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.sq.cn.android.XppApplication;
import com.sq.cn.entity.User;
import com.sq.cn.network.XYSHttpClient;
import com.sq.cn.util.Util;
import com.sq.cn.network.Urls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity
 * 
 */
public class LoginActivity extends InternalBaseActivity {

	private EditText userName_et;
	private EditText password_et;
	private Button login_btn;
	private RelativeLayout rl_bg;
	/**
	 * Created once in onCreate and filled in only after a successful login.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		userName_et = (EditText) findViewById(R.id.user_name_et);
		password_et = (EditText) findViewById(R.id.user_password_et);
		login_btn = (Button) findViewById(R.id.login_btn);
		rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
		login_btn.setOnClickListener(onClickListener);
		rl_bg.setOnClickListener(onClickListener);
		user = new User();

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {

			if (view.getId() == R.id.login_btn) {
				if (validateUserInfo()) {
					// 强制隐藏软件键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// Uses the focused view's window token to close the keyboard before the dialog
					// appears.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);

					// 检查网络
					if (Util.networkAble(LoginActivity.this)) {
						// The dialog is dismissed in LoginAsyncTask's finally block, whatever the
						// reply.
						loading("", "正在登录系统,请稍后...");
						new LoginAsyncTask().execute();
					} else {
						Toast.makeText(LoginActivity.this, getString(R.string.kMesssage_error_network_failure),
								Toast.LENGTH_SHORT).show();
					}
				}

			} else if (view.getId() == R.id.rl_bg) { // 软键盘收缩
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	};

	/**
	 * 登录异步任务
	 * 
	 */
	private class LoginAsyncTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... param) {
			List<NameValuePair> listp = new ArrayList<NameValuePair>();
			// Both fields are sent as typed, without the trimming used in validation.
			listp.add(new BasicNameValuePair("username", userName_et.getText().toString()));
			listp.add(new BasicNameValuePair("userpassword", password_et.getText().toString()));
			return XYSHttpClient.getContentFormPost(Urls.URL_USER_LOGIN, listp);
		}

		@Override
		protected void onPostExecute(String content) {
			super.onPostExecute(content);
			try {
				
				JSONObject jsonObject = new JSONObject(content);
				// A reply without islogin throws JSONException, which is only logged; the finally
				// block still closes the dialog.
				boolean isLogin = jsonObject.getBoolean("islogin");
				if (!isLogin) {
					Toast.makeText(LoginActivity.this, getString(R.string.kMesssage_error_login_failure),
							Toast.LENGTH_SHORT).show();
				} else {
					JSONObject userObject = jsonObject.getJSONObject("userinfo");
					user.setLogin(true);
					// The login name comes from the text field, not from the reply; only the id is
					// taken from userinfo.
					user.setLoginName(userName_et.getText()+"");
					user.setUid(userObject.getString("id"));
					XppApplication.helper.saveUserInfo(user);
					Intent intent = new Intent(LoginActivity.this, MainActivity.class);
					startActivity(intent);
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				canceloading();
			}
		}
	}

	/**
	 * 验证用户输入信息
	 * 
	 * @return 返回true或false
	 */
	private boolean validateUserInfo() {
		String userNameStr = userName_et.getText().toString();
		String passwordStr = password_et.getText().toString();

		boolean isOk = false;
		// Trimming rejects whitespace-only input: "   " gives length 0 and the name prompt. The
		// name is checked first, so only one toast appears.
		if (userNameStr == null || userNameStr.trim().length() == 0) {
			Toast.makeText(LoginActivity.this, getString(R.string.kMesssage_input_userName),
					Toast.LENGTH_SHORT).show();
		} else if (passwordStr == null || passwordStr.trim().length() == 0) {
			Toast.makeText(LoginActivity.this, getString(R.string.kMesssage_input_userPassword),
					Toast.LENGTH_SHORT).show();
		} else {
			isOk = true;
		}
		return isOk;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isConsume = false;
		// Handles only the down event of the back key and returns true to consume it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			exit();
			isConsume = true;
		} else {
			isConsume = super.onKeyDown(keyCode, event);
		}
		return isConsume;
	}

}
