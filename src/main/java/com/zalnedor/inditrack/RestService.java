package com.zalnedor.inditrack;

import PojoResponse.PojoAssignJob.PhCategoryType;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** The tracking server's calls, one per call the screens make. */
public interface RestService {
    @FormUrlEncoded
    @POST("/getAttendanceDaily")
    void getAttendanceDaily(@Field("date") String date, @Field("accountID") String accountID,
                            @Field("categoryId") String categoryId, @Field("filter") String filter,
                            Callback<DailyAttendanceH> callback);

    @FormUrlEncoded
    @POST("/selectCategory")
    void selectCategory(@Field("accountID") String accountID, Callback<PhCategoryType> callback);

    @FormUrlEncoded
    @POST("/getAttendanceMonthlyDetails")
    void getAttendanceMonthlyDetails(@Field("date") String date, @Field("routeAssociationId") String routeAssociationId,
                                     Callback<MonthlyAttenDetailPojoH> callback);

    @FormUrlEncoded
    @POST("/login")
    void login(@Field("userID") String userID, @Field("password") String password, Callback<PojoResponse.PhLogin> callback);

    @FormUrlEncoded
    @POST("/getVehicleList")
    void getVehicleList(@Field("accountID") String accountID, @Field("userID") String userID,
                        @Field("password") String password, Callback<PojoResponse.PhVehicleList> callback);

    @FormUrlEncoded
    @POST("/addDevice")
    void addDevice(@Field("accountID") String accountID, @Field("deviceCode") String deviceCode,
                   Callback<PojoResponse.PhAddDevice> callback);

    @FormUrlEncoded
    @POST("/getStatusAssets")
    void getStatusAssets(@Field("groupIDs") String groupIDs, Callback<PojoResponse.PhgetAssetStatus> callback);

    @FormUrlEncoded
    @POST("/getOrders")
    void getOrders(@Field("accountID") String accountID, Callback<PojoResponse.PhOrders> callback);

    @FormUrlEncoded
    @POST("/getAlerts")
    void getAlerts(@Field("accountID") String accountID, Callback<PojoResponse.PhAlerts> callback);
}
