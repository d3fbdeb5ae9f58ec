/*
 * Declares the server endpoints as Retrofit methods; RetrofitInstance turns it into a proxy whose
 * paths resolve against Constant.url and whose requests pass its interceptor, which adds client
 * query parameters and the bearer token. Most endpoints are form-encoded POSTs, and the @Field
 * names, not the Java parameter names, are what the server receives. A null String or boxed
 * argument is left out of the form, while int and boolean parameters are always sent. The lenient
 * Gson converter parses each reply into the declared type, and RetrofitRequest reads an error from
 * it only when that type is a BaseResponse.
 */
package com.garromex.reposcustomer.network_operation;

import com.garromex.reposcustomer.entity.ActiveOrderEntity;
import com.garromex.reposcustomer.entity.AssetBaseEntity;
import com.garromex.reposcustomer.entity.BaseSuccessResponse;
import com.garromex.reposcustomer.entity.CalculationBaseEntity;
import com.garromex.reposcustomer.entity.CustomerBaseEntity;
import com.garromex.reposcustomer.entity.DashBoardBaseEntity;
import com.garromex.reposcustomer.entity.DispenseReportBaseEntity;
import com.garromex.reposcustomer.entity.DispenseTransactionBaseEntity;
import com.garromex.reposcustomer.entity.DispensingHistoryBaseEntity;
import com.garromex.reposcustomer.entity.DriverLocationBaseEntity;
import com.garromex.reposcustomer.entity.GetSugesstionListBaseEntity;
import com.garromex.reposcustomer.entity.NewPlaceOrderEntity;
import com.garromex.reposcustomer.entity.NotificationBaseEntity;
import com.garromex.reposcustomer.entity.OrderHistoryBaseEntity;
import com.garromex.reposcustomer.entity.OrderTrackingBaseEntity;
import com.garromex.reposcustomer.entity.PolyLinePointsBaseEntity;
import com.garromex.reposcustomer.entity.PumpLIstBaseEntity;
import com.garromex.reposcustomer.entity.SFDEntity;
import com.garromex.reposcustomer.entity.SfdDispenseHistoryBaseEntity;
import com.garromex.reposcustomer.entity.SfdDispensedNameBaseEntity;
import com.garromex.reposcustomer.entity.SfdDuVehicleWiseReportBaseEntity;
import com.garromex.reposcustomer.entity.TrackerBaseEntity;
import com.garromex.reposcustomer.entity.UpcomingDetailsBaseEntity;

import java.util.ArrayList;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * An interface which holds the detail for each request
 */

public interface RetrofitInterface {

    /**
     * The only GET; the JSON array is parsed into a list, which is not a BaseResponse, so through
     * RetrofitRequest the cast fails into its catch and the response still reaches onResponse.
     */
    @GET("signup/product_name")
    Call<ArrayList<SFDEntity>> getSFD();

    /**
     * No fields: the request carries only the interceptor's query parameters and, if one is
     * stored, the Authorization header.
     */
    @POST("v4/customer/login")
    Call<CustomerBaseEntity> validateLogin();

    /**
     * Like validateLogin it sends no fields; everything it carries comes from the interceptor.
     */
    @POST("v4/customer/dashboard")
    Call<DashBoardBaseEntity> getDashBoardData();

    /**
     * user_id is a primitive int, so it is always sent, as decimal text.
     */
    @FormUrlEncoded
    @POST("v4/order/get_customer_orders")
    Call<OrderTrackingBaseEntity> getOrderStatus(@Field ("user_id") int user_id);

    /**
     * Sends the phone number under "mobile"; getResendOtp sends it under "mobile_no" instead.
     */
    @FormUrlEncoded
    @POST("v4/signup/otp/customer/get")
    Call<BaseSuccessResponse> getOTP(@Field ("first_name") String first_name, @Field ("last_name") String last_name,
                           @Field ("mobile") String mobile,@Field ("username") String username);

    /**
     * Same fields as getOTP plus "otp", which comes before username in the parameter list.
     */
    @FormUrlEncoded
    @POST("v4/signup/otp/verify")
    Call<BaseSuccessResponse> verifyOTP(@Field ("first_name") String first_name, @Field ("last_name") String last_name,
                                    @Field ("mobile") String mobile,@Field ("otp") String otp,@Field ("username")String username);

