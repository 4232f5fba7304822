/*
 * Keeps one registry of activities for the whole process, keyed by each activity's local class
 * name, so a running screen can be looked up by that name; adding another activity with the same
 * name replaces the earlier one.
 */
package com.sq.cn.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ActivityCache {

	private Map<String, Activity> activityMap = new HashMap<String, Activity>();

	private ActivityCache() {
	}

	private static ActivityCache instance;

	public static ActivityCache getInstance() {
		if (instance == null) {
			synchronized (ActivityCache.class) {
				if (instance == null) {
					instance = new ActivityCache();
				}
			}
		}

		return instance;
	}

	public void addActivity(Activity activity) {
		LogUtil.LogD("addActivity : "+activity.getLocalClassName());
		activityMap.put(activity.getLocalClassName(), activity);
		
	}

	public void removeActivity(Activity activity) {
		activityMap.remove(activity.getLocalClassName());
	}
	
	/**
	 * Returns null if no activity was added under this local class name or it was removed.
	 */
	public Activity getActivity(String activity){
		return activityMap.get(activity);
	}

}
