/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method describes one
 * request built from its annotations when the proxy from TestApi is called. Most methods return an
 * RxJava Observable, so no request is sent until something subscribes. login(String) and
 * getStoriesConfig return a Call instead, which runs only on execute or enqueue. List replies are
 * mostly wrapped in BaseResponse, whose DataBean picks whichever list key is filled, while the
 * gpay calls parse straight into GpayBean. Paths with a leading slash resolve from the host root,
 * and the others resolve from the base URL's path.
 */
package com.base.lib.api;

import com.base.lib.api.bean.AccountFinishImg;
import com.base.lib.api.bean.AccountRegions;
import com.base.lib.api.bean.AchievementResponse;
import com.base.lib.api.bean.AdConfig;
import com.base.lib.api.bean.BannerBean;
import com.base.lib.api.bean.BaseResponse;
import com.base.lib.api.bean.BenefitBean;
import com.base.lib.api.bean.CategoryBean2;
import com.base.lib.api.bean.EventsBean;
import com.base.lib.api.bean.ExploreGroupSerialsBean;
import com.base.lib.api.bean.ExploreIndexBean;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.base.lib.api.bean.FindGroupResponse;
import com.base.lib.api.bean.GpayBean;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.api.bean.ProductsBean;
import com.base.lib.api.bean.SeriesResponse;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.api.bean.TimestampBean;
import com.base.lib.api.bean.TokenBean;
import com.base.lib.api.bean.test.TestConfigBean;
import com.base.lib.api.bean.test.TestInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Observable;

public interface ApiService {

    /****************************************版本接口****************************************/

    @GET("api/v")
    Observable<BaseResponse> apiVersion(@QueryMap Map<String, Object> params);

    /****************************************首页接口****************************************/

    //获取首页banner
    @GET("api/v1/library/carousel")
    Observable<BaseResponse<List<BannerBean>>> getHomeBanner();

    /**
     * Sends the map entries as URL query parameters of a POST with an empty body, to the same
     * query path as logout, so only the map contents differ between the two.
     */
    @POST("query")
    Observable<BaseResponse<List<BaseResponse>>> login(@QueryMap Map<String, String> params);

    @POST("query")
    Observable<BaseResponse<List<BaseResponse>>> logout(@QueryMap Map<String, String> params);

    //获取图片
    @GET("api/v1/library/image")
    Observable<BaseResponse<List<ImageInfo>>> generalImageList(@QueryMap Map<String, Object> params);

    /**
     * Builds exactly the same request and reply type as generalImageList.
     */
    @GET("api/v1/library/image")
    Observable<BaseResponse<List<ImageInfo>>> generalImageList2(@QueryMap Map<String, Object> params);

    /**
     * galleryId is URL-encoded into the path segment, and the map adds the query parameters.
     */
    @GET("api/v1/gallery/{galleryId}/image")
    Observable<BaseResponse<List<ImageInfo>>> exploreGalleryImages(@Path("galleryId") String galleryId, @QueryMap Map<String, Object> params);

    /**
     * All ids travel as one imageIds query value, so any joining of several ids must already be in
     * the string.
     */
    @GET("/general/image_by_ids")
    Observable<BaseResponse<List<ImageInfo>>> imageByIds(@Query("imageIds") String ids);

    @GET("api/v1/collection/{seriesId}/image")
    Observable<BaseResponse<List<ImageInfo>>> getSeriesImages(@Path("seriesId") String seriesId, @QueryMap Map<String, Object> params);

    @GET("api/v1/discovery/daily")
    Observable<BaseResponse<List<ImageInfo>>> findDaily(@QueryMap Map<String, Object> params);

    /**
     * Same URL as findIndex, but this variant parses the reply into the top-level ExploreIndexBean
     * list, whose getContent picks a list by its style code.
     */
    @GET("/api/v1/discovery")
    Observable<BaseResponse<List<ExploreIndexBean>>> findIndex2();

    /********************************************explore Group********************************************/

    @GET("general/find/groups")
    Observable<BaseResponse<List<FindGroupResponse>>> findGroups(@QueryMap Map<String, Object> params);

    @GET("general/find/series")
    Observable<BaseResponse<List<SeriesResponse>>> getSeries(@QueryMap Map<String, Object> params);

    @GET("general/find/serials")
    Observable<BaseResponse<List<ImageInfo>>> findSerials(@QueryMap Map<String, Object> params);

    @GET("/general/find/stories")
    Observable<BaseResponse<List<ThemeStoryBean>>> findStories(@QueryMap Map<String, Object> params);

    /**
     * collectionType fills the last path segment, so this one method serves several discovery
     * subpaths.
     */
    @GET("api/v1/discovery/{collectionType}")
    Observable<BaseResponse<List<ExploreGroupSerialsBean>>> findGroupSerials(@Path("collectionType") String collectionType, @QueryMap Map<String, Object> params);

    /**
     * Same shape as getSeriesImages under the collection-event prefix, and the jigsaw and level
     * methods below repeat it with their own prefixes.
     */
    @GET("api/v1/collection-event/{seriesId}/image")
    Observable<BaseResponse<List<ImageInfo>>> getSeriesEventImages(@Path("seriesId") String seriesId, @QueryMap Map<String, Object> params);

    @GET("api/v1/jigsaw/{seriesId}/image")
    Observable<BaseResponse<List<ImageInfo>>> getSeriesJigsawImages(@Path("seriesId") String seriesId, @QueryMap Map<String, Object> params);

    @GET("api/v1/level/{seriesId}/image")
    Observable<BaseResponse<List<ImageInfo>>> getSeriesLevelImages(@Path("seriesId") String seriesId, @QueryMap Map<String, Object> params);

