/*
 * Declares the server's calls in Retrofit's callback style. Each method is an asynchronous
 * form-encoded POST: its @Field parameters become name=value pairs in the body, and its Callback,
 * which comes last, gets either the reply parsed into the given type or a RetrofitError. Calls
 * return at once. Screens such as OfferSerivcesActivity and AddRemindersActivity call these on the
 * object from GlobalApp.getRestService() and handle the result in the callback. Each path is
 * joined to the endpoint of the adapter that builds this interface.
 */
package com.zalnedor.inditrack;

import PojoResponse.HCreatedRoute;
import PojoResponse.DAddVoucher;
import PojoResponse.DeviceCommandResponse;
import PojoResponse.HdvrDetail;
import PojoResponse.CreateCouponResponse;
import PojoResponse.HRoutePlayback;
import PojoResponse.HSummaryReport;
import PojoResponse.PhAddDevice;
import PojoResponse.PhAlerts;
import PojoResponse.PhLanguageTexts;
import PojoResponse.PhLanguages;
import PojoResponse.PhLogin;
import PojoResponse.PhOrders;
import PojoResponse.PhProfile;
import PojoResponse.PhVehicleList;
import PojoResponse.PhgetAssetStatus;
import PojoResponse.LiveTrackingHeader;
import PojoResponse.PojoAssignJob.PhCategoryType;
import PojoResponse.PojoAssignJob.PhSelectClient;
import PojoResponse.PojoAssignJob.pojoAssignJob;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ExpenseOptionsH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.SaveExpenseH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseH;
import com.zalnedor.inditrack.Attendance.MonthlyAttendanceH;
import com.zalnedor.inditrack.Complaints.AddComplaintsModel.AddComplaintH;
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
import com.zalnedor.inditrack.Reminders.AddReminder.PojoGetCategoriesH;

/** The tracking server's calls, one per call the screens make. */
public interface RestService {
    /**
     * All four fields are Strings, so swapping date and accountID at a call site still compiles
     * but sends the wrong values.
     */
    @FormUrlEncoded
    @POST("/getAttendanceDaily")
    void getAttendanceDaily(@Field("date") String date, @Field("accountID") String accountID,
                            @Field("categoryId") String categoryId, @Field("filter") String filter,
                            Callback<DailyAttendanceH> callback);

    /**
     * Sends only the account id; the PhCategoryType reply type is returned by no other call here.
     */
    @FormUrlEncoded
    @POST("/selectCategory")
    void selectCategory(@Field("accountID") String accountID, Callback<PhCategoryType> callback);

    /**
     * Keyed by routeAssociationId rather than by account, unlike getAttendanceMonthly.
     */
    @FormUrlEncoded
    @POST("/getAttendanceMonthlyDetails")
    void getAttendanceMonthlyDetails(@Field("date") String date, @Field("routeAssociationId") String routeAssociationId,
                                     Callback<MonthlyAttenDetailPojoH> callback);

    /** Empty deviceID and id mean every expense of the account. */
    @FormUrlEncoded
    @POST("/getExpense")
    void getExpense(@Field("deviceID") String deviceID, @Field("id") String id, @Field("accountID") String accountID,
                    Callback<ViewExpenseH> callback);

    /** type: "option", "payment" or "expensetype". */
    @FormUrlEncoded
    @POST("/getExpenseOptions")
    void getExpenseOptions(@Field("type") String type, Callback<ExpenseOptionsH> callback);

    /**
     * Thirteen form fields. SaveExpenseH is also the reply of updateExpense and addFuel, so one
     * reply shape serves all three.
     */
    @FormUrlEncoded
    @POST("/addExpense")
    void addExpense(@Field("accountID") String accountID, @Field("userID") String userID,
                    @Field("deviceID") String deviceID, @Field("name") String name,
                    @Field("dateTime") String dateTime, @Field("paymentMode") String paymentMode,
                    @Field("expenseType") String expenseType, @Field("distance") String distance,
                    @Field("cost") String cost, @Field("remarks") String remarks,
                    @Field("receiptNumber") String receiptNumber, @Field("renewDateTime") String renewDateTime,
                    @Field("evidence") String evidence, Callback<SaveExpenseH> callback);

