package com.zalnedor.inditrack;

import PojoResponse.DAddVoucher;
import PojoResponse.PojoAssignJob.PhCategoryType;
import PojoResponse.PojoAssignJob.PhSelectClient;
import PojoResponse.PojoAssignJob.pojoAssignJob;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;
import com.zalnedor.inditrack.Attendance.MonthlyAttendanceH;
import com.zalnedor.inditrack.Complaints.AddComplaintsModel.AddComplaintH;
import com.zalnedor.inditrack.Complaints.AddComplaintsModel.ComplaintVehicleH;
import com.zalnedor.inditrack.Complaints.ViewComplaintsModel.PhComplaints;
import com.zalnedor.inditrack.Voila.Pojo.DMyJobInfo;
import com.zalnedor.inditrack.Voila.Pojo.HJobHist;
import com.zalnedor.inditrack.Voila.Pojo.HubResponse;
import com.zalnedor.inditrack.Voila.Pojo.PDGetRoute;
import com.zalnedor.inditrack.Voila.Pojo.PDWayPoint;
import com.zalnedor.inditrack.Voila.route.Route;
import com.zalnedor.inditrack._HubTracking.FakeModel;
import com.zalnedor.inditrack.jobPlan.JobsToAssignH;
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
    @POST("/getAttendanceMonthly")
    void getAttendanceMonthly(@Field("accountID") String accountID, @Field("month") String month,
                              Callback<MonthlyAttendanceH> callback);

    @FormUrlEncoded
    @POST("/selectClient")
    void selectClient(@Field("categoryId") String categoryId, Callback<PhSelectClient> callback);

    @FormUrlEncoded
    @POST("/assignJob")
    void assignJob(@Field("employeeId") String employeeId, @Field("jobId") String jobId,
                   @Field("estimatedTime") String estimatedTime, @Field("elementId") String elementId,
                   @Field("description") String description, @Field("jobDateTime") String jobDateTime,
                   @Field("assignTo") String assignTo, Callback<pojoAssignJob> callback);

    @FormUrlEncoded
    @POST("/getJobsToAssign")
    void getJobsToAssign(@Field("accountID") String accountID, Callback<JobsToAssignH> callback);

    @FormUrlEncoded
    @POST("/getComplaints")
    void getComplaints(@Field("accountID") String accountID, Callback<PhComplaints> callback);

    @FormUrlEncoded
    @POST("/getComplaintVehicles")
    void getComplaintVehicles(@Field("accountID") String accountID, Callback<ComplaintVehicleH> callback);

    @FormUrlEncoded
    @POST("/addComplaint")
    void addComplaint(@Field("accountID") String accountID, @Field("assetID") String assetID,
                      @Field("complaintDetails") String complaintDetails, Callback<AddComplaintH> callback);

    @FormUrlEncoded
    @POST("/getComplaintAssignees")
    void getComplaintAssignees(@Field("accountID") String accountID, Callback<PhSelectClient> callback);

    @FormUrlEncoded
    @POST("/assignComplaint")
    void assignComplaint(@Field("complaintID") String complaintID, @Field("assigneeID") String assigneeID,
                         Callback<pojoAssignJob> callback);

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
