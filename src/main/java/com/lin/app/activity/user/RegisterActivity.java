/*
 * Registration screen. The account and password text is read when the button is tapped and passed
 * to RegisterTask on UiUtils' single background executor. Because that executor runs tasks one at
 * a time, a login submitted after a registration sees the new row. The toolbar's navigation icon
 * acts like the back key.
 */
package com.lin.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.startup.user.RegisterTask;

import com.lin.app.base.BaseThemeActivity;
import com.lin.weiyiyishu.R;

/**
 * 注册
 */
public class RegisterActivity extends BaseThemeActivity {

    /** 账号 */
    public EditText accountEdit;

    /** 密码 */
    public EditText passwordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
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
        findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is captured at tap time; edits made after the tap do not reach the task
                // already queued.
                UiUtils.runTask(new RegisterTask(RegisterActivity.this, accountEdit.getText().toString(),
                        passwordEdit.getText().toString()));
            }
        });
    }
}