    /**
     * The same fields as addExpense, with id first and approvedStatus and approvedAmount last.
     * Every parameter is a String, so callers must keep this declared order.
     */
    @FormUrlEncoded
    @POST("/updateExpense")
    void updateExpense(@Field("id") String id, @Field("accountID") String accountID, @Field("userID") String userID,
                       @Field("deviceID") String deviceID, @Field("name") String name,
                       @Field("dateTime") String dateTime, @Field("paymentMode") String paymentMode,
                       @Field("expenseType") String expenseType, @Field("distance") String distance,
                       @Field("cost") String cost, @Field("remarks") String remarks,
                       @Field("receiptNumber") String receiptNumber, @Field("renewDateTime") String renewDateTime,
                       @Field("evidence") String evidence, @Field("approvedStatus") String approvedStatus,
                       @Field("approvedAmount") String approvedAmount, Callback<SaveExpenseH> callback);

    /**
     * Eleven fields; litre, price, amount and meter reading travel as strings, and any number
     * format is the caller's.
     */
    @FormUrlEncoded
    @POST("/addFuel")
    void addFuel(@Field("accountID") String accountID, @Field("userID") String userID,
                 @Field("deviceID") String deviceID, @Field("litre") String litre, @Field("price") String price,
                 @Field("amount") String amount, @Field("paymentMode") String paymentMode,
                 @Field("refillDateTime") String refillDateTime, @Field("meterReading") String meterReading,
                 @Field("receiptNumber") String receiptNumber, @Field("comment") String comment,
                 Callback<SaveExpenseH> callback);
    /**
     * Takes accountID before month, the reverse of the date-first order in
     * getAttendanceMonthlyDetails.
     */
    @FormUrlEncoded
    @POST("/getAttendanceMonthly")
    void getAttendanceMonthly(@Field("accountID") String accountID, @Field("month") String month,
                              Callback<MonthlyAttendanceH> callback);

    /**
     * Replies as PhSelectClient, the same type getComplaintAssignees returns.
     */
    @FormUrlEncoded
    @POST("/selectClient")
    void selectClient(@Field("categoryId") String categoryId, Callback<PhSelectClient> callback);

    /**
     * Seven fields; the pojoAssignJob reply type is shared with assignComplaint.
     */
    @FormUrlEncoded
    @POST("/assignJob")
    void assignJob(@Field("employeeId") String employeeId, @Field("jobId") String jobId,
                   @Field("estimatedTime") String estimatedTime, @Field("elementId") String elementId,
                   @Field("description") String description, @Field("jobDateTime") String jobDateTime,
                   @Field("assignTo") String assignTo, Callback<pojoAssignJob> callback);

    /**
     * Sends only the account id and replies as JobsToAssignH.
     */
    @FormUrlEncoded
    @POST("/getJobsToAssign")
    void getJobsToAssign(@Field("accountID") String accountID, Callback<JobsToAssignH> callback);

    /**
     * Replies as PhComplaints for the whole account; no asset or filter field is sent.
     */
    @FormUrlEncoded
    @POST("/getComplaints")
    void getComplaints(@Field("accountID") String accountID, Callback<PhComplaints> callback);

    @FormUrlEncoded
    @POST("/addComplaint")
    void addComplaint(@Field("accountID") String accountID, @Field("assetID") String assetID,
                      @Field("complaintDetails") String complaintDetails, Callback<AddComplaintH> callback);

    /**
     * Shares PhSelectClient with selectClient, so the same reply parsing fits both lists.
     */
    @FormUrlEncoded
    @POST("/getComplaintAssignees")
    void getComplaintAssignees(@Field("accountID") String accountID, Callback<PhSelectClient> callback);

    /**
     * Needs both ids; the reply type is the same pojoAssignJob as assignJob.
     */
    @FormUrlEncoded
    @POST("/assignComplaint")
    void assignComplaint(@Field("complaintID") String complaintID, @Field("assigneeID") String assigneeID,
                         Callback<pojoAssignJob> callback);

    /**
     * Sends userID and password as form fields and replies as PhLogin.
     */
    @FormUrlEncoded
    @POST("/login")
    void login(@Field("userID") String userID, @Field("password") String password, Callback<PhLogin> callback);

    /**
     * Also sends userID and password, as do getLiveTracking, getDvrDetail, sendDeviceCommand and
     * doSleepUpdate.
     */
    @FormUrlEncoded
    @POST("/getVehicleList")
    void getVehicleList(@Field("accountID") String accountID, @Field("userID") String userID,
                        @Field("password") String password, Callback<PhVehicleList> callback);

