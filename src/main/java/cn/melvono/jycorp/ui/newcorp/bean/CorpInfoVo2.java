package cn.melvono.jycorp.ui.newcorp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 企业信息中的一行：key 为项目名称，value 为内容。
 * 既随 CorpInfoVo1 作为 Serializable 放入 Intent，又以 Parcelable 列表放入 Bundle，故两者都实现。
 */
public class CorpInfoVo2 implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	private String key;
	private String value;

	public CorpInfoVo2() {
	}

	public CorpInfoVo2(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(value);
	}

	public static final Parcelable.Creator<CorpInfoVo2> CREATOR = new Parcelable.Creator<CorpInfoVo2>() {

		@Override
		public CorpInfoVo2 createFromParcel(Parcel source) {
			return new CorpInfoVo2(source.readString(), source.readString());
		}

		@Override
		public CorpInfoVo2[] newArray(int size) {
			return new CorpInfoVo2[size];
		}
	};

	@Override
	public String toString() {
		return "CorpInfoVo2 [key=" + key + ", value=" + value + "]";
	}
}
