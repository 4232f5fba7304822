package com.sq.cn.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.sq.cn.entity.User;
import com.sq.cn.util.Constants;

/**
 * @ClassName: AccessTokenManager
 * @Description: 用户登陆相关的管理
 */
public class AccessTokenManager {

	private Context mContext;

	public User userInfo;

	public AccessTokenManager(Context context) {
		this.mContext = context;
		userInfo = new User();
	}

	/**
	 * @return void
	 * @Description: (初始化用户信息)
	 */
	public void initUserInfo() {
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
		// With nothing saved, the user reads as logged out with uid "0"; loginName is not restored
		// here.
		boolean islogin = sharedPreferences.getBoolean("user.islogin", false);
		userInfo.setUid(sharedPreferences.getString("user.userid", "0"));
		userInfo.setLogin(islogin);
	}

	/**
	 * @param user
	 * @return void
	 * @Description: (保存用户信息)
	 */
	public void saveUserInfo(User user) {
		SharedPreferences sp = mContext.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Each key gets its own commit, so the three writes land one at a time.
		editor.putBoolean("user.islogin", true).commit();
		editor.putString("user.userid", user.getUid()).commit();
		editor.putString("user.loginName", user.getLoginName()).commit();
		userInfo.setLogin(true);
		userInfo.setLoginName(user.getLoginName());
		userInfo.setUid(user.getUid());
	}

	/**
	 * @return void
	 * @Description: (清空用户信息)
	 */
	public void removeUserInfo() {
		SharedPreferences sp = mContext.getSharedPreferences(Constants.PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The stored keys are cleared, and the in-memory userInfo reads logged out with uid "0",
		// as initUserInfo leaves it when nothing is saved.
		editor.remove("user.islogin").commit();
		editor.remove("user.userid").commit();
		editor.remove("user.loginName").commit();
		userInfo.setLogin(false);
		userInfo.setLoginName(null);
		userInfo.setUid("0");
	}

}
