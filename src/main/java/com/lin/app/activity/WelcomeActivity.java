/*
 * Start screen that decides where the app goes next. If it is not the root of its task it closes
 * at once. Otherwise it shows a spinning ring. If AppSettings reports the agreement accepted, it
 * fetches a switch value from the server; if not, it shows AgreementDialog with an
 * AgreementCallback. A status of 1 leads on to a second request handled by SwitchCallback, while
 * any other reply or a network failure opens MainActivity. Each navigate method starts the next
 * screen and finishes this one.
 */
package com.lin.app.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import shared.util.UiUtils;

import app.net.api.ApiClient;
import app.startup.SwitchCallback;
import app.dialog.AgreementDialog;

import app.user.AppSettings;

import com.lin.app.base.BaseThemeActivity;
import com.lin.app.entity.SwitchBean;
import com.lin.weiyiyishu.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BaseThemeActivity {

    /**
     * Created in initView and started in checkSwitch, so checkSwitch must not run before initView
     * has set it.
     */
    public CircularProgressDrawable progressDrawable;

    /**
     * The agreement dialog's listener: when the dialog closes it continues this welcome screen.
     */
    public static class AgreementCallback implements AgreementDialog.AgreementListener {
        /**
         * The activity this listener acts on once the dialog is done.
         */
        public final WelcomeActivity welcomeActivity;

        public AgreementCallback(WelcomeActivity welcomeActivity) {
            this.welcomeActivity = welcomeActivity;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Android 9 and later only: lets the window extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // Decide if the Activity should be launched at all.
        if (!isTaskRoot()) {
            // For example, when the launcher starts it again in a task that is already running, it
            // closes without showing anything.
            finish();
            return;
        }

        // 依次设置线宽、线帽、半径和颜色
        progressDrawable = new CircularProgressDrawable(this);
        // A 5 dp stroke and a 100 dp centre radius, both converted to pixels.
        progressDrawable.setStrokeWidth(UiUtils.dp2px(this, 5.0F));
        progressDrawable.setStrokeCap(Paint.Cap.ROUND);
        progressDrawable.setCenterRadius(UiUtils.dp2px(this, 100.0F));
        progressDrawable.setColorSchemeColors(getResources().getColor(R.color.theme));
        findViewById(R.id.process_progress).setBackground(progressDrawable);

        if (AppSettings.getInstance().isAgreed()) {
            checkSwitch();
        } else {
            AgreementDialog dialog = new AgreementDialog();
            dialog.listener = new AgreementCallback(this);
            dialog.show(getSupportFragmentManager(), AgreementDialog.class.getSimpleName());
        }
    }

    public static void startSwitchCheck(WelcomeActivity activity) {
        activity.checkSwitch();
    }

    /**
     * Blocks touches on the window while the request runs. The flag is not cleared here;
     * navigateToMain finishes the activity instead.
     */
    public final void checkSwitch() {
        progressDrawable.start();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Retrofit's enqueue runs the call off the main thread and, on Android, delivers
        // onResponse or onFailure on the main thread.
        ApiClient.getInstance().switchApi.fetchSwitch().enqueue(new Callback<SwitchBean>() {
            @Override
            public void onResponse(Call<SwitchBean> call, Response<SwitchBean> response) {
                // Only a non-null body whose getStatus() is 1 leads to fetchRemoteConfig.
                // Every other reply, and onFailure, goes to MainActivity.
                if (response.body() != null && response.body().getStatus() == 1) {
                    fetchRemoteConfig(WelcomeActivity.this);
                } else {
                    navigateToMain(WelcomeActivity.this);
                }
            }

            @Override
            public void onFailure(Call<SwitchBean> call, Throwable t) {
                navigateToMain(WelcomeActivity.this);
            }
        });
    }

    public static void fetchRemoteConfig(WelcomeActivity activity) {
        // Result handling is left to SwitchCallback, which is given this activity.
        ApiClient.getInstance().artApi.fetchYishu().enqueue(new SwitchCallback(activity));
    }

    public static void navigateToMain(WelcomeActivity activity) {
        // Finishing right after the start keeps the welcome screen out of the back stack.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Passes the address under "url", the extra H5Activity reads in onCreate.
     */
    public static void navigateToH5(WelcomeActivity activity, String url) {
        Intent intent = new Intent(activity, H5Activity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
