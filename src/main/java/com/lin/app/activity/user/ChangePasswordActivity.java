/*
 * Screen for entering a new password. The OK button reads the field when tapped and hands the text
 * to UpdatePasswordTask on UiUtils' single background executor, keeping database work off the UI
 * thread. The toolbar's navigation icon acts like the back key.
 */
package com.lin.app.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import shared.util.UiUtils;

import app.startup.user.UpdatePasswordTask;

import com.lin.app.base.BaseThemeActivity;
import com.lin.weiyiyishu.R;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseThemeActivity {

    /** 新密码 */
    public EditText passwordEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Transparent bar with layout-fullscreen flags, so the toolbar draws beneath the status
        // bar.
        UiUtils.setTransparentStatusBar(this);

        final Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        passwordEdit = findViewById(R.id.et_password);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tasks on the single executor run one at a time in the order they were submitted.
                UiUtils.runTask(new UpdatePasswordTask(ChangePasswordActivity.this, passwordEdit.getText().toString()));
            }
        });
    }
}
