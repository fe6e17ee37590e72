/*
 * At startup this turns debug mode off and copies that flag to AppHolder. It then restores the
 * login flag from AppSettings and either clears UserSession.user when the stored account is empty
 * or starts a LoadUserTask for that account.
 */
package com.lin.app.base;

import app.base.LoadUserTask;
import base.util.AppHolder;
import base.util.DebugConfig;
import app.user.AppSettings;
import app.user.UserSession;
import shared.util.UiUtils;

import com.lin.linbase.base.BaseApplication;

public class MyApplication extends BaseApplication
{
	public MyApplication()
	{

	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		DebugConfig.debug = false;
		AppHolder.getInstance().debug = DebugConfig.debug;
		UserSession.isLoggedIn = AppSettings.getInstance().isLogin();
		String account = AppSettings.getInstance().getUserAccount();
		if (account.equals(""))
		{
			UserSession.user = null;
		}
		else
		{
			UiUtils.runTask(new LoadUserTask(this, account));
		}
	}
}