    /**
     * Pairs a deviceCode with the account; replies as PhAddDevice.
     */
    @FormUrlEncoded
    @POST("/addDevice")
    void addDevice(@Field("accountID") String accountID, @Field("deviceCode") String deviceCode,
                   Callback<PhAddDevice> callback);

    /**
     * groupIDs is one string field, so any joining of several ids is done by the caller.
     */
    @FormUrlEncoded
    @POST("/getStatusAssets")
    void getStatusAssets(@Field("groupIDs") String groupIDs, Callback<PhgetAssetStatus> callback);

    /**
     * OfferSerivcesActivity passes the session's accountID here and treats reply code 1001 as
     * success.
     */
    @FormUrlEncoded
    @POST("/getOrders")
    void getOrders(@Field("accountID") String accountID, Callback<PhOrders> callback);

    @FormUrlEncoded
    @POST("/getAlerts")
    void getAlerts(@Field("accountID") String accountID, Callback<PhAlerts> callback);

    /**
     * HCreatedRoute is the reply of this call and of associateRouteAsset, createRoute and
     * updateRoute.
     */
    @FormUrlEncoded
    @POST("/getRoutePlans")
    void getRoutePlans(@Field("accountID") String accountID, Callback<HCreatedRoute> callback);

    /**
     * Date and time bounds go as four separate fields, and override is sent as a string.
     */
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

    /**
     * Unlike createRoute, it is keyed by routeID and sends no accountID or routeName.
     */
    @FormUrlEncoded
    @POST("/updateRoute")
    void updateRoute(@Field("routeID") String routeID, @Field("sourceAddress") String sourceAddress,
                     @Field("destinationAddress") String destinationAddress, @Field("wayPoints") String wayPoints,
                     @Field("userID") String userID, Callback<HCreatedRoute> callback);

    /**
     * The first of six calls whose reply is wrapped in the generic HubResponse; here it carries
     * DAddVoucher.
     */
    @FormUrlEncoded
    @POST("/checkVoucher")
    void checkVoucher(@Field("voucherCode") String voucherCode, @Field("driverRegId") String driverRegId,
                      Callback<HubResponse<DAddVoucher>> callback);

    /**
     * The HubResponse here carries a list of FakeModel.
     */
    @FormUrlEncoded
    @POST("/getHubBuses")
    void getHubBuses(@Field("voucherCode") String voucherCode, Callback<HubResponse<List<FakeModel>>> callback);

    /**
     * Takes busID with driverRegId, the same driver field that checkVoucher sends.
     */
    @FormUrlEncoded
    @POST("/getBusRoute")
    void getBusRoute(@Field("busID") String busID, @Field("driverRegId") String driverRegId,
                     Callback<HubResponse<PDGetRoute>> callback);

    /**
     * The HubResponse here carries a list of DMyJobInfo for one route plan.
     */
    @FormUrlEncoded
    @POST("/getRouteJobs")
    void getRouteJobs(@Field("routePlanID") String routePlanID, Callback<HubResponse<List<DMyJobInfo>>> callback);

    /**
     * The HubResponse here carries the route's PDWayPoint list.
     */
    @FormUrlEncoded
    @POST("/getRouteWayPoints")
    void getRouteWayPoints(@Field("routeID") String routeID, Callback<HubResponse<List<PDWayPoint>>> callback);

    /**
     * Position and time go as strings along with the job, the route plan and tagKey; replies as
     * HJobHist.
     */
    @FormUrlEncoded
    @POST("/uploadAttendance")
    void uploadAttendance(@Field("jobID") String jobID, @Field("routePlanID") String routePlanID,
                          @Field("tagKey") String tagKey, @Field("status") String status,
                          @Field("latitude") String latitude, @Field("longitude") String longitude,
                          @Field("time") String time, Callback<HJobHist> callback);

    /**
     * ModelRegister is the reply here and for registerTracker and updateMobileLocation.
     */
    @FormUrlEncoded
    @POST("/doSleepUpdate")
    void doSleepUpdate(@Field("userID") String userID, @Field("password") String password,
                       @Field("deviceKey") String deviceKey, @Field("status") String status,
                       Callback<ModelRegister> callback);

