/*
 * One row of the user table. queryUser returns it with defaults when the account has no row.
 */
package com.lin.app.entity;

/**
 * 用户：编号、账号、密码
 */
public class UserEntity
{
	/**
	 * 0 when queryUser found no row, since AUTOINCREMENT ids start at 1.
	 */
	public long id;

	public String account;

	/**
	 * Holds whatever is being stored or was read: the "salt:hash" form from
	 * AppDatabase.hashPassword, never checked by direct comparison.
	 */
	public String password;

	public long getId()
	{
		return id;
	}

	public void setId(long id)
	{
		this.id = id;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}
}
