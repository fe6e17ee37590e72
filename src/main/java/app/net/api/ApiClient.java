/*
 * Builds two Retrofit service proxies, ArtApi and SwitchApi, each with its own base URL and its
 * own OkHttpClient, and publishes them in static fields. Those fields stay null until the first
 * ApiClient is constructed, so getInstance must run before artApi or switchApi is used. Both
 * clients get the setup from createClientBuilder.
 */
package app.net.api;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit客户端（单例模式）
 */
public class ApiClient {
    public static SwitchApi switchApi;
    public static ArtApi artApi;

    /**
     * Volatile, so a thread passing the unlocked null check in getInstance sees a fully
     * constructed instance.
     */
    public static volatile ApiClient instance;

    public static ApiClient getInstance() {
        if (null == instance) {
            synchronized (ApiClient.class) {  // 只在第一次创建实例时生效，提高效率
                if (null == instance) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;

    }

    /**
     * Each base URL comes from a system property, with a built-in default when it is unset; every
     * construction replaces both static services.
     */
    public ApiClient() {
        Retrofit yishuRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.yishu.url", "https://my-json-server.typicode.com/sample-owner/JsonApi/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))//通过builder设置返回支持的类型
                .client(createClientBuilder().build())//添加OkHttpClient请求客户端
                .build();
        artApi = yishuRetrofit.create(ArtApi.class);


        Retrofit switchRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.switch.url", "https://my-json-server.typicode.com/sample-team/Api/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))//通过builder设置返回支持的类型
                .client(createClientBuilder().build())//添加OkHttpClient请求客户端
                .build();
        switchApi = switchRetrofit.create(SwitchApi.class);
    }

    /**
     * Returns a new builder per call, so the two Retrofit instances share no client. Interceptors
     * run in the order added, so LoggingInterceptor sees the request after ParamInterceptor
     * changed it.
     */
    public final OkHttpClient.Builder createClientBuilder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)//设置请求超时时间
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new ParamInterceptor())//添加请求header公共参数
                .addInterceptor(new LoggingInterceptor()).retryOnConnectionFailure(true);

        return builder;
    }


}
