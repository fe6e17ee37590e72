/*
 * Carries a project's name, sort, description, creation time and step as plain fields and moves
 * them through an Android Parcel. writeToParcel, the Parcel constructor and readFromParcel all use
 * one field order, and CREATOR is what the platform calls to rebuild instances and arrays.
 */
package com.lin.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目名字 种类 描述 创建时间
 */
public class ProjectEntity implements Parcelable
{
	/**
	 * projectName
	 */
	public String projectName;
	/**
	 * projectSort
	 */
	public String projectSort;
	/**
	 * projectDescribe
	 */
	public String projectDescribe;

	/**
	 * Stored as a long whose unit is not set here; it stays 0 until set.
	 */
	public long projectCreateTime;

	/**
	 * Written last in the parcel, after projectCreateTime.
	 */
	public String projectStep;

	public ProjectEntity()
	{

	}

	/**
	 * Used by CREATOR; reads the five values in write order: three strings, a long, then a string.
	 */
	public ProjectEntity(Parcel parcel)
	{
		projectName = parcel.readString();
		projectSort = parcel.readString();
		projectDescribe = parcel.readString();
		projectCreateTime = parcel.readLong();
		projectStep = parcel.readString();
	}

	public long getProjectCreateTime()
	{
		return projectCreateTime;
	}

	public String getProjectDescribe()
	{
		return projectDescribe;
	}

	public String getProjectName()
	{
		return projectName;
	}

	public String getProjectSort()
	{
		return projectSort;
	}

	public String getProjectStep()
	{
		return projectStep;
	}

	public void setProjectCreateTime(long projectCreateTime)
	{
		this.projectCreateTime = projectCreateTime;
	}

	public void setProjectDescribe(String projectDescribe)
	{
		this.projectDescribe = projectDescribe;
	}

	public void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}

	public void setProjectSort(String projectSort)
	{
		this.projectSort = projectSort;
	}

	public void setProjectStep(String projectStep)
	{
		this.projectStep = projectStep;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeString(projectName);
		dest.writeString(projectSort);
		dest.writeString(projectDescribe);
		dest.writeLong(projectCreateTime);
		dest.writeString(projectStep);
	}

	/**
	 * Overwrites every field of an existing object from the parcel, in the same order as the
	 * constructor.
	 */
	public void readFromParcel(Parcel in)
	{
		projectName = in.readString();
		projectSort = in.readString();
		projectDescribe = in.readString();
		projectCreateTime = in.readLong();
		projectStep = in.readString();
	}

	public static final Parcelable.Creator<ProjectEntity> CREATOR = new Creator<ProjectEntity>()
	{
		@Override
		public ProjectEntity createFromParcel(Parcel source)
		{
			return new ProjectEntity(source);
		}

		@Override
		public ProjectEntity[] newArray(int size)
		{
			return new ProjectEntity[size];
		}
	};
}
