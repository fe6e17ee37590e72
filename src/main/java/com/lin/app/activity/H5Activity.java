/*
 * Shows a web page in an AgentWeb view placed inside the layout's container, loading the address
 * given in the "url" intent extra, and asks for storage and camera permissions. onCreate builds
 * and starts the web view first, then requests both permissions through UiUtils if either is
 * missing. EasyPermissions answers come back through onRequestPermissionsResult to
 * onPermissionsGranted or onPermissionsDenied, and a grant that still leaves one permission
 * missing is treated like a denial, which opens the app settings dialog. Pause, resume, destroy
 * and key presses are forwarded to AgentWeb.
 */
package com.lin.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import shared.util.UiUtils;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lin.weiyiyishu.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

/**
 * Loads the page named by the "url" extra in AgentWeb. Request code 80 links the
 * UiUtils.requestPermissions call in onCreate, the AppSettingsDialog in onPermissionsDenied and the
 * check in onActivityResult.
 */
public class H5Activity extends Activity implements EasyPermissions.PermissionCallbacks {

    /**
     * Checked as one set by UiUtils.hasPermissions; the rationale texts are picked by testing
     * CAMERA on its own.
     */
    public static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Null until onCreate builds it, which is why the lifecycle and key handlers check it before
     * forwarding.
     */
    public AgentWeb agentWeb;

    /**
     * Both overrides only call super, so page starts and URL overriding keep AgentWeb's default
     * behaviour.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

    };

    /**
     * Only calls super; kept so it can be handed to the AgentWeb builder in onCreate.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        LinearLayout linearLayout = findViewById(R.id.container);
        // The builder chain must end with createAgentWeb, ready and go; go receives the "url"
        // extra exactly as read, so a launch without that extra passes null.
        agentWeb = AgentWeb.with(this)
                //传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));

        // The permission check runs only after the page load has been started; when both
        // permissions are already held, nothing is asked.
        if (!UiUtils.hasPermissions(H5Activity.this, permissions)) {
            PermissionHelper helper = PermissionHelper.newInstance(H5Activity.this);
            // If CAMERA alone passes UiUtils.hasPermissions, the storage prompt is shown; otherwise the
            // camera prompt is shown.
            int tip = UiUtils.hasPermissions(this, Manifest.permission.CAMERA) ? R.string.permission_storage_ask : R.string.permission_camera_ask;
            String rationale = helper.getContext().getString(tip);
            // Falls back to the generic rationale_ask text only when getString returns null.
            if (rationale == null) {
                rationale = helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask);
            }
            String positiveButton = helper.getContext().getString(android.R.string.ok);
            String negativeButton = helper.getContext().getString(android.R.string.cancel);
            // Request code 80 has to stay equal to the one in onPermissionsDenied and onActivityResult.
            UiUtils.requestPermissions(new PermissionRequest.Builder(this, 80, permissions).setRationale(rationale).setPositiveButtonText(positiveButton)
                    .setNegativeButtonText(negativeButton).setTheme(-1).build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity, which implements PermissionCallbacks, on to
        // UiUtils.onRequestPermissionsResult.
        UiUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * EasyPermissions passes only the permissions granted in this round. For example, with storage
     * granted but camera refused, the whole array still fails the check and the settings dialog
     * follows.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Moves on to the settings dialog only while the whole permissions array still fails
        // UiUtils.hasPermissions.
        if (!UiUtils.hasPermissions(H5Activity.this, permissions)) {
            onPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * Builds the app settings dialog under request code 80. The rationale is chosen by which
     * permission is held: if CAMERA is held, storage is the missing one.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        String title = getString(R.string.permission_open);
        String rationale = getString(UiUtils.hasPermissions(this, Manifest.permission.CAMERA)
                ? R.string.permission_storage_ask_again : R.string.permission_camera_ask_again);
        // Empty string resources fall back to the EasyPermissions library texts, for the rationale
        // here and for the title just below.
        if (TextUtils.isEmpty(rationale)) {
            rationale = getString(pub.devrel.easypermissions.R.string.rationale_ask_again);
        }
        if (TextUtils.isEmpty(title)) {
            title = getString(pub.devrel.easypermissions.R.string.title_settings_dialog);
        }
        String positiveButton = getString(android.R.string.ok);
        String negativeButton = getString(android.R.string.cancel);
        // AppSettingsDialog sends the user to the system settings for this app, and the return
        // arrives in onActivityResult with the request code set here.
        new AppSettingsDialog.Builder(this).setThemeResId(-1).setRationale(rationale).setTitle(title)
                .setPositiveButton(positiveButton).setNegativeButton(negativeButton).setRequestCode(80).build().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 80) {
            UiUtils.hasPermissions(H5Activity.this, permissions);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // AgentWeb pauses and resumes its WebView together with the activity.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before AgentWeb's own destroy.
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first; for Back, it steps back through the page history. Only keys
        // it does not consume reach the default handling, which for Back closes the activity.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
