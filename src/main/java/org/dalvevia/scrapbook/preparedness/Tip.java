package org.dalvevia.scrapbook.preparedness;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One preparedness tip: a title and a description. Parcelable to travel as an Intent extra,
 * Serializable to be cached in the tips file.
 */
public class Tip implements Parcelable, Serializable {
	private static final long serialVersionUID = 1L;

	private final String title;
	private final String description;

	public Tip(String title, String description) {
		this.title = title;
		this.description = description;
	}

	public String title() {
		return title;
	}

	public String description() {
		return description;
	}

	/**
	 * The title, as the tips list shows it.
	 */
	@Override
	public String toString() {
		return title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<Tip> CREATOR = new Parcelable.Creator<Tip>() {
		public Tip createFromParcel(Parcel in) {
			return new Tip(in.readString(), in.readString());
		}

		public Tip[] newArray(int size) {
			return new Tip[size];
		}
	};
}
