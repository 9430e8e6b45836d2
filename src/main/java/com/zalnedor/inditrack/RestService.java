package com.zalnedor.inditrack;

import PojoResponse.PojoAssignJob.PhCategoryType;

import com.zalnedor.inditrack.Attendance.DailyAttendanceH;
import com.zalnedor.inditrack.Attendance.MonthlyAttenDetailPojoH;
import com.zalnedor.inditrack.Reminders.AddReminder.PojoGetCategoriesH;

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
    @POST("/getReminderCategories")
    void getReminderCategories(@Field("accountID") String accountID, Callback<PojoGetCategoriesH> callback);
}
