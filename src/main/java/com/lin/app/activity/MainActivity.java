/*
 * Main screen: a ViewPager2 holding four fragments, with pages changed only through a
 * NavigationLayout and never by swiping. During setup it starts CreateDemoUserTask through UiUtils
 * and, if storage permission is missing, requests it. The grant, deny and settings-dialog flow is
 * keyed by request code 1. Back pressed twice within two seconds finishes every activity listed in
 * AppHolder; a single press only shows a toast.
 */
package com.lin.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import shared.util.UiUtils;

import com.lin.app.base.BaseThemeActivity;
import com.lin.linbase.view.navigationbar.NavigationLayout;
import com.lin.weiyiyishu.R;

import app.pager.FragmentPageAdapter;
import app.startup.CreateDemoUserTask;
import app.ui.main.AccountFragment;
import app.ui.main.CollectionFragment;
import app.ui.main.HomeFragment;
import app.ui.main.OrderFragment;

import core.base.BaseFragment;
import base.util.AppHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class MainActivity extends BaseThemeActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Page changes come from navigationLayout, because user swiping is turned off in initView.
     */
    public ViewPager2 viewPager;
    public NavigationLayout navigationLayout;
    /**
     * Time in ms of the last Back press that showed the exit toast. It is 0 at first, so the first
     * press always shows the toast.
     */
    public long lastBackPressedTime;

    /**
     * A single entry, so every rationale text in this class is the storage one.
     */
    public final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        viewPager = findViewById(R.id.viewPager);
        navigationLayout = findViewById(R.id.nav_view);
        navigationLayout.setViewPager(viewPager);

        // The list order is the page order; index 0 is the first page shown.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CollectionFragment());
        fragments.add(new OrderFragment());
        fragments.add(new AccountFragment());

        FragmentPageAdapter pageAdapter = new FragmentPageAdapter(this, fragments);
        viewPager.setAdapter(pageAdapter);
        viewPager.setUserInputEnabled(false);
        // With four pages, a limit of 3 keeps every page created and attached, whichever one is
        // current.
        viewPager.setOffscreenPageLimit(3);

        // Started before the permission check, so it runs whether or not storage has been granted.
        UiUtils.runTask(new CreateDemoUserTask(this));
        if (!UiUtils.hasPermissions(MainActivity.this, permissions)) {
            PermissionHelper helper = PermissionHelper.newInstance(MainActivity.this);
            String rationale = helper.getContext().getString(R.string.permission_storage_ask);
            // The generic EasyPermissions rationale is used only when getString returns null.
            if (rationale == null) {
                rationale = helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask);
            }
            String positiveButton = helper.getContext().getString(android.R.string.ok);
            String negativeButton = helper.getContext().getString(android.R.string.cancel);
            // Request code 1 has to match the code in onPermissionsDenied and in onActivityResult.
            UiUtils.requestPermissions(new PermissionRequest.Builder(this, 1, permissions).setRationale(rationale).setPositiveButtonText(positiveButton)
                    .setNegativeButtonText(negativeButton).setTheme(-1).build());
        }

    }

    /**
     * Passes this activity on as the PermissionCallbacks for UiUtils to report the result to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UiUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * If storage is still missing after a grant callback, the settings dialog is shown, as for a
     * denial.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (!UiUtils.hasPermissions(MainActivity.this, permissions)) {
            onPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * Opens the settings dialog under request code 1. The rationale is always the storage text,
     * and library texts are used wherever a resource is empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String title = getString(R.string.permission_open);
        String rationale = getString(R.string.permission_storage_ask_again);
        if (TextUtils.isEmpty(rationale)) {
            rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again);
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(pub.devrel.easypermissions.R.string.title_settings_dialog);
        }
        String positiveButton = getString(android.R.string.ok);
        String negativeButton = getString(android.R.string.cancel);
        new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale).setTitle(title)
                .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(1).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            UiUtils.hasPermissions(MainActivity.this, permissions);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is under 2000, so the
        // second press closes everything. A press at 12500 ms instead would show the toast again
        // and restart the window from 12500.
        if (System.currentTimeMillis() - lastBackPressedTime < 2000) {
            // 关闭所有已打开的Activity
            AppHolder holder = AppHolder.getInstance();
            LinkedList<Activity> activities;
            // The list is copied while its lock is held, and the copy is walked, so changes to
            // activityList during the finish calls do not touch the loop.
            synchronized (holder.activityList) {
                activities = new LinkedList<>(holder.activityList);
            }
            while (!activities.isEmpty()) {
                // remove(0) takes the copy front to back, so activities finish in list order and
                // the loop ends once the copy is empty.
                Activity activity = activities.remove(0);
                if (activity != null) {
                    // If one finish throws, the error is logged and the remaining activities are
                    // still finished.
                    try {
                        activity.finish();
                    } catch (Exception e) {
                        Log.e("ActivityLifecycle", e.getMessage());
                    }
                }
            }
            if (holder.debug) {
                Log.d("ActivityLifecycle", "finishAllActivities");
            }
        } else {
            UiUtils.showToast(MainActivity.this, Toast.LENGTH_SHORT, getResources().getString(R.string.exit_app_confirm));
            lastBackPressedTime = System.currentTimeMillis();
        }
    }
}