    /**
     * Seventeen fields; product_id is the only int and is always sent, while any null String among
     * the others is left out of the form.
     */
    @FormUrlEncoded
    @POST("v4/customer/update_customer")
    Call<BaseSuccessResponse> editProfile(@Field("customer_id")String customer_id, @Field("name") String name,@Field ("first_name") String first_name,@Field ("last_name") String last_name, @Field("username") String username, @Field("password") String password, @Field("mobile") String mobile, @Field("email") String email,
                                          @Field("city") String city, @Field("pincode") String pincode, @Field("state") String state, @Field("stationary_lat") String stationary_lat,
                                          @Field("stationary_lon") String stationary_lon, @Field("status") String status, @Field("customer_type") String customer_type, @Field("smartfd") String smartfd,
                                          @Field("product_id") int product_id);

    /**
     * Shares its path with updateAssetAddress but also sends model_name and net_capacity;
     * customer_id, asset_id and net_capacity are ints here and always sent.
     */
    @FormUrlEncoded
    @POST("v4/customer/update_asset_details")
    Call<BaseSuccessResponse> updateAssetDetails (@Field("customer_id")int customer_id,
                                                    @Field("asset_id") int asset_id,
                                                    @Field ("address_by_user") String address_by_user,
                                                    @Field("google_place_addr") String google_place_addr,
                                                    @Field("google_place_lat") String google_place_lat,
                                                    @Field("google_place_lon") String google_place_lon,
                                                    @Field("model_name") String model_name,
                                                    @Field ("net_capacity") int net_capacity);

    /**
     * Same path as updateAssetDetails, but the ids are Strings, so a null id is omitted, and the
     * address comes first in the parameter list.
     */
    @FormUrlEncoded
    @POST("v4/customer/update_asset_details")
    Call<BaseSuccessResponse> updateAssetAddress (@Field ("google_place_addr") String google_place_addr,
                                                     @Field ("asset_id") String asset_id,
                                                     @Field ("customer_id") String customer_id,
                                                     @Field ("google_place_lat") String google_place_lat,
                                                     @Field ("google_place_lon") String google_place_lon,
                                                     @Field ("address_by_user") String pAddressByUser);



    /**
     * Has no version prefix and resolves directly under Constant.url; the body must be a bare JSON
     * number for Gson to produce the Integer.
     */
    @FormUrlEncoded
    @POST("order/get_customer_order_id")
    Call<Integer> getOrderID(@Field ("user_id") int user_id);



    /**
     * Same path as getOrderID, but parsed as ActiveOrderEntity, with user_id as a String that is
     * dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("order/get_customer_order_id")
    Call<ActiveOrderEntity> getActiveOrderStatus(@Field ("user_id") String user_id);

    /**
     * user_id, quantity and asset_id are ints and always sent; fuel_type and date_delivery are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("v4/order/get_refuellers_for_order")
    Call<PumpLIstBaseEntity> getPumpListData(@Field ("user_id") int user_id,
                                   @Field ("quantity") int quantity,
                                   @Field("asset_id") int asset_id,
                                   @Field("fuel_type") String fuel_type,
                                   @Field("date_delivery") String date_delivery);

    /**
     * Confirms an order already created on the server, referenced by its id, with the payment
     * mode's cheque or transaction details; a null detail is not sent.
     */
    @FormUrlEncoded
    @POST("v4/order/place_order")
    Call<NewPlaceOrderEntity> sendOrderRequest(@Field ("order_id") int order_id,@Field ("payment_mode") String payment_mode,@Field ("cheque_no") String cheque_no,@Field ("ifsc_code") String ifsc_code,@Field ("cheque_amount") String cheque_amount,@Field ("transaction_id") String transaction_id);

    /**
     * order_id is sent as decimal text; a 0 is still sent, since int fields are never omitted.
     */
    @FormUrlEncoded
    @POST("v4/order/check_upcoming_order_details")
    Call<UpcomingDetailsBaseEntity> getUpcomingOrderDetails(@Field ("order_id") int order_id);