    /**
     * Sends key, code and userID, but no password.
     */
    @FormUrlEncoded
    @POST("/registerTracker")
    void registerTracker(@Field("key") String key, @Field("code") String code, @Field("userID") String userID,
                         Callback<ModelRegister> callback);

    /**
     * Identifies the phone by deviceKey alone; accuracy and time are strings.
     */
    @FormUrlEncoded
    @POST("/updateMobileLocation")
    void updateMobileLocation(@Field("deviceKey") String deviceKey, @Field("latitude") String latitude,
                              @Field("longitude") String longitude, @Field("accuracy") String accuracy,
                              @Field("time") String time, Callback<ModelRegister> callback);

    /**
     * The field name here is lower-case waypoints, unlike the wayPoints of createRoute; names must
     * match the server exactly.
     */
    @FormUrlEncoded
    @POST("/directions")
    void directions(@Field("waypoints") String waypoints, @Field("mode") String mode,
                    Callback<HubResponse<List<Route>>> callback);

    /**
     * One of four calls that send account, user, password and assetID together.
     */
    @FormUrlEncoded
    @POST("/getLiveTracking")
    void getLiveTracking(@Field("accountID") String accountID, @Field("userID") String userID,
                         @Field("password") String password, @Field("assetID") String assetID,
                         Callback<LiveTrackingHeader> callback);

    /**
     * Same four identity fields as getLiveTracking; replies as HdvrDetail.
     */
    @FormUrlEncoded
    @POST("/getDvrDetail")
    void getDvrDetail(@Field("accountID") String accountID, @Field("userID") String userID,
                      @Field("password") String password, @Field("assetID") String assetID,
                      Callback<HdvrDetail> callback);

    /**
     * Adds a command string to the four identity fields and replies as DeviceCommandResponse.
     */
    @FormUrlEncoded
    @POST("/sendDeviceCommand")
    void sendDeviceCommand(@Field("accountID") String accountID, @Field("userID") String userID,
                           @Field("password") String password, @Field("assetID") String assetID,
                           @Field("command") String command, Callback<DeviceCommandResponse> callback);

    /**
     * AddRemindersActivity calls this; code 1001 opens the category dialog, and any other code
     * shows a toast.
     */
    @FormUrlEncoded
    @POST("/getReminderCategories")
    void getReminderCategories(@Field("accountID") String accountID, Callback<PojoGetCategoriesH> callback);

    /**
     * Keyed by userID alone; replies as PhLanguages.
     */
    @FormUrlEncoded
    @POST("/getLanguages")
    void getLanguages(@Field("userID") String userID, Callback<PhLanguages> callback);

    /**
     * Takes the languageID together with userID and replies as PhLanguageTexts.
     */
    @FormUrlEncoded
    @POST("/getLanguageTexts")
    void getLanguageTexts(@Field("userID") String userID, @Field("languageID") String languageID,
                          Callback<PhLanguageTexts> callback);

    /**
     * Sends the account's name and email; replies as PhProfile.
     */
    @FormUrlEncoded
    @POST("/updateProfile")
    void updateProfile(@Field("accountID") String accountID, @Field("accountName") String accountName,
                       @Field("email") String email, Callback<PhProfile> callback);

    /** The vehicle's fixes on that day (yyyy-MM-dd), in time order. */
    @FormUrlEncoded
    @POST("/getRoutePlayback")
    void getRoutePlayback(@Field("accountID") String accountID, @Field("assetID") String assetID,
                          @Field("date") String date, Callback<HRoutePlayback> callback);

    /** The vehicle's running, idle and stopped time, distance and over-speed on that day (yyyy-MM-dd). */
    @FormUrlEncoded
    @POST("/getSummaryReport")
    void getSummaryReport(@Field("accountID") String accountID, @Field("assetID") String assetID,
                          @Field("date") String date, Callback<HSummaryReport> callback);

    /**
     * Seven fields, and expireDateTime comes before startDateTime in the list, so a call that
     * passes start then end sends them swapped.
     */
    @FormUrlEncoded
    @POST("/createCoupon")
    void createCoupon(@Field("deviceID") String deviceID, @Field("expireDateTime") String expireDateTime,
                      @Field("mobileNumber") String mobileNumber, @Field("userID") String userID,
                      @Field("accountID") String accountID, @Field("createdBy") String createdBy,
                      @Field("startDateTime") String startDateTime, Callback<CreateCouponResponse> callback);
}
