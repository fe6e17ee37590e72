/*
 * Plain bean with a getter and setter for each of its two fields and no other logic.
 */
package com.lin.app.entity;

/**
 * 远程开关：status 为 1 时打开 url
 */
public class SwitchBean
{
	public int status;

	public String url;

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
