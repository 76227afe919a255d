/*
 * Declares every server call as a GET on the same relative path, api, with the whole query passed
 * as a map, including the route r. Retrofit generates the implementation and RxJava Observables
 * carry the results. Most calls wrap their data in BaseResponse so that ApiClient.request can
 * unwrap it. fetchCategoryPro and fetchCouponTimes return their own response types, and download
 * returns the raw body.
 */
package com.fenvenix.shoppingguide.network;

import com.fenvenix.shoppingguide.model.GoodsPageBean;
import com.fenvenix.shoppingguide.model.NormGoodsBean;
import com.fenvenix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenvenix.shoppingguide.model.db.Today_Classify;
import com.fenvenix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenvenix.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.fenvenix.shoppingguide.page.index.home.bean.HomePickGoods;
import com.fenvenix.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import okhttp3.ResponseBody;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import rx.Observable;

/**
 * 服务器接口，按参数 r 分路由
 */
public interface ApiService {

    /**
     * This returns ResponseCategoryPro rather than BaseResponse, so callers check its status
     * themselves instead of going through ApiClient.request.
     */
    @GET("api")
    Observable<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<Today_Classify>>> fetchClassify(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<Map<String, String>>> fetchInfo(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<GoodsPageBean>> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<HomePageModulesListBean>>> fetchModules(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<HomePickGoods>> fetchPickGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseGetCouponTimes> fetchCouponTimes(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<String>>> fetchRelatedWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<Map<String, List<Today_Classify>>>> fetchNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<List<DdqNewDataBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<BaseResponse<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    /**
     * Streaming hands back the body without buffering it in memory first, and the full url
     * replaces both the base address and the api path.
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    /**
     * CollectPresenterImpl sends both its list route and its delete route through this method and
     * uses the returned list as the new favorites.
     */
    @GET("api")
    Observable<BaseResponse<List<NormGoodsBean>>> fetchFavorites(@QueryMap Map<String, String> params);
}
