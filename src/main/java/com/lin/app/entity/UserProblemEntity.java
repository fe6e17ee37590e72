/*
 * Plain record linking a user id to a problem id with a time and a unique string, all held as
 * public fields with getters, setters and a readable toString.
 */
package com.lin.app.entity;

public class UserProblemEntity
{
	/**
	 * id
	 */
	public long id;
	/**
	 * userId
	 */
	public long userId;
	/**
	 * problemId
	 */
	public long problemId;
	/**
	 * time
	 */
	public long time;
	/**
	 * unique
	 */
	public String unique;

	public UserProblemEntity()
	{

	}

	public long getId()
	{
		return id;
	}

	public long getProblemId()
	{
		return problemId;
	}

	public long getTime()
	{
		return time;
	}

	public String getUnique()
	{
		return unique;
	}

	public long getUserId()
	{
		return userId;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public void setProblemId(long problemId)
	{
		this.problemId = problemId;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	public void setUnique(String unique)
	{
		this.unique = unique;
	}

	public void setUserId(long userId)
	{
		this.userId = userId;
	}

	@Override
	public String toString()
	{
		// Builds, for example, UserProblemEntity{id=1, userId=2, problemId=3, time=4, unique='a'};
		// a null unique prints as null inside the quotes.
		return new StringBuilder("UserProblemEntity{id=").append(id)
				.append(", userId=").append(userId)
				.append(", problemId=").append(problemId)
				.append(", time=").append(time)
				.append(", unique='").append(unique).append('\'').append('}').toString();
	}
}
