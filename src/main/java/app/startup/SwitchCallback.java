/*
 * Retrofit callback for the startup switch request. It sends the welcome activity to an H5 page or
 * to the main screen.
 */
package app.startup;

import com.lin.app.activity.WelcomeActivity;
import com.lin.app.entity.SwitchBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SwitchCallback implements Callback<SwitchBean> {
    public final WelcomeActivity activity;

    public SwitchCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SwitchBean> call, Response<SwitchBean> response) {
        SwitchBean body = response.body();
        // Only a body with status 1 opens the returned URL. A null body, as Retrofit gives for
        // unsuccessful responses, or any other status goes to the main screen, as does a failed
        // call.
        if (body != null && body.getStatus() == 1) {
            WelcomeActivity.navigateToH5(activity, body.getUrl());
        } else {
            WelcomeActivity.navigateToMain(activity);
        }
    }

    @Override
    public void onFailure(Call<SwitchBean> call, Throwable t) {
        WelcomeActivity.navigateToMain(activity);
    }
}
