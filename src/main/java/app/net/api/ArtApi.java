/*
 * Retrofit GET of the relative path yishu, returning a SwitchBean.
 */
package app.net.api;

import com.lin.app.entity.SwitchBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ArtApi {

    @GET("yishu")
    Call<SwitchBean> fetchYishu();
}
