/*
 * Declares two form-encoded POST calls for a Retrofit client. finishTrip ends a route plan for a
 * driver with a finish type, and driverOTPVerify sends the driver's OTP with the route plan and
 * the current position as strings. Each answer arrives asynchronously through the given Callback.
 */
package com.zalnedor.inditrack;

import PojoResponse.HNextJob;

import com.zalnedor.inditrack.Voila.Pojo.HJobHist;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/** The trip calls of the hub's driver, on the same server as RestService. */
public interface TestService {
    @FormUrlEncoded
    @POST("/finishTrip")
    void finishTrip(@Field("routePlanID") String routePlanID, @Field("driverRegId") String driverRegId,
                    @Field("finishType") String finishType, Callback<HNextJob> callback);

    @FormUrlEncoded
    @POST("/driverOTPVerify")
    void driverOTPVerify(@Field("driverRegId") String driverRegId, @Field("otp") String otp,
                         @Field("routePlanID") String routePlanID, @Field("latitude") String latitude,
                         @Field("longitude") String longitude, Callback<HJobHist> callback);
}