    /**
     * Reads the discovery reply through ExploreIndexResponse, whose content list uses that class's
     * own nested ExploreIndexBean, not the top-level one.
     */
    @GET("/api/v1/discovery")
    Observable<BaseResponse<List<ExploreIndexResponse>>> findIndex();

    /********************************************account api********************************************/
    @GET("/account/achievements")
    Observable<BaseResponse<List<AchievementResponse>>> getAccountAchievements();

    @GET("/account/finish_img")
    Observable<BaseResponse<List<AccountFinishImg>>> getAccountFinishImg();

    @GET("/account/regions")
    Observable<BaseResponse<List<AccountRegions>>> getAccountRegions();

    /**
     * The caller builds the RequestBody, media type included, and Retrofit sends it without
     * conversion.
     */
    @POST("/account/finish_img")
    Observable<BaseResponse> postAccountFinishImg(@Body RequestBody body);

    @POST("/account/achievements")
    Observable<BaseResponse> postAccountAchievements(@Body RequestBody body);

    @POST("/account/regions")
    Observable<BaseResponse> postAccountRegions(@Body RequestBody body);

    @GET("general/find/weekly")
    Observable<BaseResponse<List<ImageInfo>>> getSyraVo(@QueryMap Map<String, Object> params);

    /**
     * The reply is parsed straight into GpayBean, which holds the envelope fields next to the
     * purchase fields.
     */
    @POST("/gpay/subscribed")
    Observable<GpayBean> gpaySubscribed(@Body RequestBody body);

    @GET("/gpay/purchased")
    Observable<GpayBean> gpayPurchased(@QueryMap Map<String, Object> params);

    @GET("account/benefit/update")
    Observable<BaseResponse<BenefitBean>> benefitUpdate(@QueryMap Map<String, Object> params);

    @GET("account/benefit")
    Observable<BaseResponse<BenefitBean>> accountBenefit();

    @GET("account/benefit/set")
    Observable<BaseResponse<BenefitBean>> accountBenefitSet(@QueryMap Map<String, Object> params);

    /**
     * A null image_id drops the imgId parameter, because Retrofit skips null query values.
     */
    @GET("account/reset_img")
    Observable<BaseResponse> resetImg(@Query("imgId") String image_id);

    @GET("wxarticle/chapters/json")
    Observable<BaseResponse> getChapters();

    @GET("banner/json")
    Observable<BaseResponse> getTestBanner();

    @GET("gpay/hello")
    Observable<BaseResponse> gpayHello();

    /**
     * A/B test
     */

    @GET("api/v1/abtest/{product_id}")
    Observable<TestInfo> adForABTest(@Path("product_id") String product_id,
                              @Query("userId") String userId,
                              @Query("country") String country,
                              @Query("appVersion") String appVersion);

    /**
     * Here product_id is sent as a query parameter, while adForABTest puts it in the path.
     */
    @GET("cms/v1/abtest/params/export")
    Observable<TestConfigBean> getTestConfig(@Query("product_id") String product_id);

    @GET
    Observable<String> reportKochavaUrl(@Url String url);

    @GET
    Observable<TimestampBean> getTimestamp(@Url String url);

    @GET("general/ad_config")
    Observable<BaseResponse<List<AdConfig>>> getAdConfig(@Query("region") String adRegionPlace);

    /**
     * This and the next four guest methods mirror the account benefit and gpay calls under a
     * guest/ prefix, with the same parameters and reply types.
     */
    @GET("guest/account/benefit/set")
    Observable<BaseResponse<BenefitBean>> guestAccountBenefitSet(@QueryMap Map<String, Object> params);

    @GET("guest/account/benefit/update")
    Observable<BaseResponse<BenefitBean>> guestBenefitUpdate(@QueryMap Map<String, Object> params);

    @GET("guest/account/benefit")
    Observable<BaseResponse<BenefitBean>> guestAccountBenefit();

    @GET("guest/gpay/purchased")
    Observable<GpayBean> guestGpayPurchased(@QueryMap Map<String, Object> params);

    @POST("guest/gpay/subscribed")
    Observable<GpayBean> guestGpaySubscribed(@Body RequestBody body);

    @GET("general/events")
    Observable<BaseResponse<List<EventsBean>>> getEvents();

    /**
     * Overloads login by parameter type, sending enc as a form-encoded field. It returns a Call
     * whose reply parses into TokenBean rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST("login")
    Call<TokenBean> login(@Field("enc") String enc);

    @GET
    Call<ResponseBody> getStoriesConfig(@Url String url);

    /**
     * The absolute URL in the annotation bypasses the base URL, and whoever consumes the raw
     * ResponseBody must close it.
     */
    @GET("https://static2.paintapp.example/coloring/conf/reward-v2.conf")
    Observable<ResponseBody> getRewardConfig();

    @GET("api/v1/library/category")
    Observable<BaseResponse<List<CategoryBean2>>> getCategory(@Query("lang") String lang, @Query("beginner") String beginner);

    /**
     * All five parameters are primitives, so each is always sent, zero included, and none can be
     * left out the way a null object would be.
     */
    @GET("general/image_recommend")
    Observable<BaseResponse<List<ImageInfo>>> getRecommendImages(@Query("category") int category,
                                                          @Query("imageId") String imageId,
                                                          @Query("page") int page,
                                                          @Query("limit") int limit,
                                                          @Query("abTest") int abTest);

    /**
     * The reply is taken as a plain String instead of a parsed bean.
     */
    @POST("api/v1/play-referrer")
    Observable<String> postPlayReferrer(@Body RequestBody body);

    @GET("guest/gpay/products")
    Observable<BaseResponse<List<ProductsBean>>> getProducts();


}
