package com.zalnedor.inditrack;

import PojoResponse.HCreatedRoute;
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
    @POST("/getRoutePlans")
    void getRoutePlans(@Field("accountID") String accountID, Callback<HCreatedRoute> callback);

    @FormUrlEncoded
    @POST("/associateRouteAsset")
    void associateRouteAsset(@Field("routeID") String routeID, @Field("assetID") String assetID,
                             @Field("fromDate") String fromDate, @Field("toDate") String toDate,
                             @Field("fromTime") String fromTime, @Field("toTime") String toTime,
                             @Field("userID") String userID, @Field("override") String override,
                             Callback<HCreatedRoute> callback);

    /** wayPoints: the route's points in order, as a JSON array of PDWayPoint. */
    @FormUrlEncoded
    @POST("/createRoute")
    void createRoute(@Field("accountID") String accountID, @Field("routeName") String routeName,
                     @Field("sourceAddress") String sourceAddress, @Field("destinationAddress") String destinationAddress,
                     @Field("wayPoints") String wayPoints, @Field("userID") String userID,
                     Callback<HCreatedRoute> callback);

    @FormUrlEncoded
    @POST("/updateRoute")
    void updateRoute(@Field("routeID") String routeID, @Field("sourceAddress") String sourceAddress,
                     @Field("destinationAddress") String destinationAddress, @Field("wayPoints") String wayPoints,
                     @Field("userID") String userID, Callback<HCreatedRoute> callback);
}
