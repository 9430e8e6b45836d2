package com.zalnedor.inditrack;

import PojoResponse.DAddVoucher;
import PojoResponse.PojoAssignJob.PhCategoryType;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;
import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;
import com.zalnedor.inditrack.Voila.Pojo.HJobHist;
import com.zalnedor.inditrack.Voila.Pojo.HubResponse;
import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.Voila.route.Route;
import com.zalnedor.inditrack._HubTracking.FakeModel;
import com.zalnedor.inditrack.xssecure_mobile_tracker_pro.Pojo.ModelRegister;

import java.util.List;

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
    @POST("/checkVoucher")
    void checkVoucher(@Field("voucherCode") String voucherCode, @Field("driverRegId") String driverRegId,
                      Callback<HubResponse<DAddVoucher>> callback);

    @FormUrlEncoded
    @POST("/getHubBuses")
    void getHubBuses(@Field("voucherCode") String voucherCode, Callback<HubResponse<List<FakeModel>>> callback);

    @FormUrlEncoded
    @POST("/getBusRoute")
    void getBusRoute(@Field("busID") String busID, @Field("driverRegId") String driverRegId,
                     Callback<HubResponse<PDGetRoute>> callback);

    @FormUrlEncoded
    @POST("/getRouteJobs")
    void getRouteJobs(@Field("routePlanID") String routePlanID, Callback<HubResponse<List<DMyJobInfo>>> callback);

    @FormUrlEncoded
    @POST("/getRouteWayPoints")
    void getRouteWayPoints(@Field("routeID") String routeID, Callback<HubResponse<List<PDWayPoint>>> callback);

    @FormUrlEncoded
    @POST("/uploadAttendance")
    void uploadAttendance(@Field("jobID") String jobID, @Field("routePlanID") String routePlanID,
                          @Field("tagKey") String tagKey, @Field("status") String status,
                          @Field("latitude") String latitude, @Field("longitude") String longitude,
                          @Field("time") String time, Callback<HJobHist> callback);

    @FormUrlEncoded
    @POST("/doSleepUpdate")
    void doSleepUpdate(@Field("userID") String userID, @Field("password") String password,
                       @Field("deviceKey") String deviceKey, @Field("status") String status,
                       Callback<ModelRegister> callback);

    @FormUrlEncoded
    @POST("/registerTracker")
    void registerTracker(@Field("key") String key, @Field("code") String code, @Field("userID") String userID,
                         Callback<ModelRegister> callback);

    @FormUrlEncoded
    @POST("/updateMobileLocation")
    void updateMobileLocation(@Field("deviceKey") String deviceKey, @Field("latitude") String latitude,
                              @Field("longitude") String longitude, @Field("accuracy") String accuracy,
                              @Field("time") String time, Callback<ModelRegister> callback);

    @FormUrlEncoded
    @POST("/directions")
    void directions(@Field("waypoints") String waypoints, @Field("mode") String mode,
                    Callback<HubResponse<List<Route>>> callback);
}
