/*
 * Login screen. The account and password text is read on the UI thread at the moment of the tap
 * and handed to LoginTask on UiUtils' single background executor. The register link opens
 * RegisterActivity instead. Both buttons share one listener, which tells them apart by view id.
 */
package com.lin.app.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.startup.user.LoginTask;

import com.lin.app.base.BaseThemeActivity;
import com.lin.weiyiyishu.R;

/**
 * 登录
 */
public class LoginActivity extends BaseThemeActivity implements View.OnClickListener {

    /** 账号 */
    public EditText accountEdit;

    /** 密码 */
    public EditText passwordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        UiUtils.setTransparentStatusBar(this);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn_login and tv_register carry this listener, so anything that is not the register
        // link is the login button.
        if (v.getId() == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else {
            // Both fields are read here on the UI thread. The task runs later on the executor and
            // cannot reach the views.
            UiUtils.runTask(new LoginTask(this, accountEdit.getText().toString(), passwordEdit.getText().toString()));
        }
    }
}
