/*
 * Holds a quote's text, source, category, collection count and note, and flattens them into a
 * Parcel. The Parcel constructor and readFromParcel read the values back in the order
 * writeToParcel writes them: text, comefrom, category, collection, note.
 */
package com.lin.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 名言类
 */

public class Quotes implements Parcelable
{
	/**
	 * text
	 */
	public String text;
	/**
	 * comefrom
	 */
	public String comefrom;
	/**
	 * category
	 */
	public String category;
	/**
	 * 收藏个数
	 */
	public int collection;

	/**
	 * This is the last value in the parcel; any added field has to go in the same position in
	 * writeToParcel, the Parcel constructor and readFromParcel.
	 */
	public String note;


	public Quotes()
	{

	}

    public Quotes(Parcel parcel)
    {
        text = parcel.readString();
        comefrom = parcel.readString();
        category = parcel.readString();
        // collection is read as an int between the three strings and the note, matching writeInt
        // in writeToParcel.
        collection = parcel.readInt();
		note = parcel.readString();
	}

	public String getCategory()
	{
		return category;
	}

	public int getCollection()
	{
		return collection;
	}

	public String getComefrom()
	{
		return comefrom;
	}

	public String getNote()
	{
		return note;
	}

	public String getText()
	{
		return text;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setCollection(int collection)
	{
		this.collection = collection;
	}

	public void setComefrom(String comefrom)
	{
		this.comefrom = comefrom;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

        dest.writeString(text);
        dest.writeString(comefrom);
        dest.writeString(category);
        dest.writeInt(collection);
		dest.writeString(note);
	}

    public void readFromParcel(Parcel in)
    {
        text = in.readString();
        comefrom = in.readString();
        category = in.readString();
        collection = in.readInt();
		note = in.readString();
	}

    /**
     * The platform calls createFromParcel to rebuild a Quotes and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<Quotes> CREATOR = new Creator<Quotes>()
	{
		@Override
		public Quotes createFromParcel(Parcel source)
		{
			return new Quotes(source);
		}

		@Override
		public Quotes[] newArray(int size)
		{
			return new Quotes[size];
		}
	};
}