    /**
     * The Java vehicleId goes out as "vehicle_id"; quantity comes first here, while
     * getPumpListData starts with user_id, so the argument order differs despite the shared
     * fields.
     */
    @FormUrlEncoded
    @POST("v4/order/process_order_requirement")
    Call<CalculationBaseEntity> getCalculation(@Field("quantity") int quantity,
                                                     @Field("user_id") int user_id,
                                                     @Field("asset_id") int asset_id,
                                                     @Field("fuel_type") String fuel_type,
                                                     @Field("date_delivery") String date_delivery,
                                                     @Field("vehicle_id") int vehicleId
                                                     );
    /**
     * Uses a v3 path; the Java start_point and end_point are sent as start_point_name and
     * end_point_name.
     */
    @FormUrlEncoded
    @POST("v3/order/get_order_direction")
    Call<PolyLinePointsBaseEntity> getPolyLineList(@Field("start_point_name")String start_point,
                                                        @Field("end_point_name")String end_point);
    /**
     * A Retrofit Call runs only once, so tracking a driver repeatedly needs a new Call from this
     * method (or a clone) each time.
     */
    @FormUrlEncoded
    @POST("v4/order/track_driver_location")
    Call<DriverLocationBaseEntity> getDriverLocation(@Field ("order_id") int order_id);

    /**
     * Rate, quantity, unit and total are Strings the caller formats, and any null one is omitted;
     * only asset_id is an int.
     */
    @FormUrlEncoded
    @POST("v4/order/request_proforma_invoice")
    Call<BaseSuccessResponse> generateInvoice(@Field ("customer_id") String customer_id,
                                              @Field ("fuel_rate") String fuel_rate,
                                              @Field ("invoice_date") String invoice_date,
                                              @Field ("asset_id") int asset_id,
                                              @Field ("quantity") String quantity,
                                              @Field ("unit") String unit,
                                              @Field ("total_amount") String total_amount

                                              );

    /**
     * The interceptor still adds the stored token as the Authorization header, alongside the
     * old_token field.
     */
    @FormUrlEncoded
    @POST("v4/auth/refresh_token")
    Call<BaseSuccessResponse> refreshAuthToken (@Field ("old_token") String old_token);

    /**
     * Uses a v2 path, unlike most endpoints here.
     */
    @FormUrlEncoded
    @POST("v2/customer/forgot_password")
    Call<BaseSuccessResponse> forgotPassword (@Field ("username") String username);

    /**
     * A null fcm_token is omitted from the form rather than sent as empty.
     */
    @FormUrlEncoded
    @POST("v4/customer/fcm/store")
    Call<BaseSuccessResponse> sendFCMToken (@Field ("fcm_token") String fcm_token);

    /**
     * order_id is a String here, while cancelOrder and the tracking endpoints take an int.
     */
    @FormUrlEncoded
    @POST("v4/order/send_customer_invoice_email")
    Call<BaseSuccessResponse> sendInvoice (@Field ("order_id") String order_id);

    /**
     * If a token is already stored, the interceptor attaches it to this request too.
     */
    @FormUrlEncoded
    @POST("v4/auth/customer")
    Call<BaseSuccessResponse> getAuthToken (@Field ("username") String username, @Field ("password") String password);

    /**
     * Takes the same int order_id as getUpcomingOrderDetails and getDriverLocation.
     */
    @FormUrlEncoded
    @POST("v4/order/cancel_order")
    Call<BaseSuccessResponse> cancelOrder (@Field ("order_id") int order_id);

    /**
     * asset_id comes before customer_id, both in the Java parameters and in the form.
     */
    @FormUrlEncoded
    @POST("v4/customer/get_person_vehicle_data")
    Call<GetSugesstionListBaseEntity> getSuggestionList (@Field ("asset_id") int asset_id, @Field ("customer_id") int customer_id
    );

    /**
     * Only user_id is sent, always, as an int.
     */
    @FormUrlEncoded
    @POST("v4/customer/get_refueller_for_customer_assets")
    Call<TrackerBaseEntity> getTrackerLocation (@Field ("user_id") int user_id
    );

