/*
 * Declares two GET endpoints that return raw bodies as Observables; getMessageApi sends no
 * parameters, so no user id goes with it.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * A user's collects and messages.
 */
public interface MeiziTuService
{

    @GET("user/collect")
    Observable<ResponseBody> getCollectApi(@Query("contentid") String contentid, @Query("userid") String userid);

    @GET("user/messages")
    Observable<ResponseBody> getMessageApi();
}
