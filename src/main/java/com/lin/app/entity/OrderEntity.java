/*
 * One order, its fields matching the user_order table's columns one for one. Serializable lets it
 * travel whole in an Intent or Bundle extra.
 */
package com.lin.app.entity;

import java.io.Serializable;

/**
 * 订单：账号、物品下标、姓名、手机、地址、创建时间（毫秒）
 */
public class OrderEntity implements Serializable
{
	public String account;

	/**
	 * Position of the ordered item, stored in the _index column.
	 */
	public int index;

	public String name;

	public String phone;

	public String address;

	/**
	 * Stored in the _create_time column.
	 */
	public long create_time;

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getAddress()
	{
		return address;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public long getCreate_time()
	{
		return create_time;
	}

	public void setCreate_time(long create_time)
	{
		this.create_time = create_time;
	}
}