    /**
     * The Java dispense_to goes out as "dispensed_to", the field name
     * getSfdDuVehicleWiseReportData also uses.
     */
    @FormUrlEncoded
    @POST("v4/sfd/create_new_sfd_order")
    Call<BaseSuccessResponse> sendDispenseOrderDetail(@Field ("user_id") int user_id,
                                                      @Field ("asset_id") int asset_id,
                                                      @Field ("quantity") int quantity,
                                                      @Field ("dispensed_to") String dispense_to,
                                                      @Field ("operator_name") String operator_name
    );

    /**
     * Paged by limit then offset, after dispensed_to; both are ints and always sent, so a first
     * page of 20 is limit=20, offset=0.
     */
    @FormUrlEncoded
    @POST("v4/sfd/get_sfd_dispensed_data")
    Call<SfdDuVehicleWiseReportBaseEntity> getSfdDuVehicleWiseReportData(@Field ("user_id") int user_id,
                                                      @Field ("asset_id") int asset_id,
                                                      @Field ("dispensed_to") String dispense_to,
                                                      @Field ("limit") int limit,
                                                      @Field ("offset") int offset
    );

    /**
     * is_refill is a primitive boolean and is always sent as the text true or false; quantity and
     * timestamp are Strings the caller formats.
     */
    @FormUrlEncoded
    @POST("v4/customer/customer_dispensing_history_insertion")
    Call<BaseSuccessResponse> addNewDispenseEntry(@Field ("vehicle_no") String vehicle_no,
                                                      @Field ("customer_id") int customer_id,
                                                      @Field ("quantity") String quantity,
                                                      @Field ("timestamp") String timestamp,
                                                      @Field ("dispensed_by") String dispensed_by,
                                                      @Field ("is_refill") boolean is_refill,
                                                      @Field ("asset_id")int asset_id

    );

    /**
     * Annotation order does not matter to Retrofit; the Java user_id is sent as "customer_id".
     */
    @POST("v4/customer/get_assets")
    @FormUrlEncoded
    Call<AssetBaseEntity> getUserAssets(@Field ("customer_id") int user_id);

    /**
     * The Java user_id is sent as "customer_id", as in getUserAssets.
     */
    @FormUrlEncoded
    @POST("v4/logout/user")
    Call<BaseSuccessResponse> sendlogOutRequest (@Field ("customer_id") int user_id
    );

    /**
     * A single customer_id field, with no limit or offset, unlike the SFD history calls.
     */
    @FormUrlEncoded
    @POST("v4/customer/get_customer_dispensing_history")
    Call<DispensingHistoryBaseEntity> getDispensingHistory (@Field ("customer_id") int customer_id
    );

    /**
     * new_issue is a boxed Boolean, so a null leaves the field out, unlike is_refill in
     * addNewDispenseEntry.
     */
    @FormUrlEncoded
    @POST("v4/customer/report_issue")
    Call<BaseSuccessResponse> sendIssue (@Field ("customer_id") int customer_id
    , @Field ("reported_by") String reported_by, @Field ("message") String message
    , @Field ("new_issue") Boolean new_issue
    );

    /**
     * The Java address_by_google is sent as "address_google_place"; net_capacity is an int and
     * always sent, while the coordinates are Strings.
     */
    @FormUrlEncoded
    @POST("v4/customer/create_asset")
    Call<BaseSuccessResponse> sendNewAssetDetails (@Field ("customer_id") int customer_id,
                                                   @Field ("address_visible") String address_visible,
                                                   @Field ("address_google_place") String address_by_google,
                                                   @Field ("stationary_lat") String stationary_lat,
                                                   @Field ("stationary_lon") String stationary_lon,
                                                   @Field ("asset_name") String asset_name,
                                                   @Field ("net_capacity") int net_capacity
    );

    /**
     * Sends only user_id.
     */
    @FormUrlEncoded
    @POST("v4/customer/test_fcm")    //for testing
    Call<BaseSuccessResponse> getFcmTemp (@Field ("user_id") int user_id);

    /**
     * assetType is sent as "asset_type"; from_date and to_date are Strings in whatever format the
     * caller builds.
     */
    @FormUrlEncoded
    @POST("v4/customer/dispense_refill_report")
    Call<DispenseReportBaseEntity> getSfdReports(@Field ("product_id") int product_id,
                                                  @Field ("from_date") String from_date,
                                                  @Field ("to_date") String to_date,
                                                  @Field("asset_type") int assetType
    );

