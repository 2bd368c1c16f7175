/*
 * Declares three report endpoints that return raw bodies as RxJava Observables; nothing is sent
 * until something subscribes.
 */
package com.qualatro.moequest.network.api;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Lists, details and new stories. cid is "1340" for questions and essays, "1341" for stories.
 */
public interface EssayService
{

    /**
     * All paging values are strings sent in the query string, so page "1" is sent as page=1.
     */
    @GET("report/list")
    Observable<ResponseBody> getEssayApi(@Query("cid") String cid, @Query("page") String page,
                                         @Query("pagesize") String pageSize, @Query("type") String type);

    @GET("report/detail")
    Observable<ResponseBody> getEssayDetailApi(@Query("id") String id, @Query("userid") String userid,
                                               @Query("cid") String cid);

    /**
     * FormUrlEncoded sends the four fields as a form body rather than in the query string.
     */
    @FormUrlEncoded
    @POST("report/add")
    Observable<ResponseBody> addEssayApi(@Field("cid") String cid, @Field("type") String type,
                                         @Field("title") String title, @Field("text") String text);
}
