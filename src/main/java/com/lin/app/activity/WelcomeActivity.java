package com.lin.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import b.r.b.d_2;
import b.s.y;

import app.net.api.ApiClient;
import app.startup.SwitchCallback;
import app.dialog.AgreementDialog;

import app.core.main.settings.AppSettings;

import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.SwitchBean;
import com.lin.weiyiyishu.R;

import h.d0;

public class WelcomeActivity extends BaseThemeActivity {

    public d_2 progressDrawable;

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

        // From API 28, content extends into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Decide if the Activity should be launched at all.
        if (!isTaskRoot()) {
            // A second launch on top of an existing task just closes, leaving the running task in
            // front.
            finish();
            return;
        }

        // 依次设置线宽、线帽、半径和颜色
        d_2 progressDrawable = new d_2(this);
        float strokeWidth = y.l(this, 5.0F);
        d_2.a_2 ring = progressDrawable.b;
        ring.h = strokeWidth;
        ring.b.setStrokeWidth(strokeWidth);
        progressDrawable.invalidateSelf();
        progressDrawable.b.b.setStrokeCap(Paint.Cap.ROUND);
        progressDrawable.invalidateSelf();
        progressDrawable.b.q = y.l(this, 100.0F);
        progressDrawable.invalidateSelf();
        int[] colors = {getResources().getColor(R.color.theme)};
        d_2.a_2 colorRing = progressDrawable.b;
        colorRing.i = colors;
        colorRing.a(0);
        progressDrawable.b.a(0);
        progressDrawable.invalidateSelf();
        // checkSwitch calls progressDrawable.start(), so this field must be set before checkSwitch
        // can run.
        this.progressDrawable = progressDrawable;
        findViewById(R.id.process_progress).setBackground(this.progressDrawable);

        // The network check starts only once the agreement is accepted, either earlier or through
        // the dialog listener.
        if (AppSettings.getInstance().isAgreed()) {
            checkSwitch();
        } else {
            AgreementDialog dialog = new AgreementDialog();
            dialog.listener = (AgreementDialog dialog1) -> startSwitchCheck(this);
            dialog.show(m(), AgreementDialog.class.getSimpleName());
        }
    }

    public static void startSwitchCheck(WelcomeActivity activity) {
        activity.checkSwitch();
    }

    public final void checkSwitch() {
        progressDrawable.start();
        // Touch input is blocked while the request runs; this flag is not cleared here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        ApiClient.getInstance().switchApi.getSwitch().r(new h.d_2<SwitchBean>() {
            @Override
            public void b(h.b_2<SwitchBean> call, d0<SwitchBean> response) {
                // Only a non-null response.b whose getStatus() is 1 leads to fetchRemoteConfig.
                // Every other reply, and the failure callback a, goes to MainActivity.
                if (response.b != null && response.b.getStatus() == 1) {
                    fetchRemoteConfig(WelcomeActivity.this);
                } else {
                    navigateToMain(WelcomeActivity.this);
                }
            }

            @Override
            public void a(h.b_2<SwitchBean> call, Throwable t) {
                navigateToMain(WelcomeActivity.this);
            }
        });
    }

    public static void fetchRemoteConfig(WelcomeActivity activity) {
        ApiClient.getInstance().artApi.getConfig().r(new SwitchCallback(activity));
    }

    public static void navigateToMain(WelcomeActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing keeps the welcome screen off the back stack.
        activity.finish();
    }

    public static void navigateToH5(WelcomeActivity activity, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        // The "url" key must match the extra that H5Activity reads.
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
