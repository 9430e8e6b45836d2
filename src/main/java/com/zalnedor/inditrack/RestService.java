package com.zalnedor.inditrack;

import PojoResponse.PojoAssignJob.PhCategoryType;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ExpenseOptionsH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.SaveExpenseH;
import com.zalnedor.inditrack.FuelAssessment.PojoExpense.ViewExpenseH;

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

    /** Empty deviceID and id mean every expense of the account. */
    @FormUrlEncoded
    @POST("/getExpense")
    void getExpense(@Field("deviceID") String deviceID, @Field("id") String id, @Field("accountID") String accountID,
                    Callback<ViewExpenseH> callback);

    /** type: "option", "payment" or "expensetype". */
    @FormUrlEncoded
    @POST("/getExpenseOptions")
    void getExpenseOptions(@Field("type") String type, Callback<ExpenseOptionsH> callback);

    @FormUrlEncoded
    @POST("/addExpense")
    void addExpense(@Field("accountID") String accountID, @Field("userID") String userID,
                    @Field("deviceID") String deviceID, @Field("name") String name,
                    @Field("dateTime") String dateTime, @Field("paymentMode") String paymentMode,
                    @Field("expenseType") String expenseType, @Field("distance") String distance,
                    @Field("cost") String cost, @Field("remarks") String remarks,
                    @Field("receiptNumber") String receiptNumber, @Field("renewDateTime") String renewDateTime,
                    @Field("evidence") String evidence, Callback<SaveExpenseH> callback);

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

    @FormUrlEncoded
    @POST("/addFuel")
    void addFuel(@Field("accountID") String accountID, @Field("userID") String userID,
                 @Field("deviceID") String deviceID, @Field("litre") String litre, @Field("price") String price,
                 @Field("amount") String amount, @Field("paymentMode") String paymentMode,
                 @Field("refillDateTime") String refillDateTime, @Field("meterReading") String meterReading,
                 @Field("receiptNumber") String receiptNumber, @Field("comment") String comment,
                 Callback<SaveExpenseH> callback);
}
