/*
 * Wraps one selectable value of a filter condition so that lists of values can be carried between
 * screens in a Parcel.
 */
package com.sq.cn.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 筛选条件的一个取值
 */
public class MValue implements Parcelable {
	private String val;

	public String getVal() {
		return val;
	}
	public void setVal(String val) {
		this.val = val;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel reads exactly this one string back, so any field added here needs a
		// matching read in the same order.
		dest.writeString(val);
	}

	public static final Parcelable.Creator<MValue> CREATOR = new Parcelable.Creator<MValue>() {
		@Override
		public MValue createFromParcel(Parcel source) {
			MValue value = new MValue();
			value.setVal(source.readString());
			return value;
		}

		@Override
		public MValue[] newArray(int size) {
			return new MValue[size];
		}
	};
}
