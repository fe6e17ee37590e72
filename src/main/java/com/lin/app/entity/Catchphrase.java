/*
 * Pairs an int title id with a text string and flattens both into a Parcel and back.
 */
package com.lin.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Catchphrase implements Parcelable
{
	public int titleId;

	public String content;

	public Catchphrase()
	{

	}

	public Catchphrase(Parcel parcel)
	{
		titleId = parcel.readInt();
		content = parcel.readString();
	}

	public String getContent()
	{
		return content;
	}

	public int getTitleId()
	{
		return titleId;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setTitleId(int titleId)
	{
		this.titleId = titleId;
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written, so the contents flag is 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order, titleId then content, must match the reads in the Parcel constructor
		// and readFromParcel, or the int and the string are read from the wrong positions.
		dest.writeInt(titleId);
		dest.writeString(content);
	}

	public void readFromParcel(Parcel in)
	{
		titleId = in.readInt();
		content = in.readString();
	}

	public static final Parcelable.Creator<Catchphrase> CREATOR = new Creator<Catchphrase>()
	{
		@Override
		public Catchphrase createFromParcel(Parcel source)
		{
			return new Catchphrase(source);
		}

		@Override
		public Catchphrase[] newArray(int size)
		{
			return new Catchphrase[size];
		}
	};
}
