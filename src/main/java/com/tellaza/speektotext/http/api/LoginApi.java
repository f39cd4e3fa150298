/*
 * Declares the backend calls as Retrofit methods. Each sends its map as form fields and returns
 * LiveData that, through LiveDataCallAdapterFactory, fires the request when first observed and
 * then holds the Gson-parsed ApiResponse.
 */
package com.tellaza.speektotext.http.api;

import androidx.lifecycle.LiveData;

import com.tellaza.speektotext.bean.ChannelSwitchInfo;
import com.tellaza.speektotext.bean.Detection;
import com.tellaza.speektotext.bean.Product;
import com.tellaza.speektotext.bean.User;
import com.tellaza.speektotext.bean.WxOrder;
import com.tellaza.speektotext.http.livedata.ApiResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's endpoints; every one is a form POST under api/.
 */
public interface LoginApi {

    /**
     * Every map entry becomes one form field; Retrofit throws IllegalArgumentException for a null
     * key or value in the map.
     */
    @FormUrlEncoded
    @POST("api/queryChannelSwitch")
    LiveData<ApiResponse<ChannelSwitchInfo>> queryChannelSwitch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getVersionInfo")
    LiveData<ApiResponse<Detection>> getVersionInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/getUserInfo")
    LiveData<ApiResponse<User>> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/wxRegisterLogin")
    LiveData<ApiResponse<User>> wxRegisterLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/xiaomiRegisterLogin")
    LiveData<ApiResponse<User>> xiaomiRegisterLogin(@FieldMap Map<String, String> map);

    /**
     * Raw ApiResponse: with no type argument Gson fills data as a generic JSON structure, so only
     * code and msg are typed.
     */
    @FormUrlEncoded
    @POST("api/delAccount")
    LiveData<ApiResponse> delAccount(@FieldMap Map<String, String> map);

    /**
     * data is parsed as a list of Product, one element per item of the JSON array.
     */
    @FormUrlEncoded
    @POST("api/getProductList")
    LiveData<ApiResponse<List<Product>>> getProductList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/wxPlaceAnOrder")
    LiveData<ApiResponse<WxOrder>> wxPlaceAnOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/confirmPayment")
    LiveData<ApiResponse> confirmPayment(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api/autoQueryOrder")
    LiveData<ApiResponse> autoQueryOrder(@FieldMap Map<String, String> map);
}