    /**
     * Takes offset before limit, the reverse of getOrderHistory; getNotificationData(7, 0, 20)
     * sends user_id=7, offset=0, limit=20, and swapping the two ints swaps the start and the page
     * size.
     */
    @FormUrlEncoded
    @POST("v4/customer/notifications")
    Call<NotificationBaseEntity> getNotificationData (@Field ("user_id") int user_id,
                                                      @Field ("offset") int offsetLength,
                                                      @Field ("limit") int limitLength
    );

    /**
     * Takes limit before offset, so getOrderHistory(20, 40) sends limit=20 and offset=40; no user
     * id field is sent.
     */
    @FormUrlEncoded
    @POST("v4/order/order_history_list")
    Call<OrderHistoryBaseEntity> getOrderHistory(@Field ("limit") int limitLength,
                                                 @Field ("offset") int offsetLength
    );

    /**
     * Sends the number as "mobile_no", where getOTP and verifyOTP use "mobile".
     */
    @FormUrlEncoded
    @POST("v4/signup/otp/resend")
    Call<BaseSuccessResponse> getResendOtp(@Field ("first_name") String first_name,
                                           @Field ("last_name") String last_name ,
                                           @Field ("mobile_no") String mobile_no ,
                                           @Field ("username") String username
    );
    @FormUrlEncoded
    @POST("v4/signup/validate/customer")
    Call<BaseSuccessResponse> sendSignupRequest(@Field ("company_name") String company_name,
                                                @Field ("first_name") String first_name,
                                                @Field ("last_name") String last_name ,
                                                @Field ("username") String username ,
                                                @Field ("password") String password ,
                                                @Field ("mobile") String mobile ,
                                                @Field ("email") String email ,
                                                @Field ("address") String address ,
                                                @Field ("city") String city ,
                                                @Field ("pincode") String pincode ,
                                                @Field ("state") String state ,
                                                @Field ("stationary_lat") String stationary_lat ,
                                                @Field ("stationary_lon") String stationary_lon ,
                                                @Field ("industry_type") String industry_type ,
                                                @Field ("monthly_consumption") String monthly_consumption ,
                                                @Field ("asset_list") JSONArray asset_list
    );


    //SFD

    @FormUrlEncoded
    @POST("v4/sfd/get_sfd_dispense_transaction")
    Call<DispenseTransactionBaseEntity> getDispenseTransactionData(@Field ("sfd_order_id") int sfd_order_id,
            @Field ("limit") int limit,
            @Field ("offset") int offset
    );
    /**
     * limit and offset come last, after user_id and asset_id, as in getSfdDuVehicleWiseReportData.
     */
    @FormUrlEncoded
    @POST("v4/sfd/get_sfd_dispense_orders")
    Call<SfdDispenseHistoryBaseEntity> getSfdDispeseHistoryData(@Field ("user_id") int user_id,
                                                                           @Field ("asset_id") int asset_id,
                                                                           @Field ("limit") int limit,
                                                                           @Field ("offset") int offset
    );
    /**
     * Same two fields and same response type as getDispenseOperatorNameList; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("v4/sfd/get_sfd_dispensed_name")
    Call<SfdDispensedNameBaseEntity> getSfdDispensedNameList(@Field ("user_id") int user_id,
                                                              @Field ("asset_id") int asset_id
    );
    @FormUrlEncoded
    @POST("v4/sfd/get_sfd_dispensed_vehicle_name_operator_name")
    Call<SfdDispensedNameBaseEntity> getDispenseOperatorNameList(@Field ("user_id") int user_id,
                                                              @Field ("asset_id") int asset_id
    );

    /**
     * Uses the same int sfd_order_id key as getDispenseTransactionData and cancelSfdActiveOrder.
     */
    @FormUrlEncoded
    @POST("v4/sfd/mark_finish_sfd_order")
    Call<BaseSuccessResponse> markAsCompleteSfdOrder(@Field ("sfd_order_id") int sfd_order_id
    );
    /**
     * Same single field as markAsCompleteSfdOrder; only the path differs.
     */
    @FormUrlEncoded
    @POST("v4/sfd/cancel_sfd_order")
    Call<BaseSuccessResponse> cancelSfdActiveOrder(@Field ("sfd_order_id") int sfd_order_id
    );

}
