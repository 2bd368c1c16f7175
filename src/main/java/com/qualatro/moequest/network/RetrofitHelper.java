/*
 * Hands out service proxies created from one Retrofit that is built lazily, and holds the
 * signed-in user id as shared static state.
 */
package com.qualatro.moequest.network;

import com.qualatro.moequest.MoeQuestApp;
import com.qualatro.moequest.network.api.EssayService;
import com.qualatro.moequest.network.api.MeiziTuService;
import com.msc.juben.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Builds the server's APIs. The server's address is the string resource server_url. userid is
 * empty while no user is signed in.
 */
public class RetrofitHelper
{

    public static String userid = "";

    public static EssayService getEssayApi()
    {

        return createApi(EssayService.class);
    }

    public static MeiziTuService getMeiziTuApi()
    {

        return createApi(MeiziTuService.class);
    }

    private static Retrofit retrofit;

    /**
     * One Retrofit, and so one HTTP client with its connections, serves every call. It is built on
     * first use, once the app has its context.
     */
    private static synchronized <T> T createApi(Class<T> clazz)
    {

        if (retrofit == null)
        {
            // Retrofit requires the base URL to end with "/", and the services' relative paths,
            // such as report/list, are resolved against it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(MoeQuestApp.getContext().getString(R.string.server_url))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        // No converter factory is added, so the services return a raw ResponseBody and callers
        // parse it; each call returns a new proxy.
        return retrofit.create(clazz);
    }
}
