/*
 * Account tab built on BaseEventFragment. refresh reads UserSession on the background executor,
 * and onDataLoaded then switches between the logged-in and logged-out views. Taps open the login,
 * change-password or theme screens, or, for logout, a ConfirmDialog. The fragment is registered on
 * the default EventBus from initView until onDestroy, so every LoginEvent triggers another
 * refresh.
 */
package app.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import shared.util.UiUtils;

import app.base.BaseEventFragment;
import app.dialog.ConfirmDialog;
import app.net.config.LoginEvent;
import app.user.UserSession;

import com.lin.app.activity.ThemeActivity;
import com.lin.app.activity.user.ChangePasswordActivity;
import com.lin.app.activity.user.LoginActivity;
import com.lin.weiyiyishu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The account tab: the logged-in account, or login when there is none; change password, theme
 * and logout. It reloads on login and logout events.
 */
public class AccountFragment extends BaseEventFragment implements View.OnClickListener {

    public TextView accountView;

    /**
     * Confirming the logout dialog runs LogoutRunnable with this callback.
     */
    public static class ConfirmCallback implements ConfirmDialog.ConfirmListener {
        public final AccountFragment accountFragment;

        public ConfirmCallback(AccountFragment accountFragment) {
            this.accountFragment = accountFragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initView(View root, LayoutInflater inflater, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // owner is the hosting BaseActivity, set in BaseFragment.onAttach, which has already run
        // by the time views are created.
        UiUtils.setStatusBarHeight(owner, root.findViewById(R.id.statusBar));
        accountView = root.findViewById(R.id.tv_account);
        root.findViewById(R.id.tv_login).setOnClickListener(this);
        root.findViewById(R.id.tv_change_password).setOnClickListener(this);
        root.findViewById(R.id.tv_theme).setOnClickListener(this);
        root.findViewById(R.id.tv_logout).setOnClickListener(this);
        // This first load fills the views; the same refresh runs again on every LoginEvent.
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(owner, LoginActivity.class));
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(owner, ChangePasswordActivity.class));
                break;
            case R.id.tv_theme:
                startActivity(new Intent(owner, ThemeActivity.class));
                break;
            // Only the four views above share this listener, so anything else is tv_logout.
            default:
                Bundle arguments = new Bundle();
                arguments.putString("key_title", getString(R.string.logout_title));
                arguments.putString("key_message", getString(R.string.logout_message));
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.setArguments(arguments);
                // The listener is set on the dialog object itself rather than passed through the
                // arguments bundle.
                dialog.listener = new ConfirmCallback(this);
                dialog.show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
                break;
        }
    }

    /**
     * Runs on the background executor, so it reads only the static session and never touches
     * views.
     */
    @Override
    public Object loadData() {
        // Logged out returns null, which shows the login entry.
        return UserSession.isLoggedIn ? UserSession.user.getAccount() : null;
    }

    @Override
    public void onDataLoaded(Object data) {
        // A non-null value is the account name; null means logged out, which shows only the login
        // entry.
        boolean login = data != null;
        accountView.setText(login ? (String) data : getString(R.string.account_not_login));
        rootView.findViewById(R.id.tv_login).setVisibility(login ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.tv_change_password).setVisibility(login ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.tv_logout).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    /**
     * MAIN keeps the call on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the subscription that initView started, so no events arrive
        // after the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
