/*
 * Wraps a single category string so it can travel in a Parcel.
 */
package com.lin.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class QuotesCategory implements Parcelable
{
	public String category;

	public QuotesCategory()
	{

	}

    public QuotesCategory(Parcel parcel)
    {
        // A null category written by writeString reads back as null.
        category = parcel.readString();
    }

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The parcel holds just this one string, read back by the Parcel constructor and
		// readFromParcel.
		dest.writeString(category);
	}

    public void readFromParcel(Parcel in)
    {
        category = in.readString();
    }

    /**
     * CREATOR builds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<QuotesCategory> CREATOR = new Creator<QuotesCategory>()
	{
		@Override
		public QuotesCategory createFromParcel(Parcel source)
		{
			return new QuotesCategory(source);
		}

		@Override
		public QuotesCategory[] newArray(int size)
		{
			return new QuotesCategory[size];
		}
	};
}
