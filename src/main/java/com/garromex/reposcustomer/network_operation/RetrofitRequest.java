/*
 * Enqueues one Retrofit call and routes its result to an IRetrofitCallback. A null body, or a body
 * that is not a BaseResponse, goes to onResponse; a BaseResponse carrying an error goes to
 * onFailure as an InvalidArgumentException; the rest go to onResponse. Transport failures reach
 * onFailure unless the call was cancelled.
 */
package com.garromex.reposcustomer.network_operation;

import android.content.Context;
import android.util.Log;

import com.garromex.reposcustomer.entity.BaseError;
import com.garromex.reposcustomer.entity.BaseResponse;
import com.garromex.reposcustomer.utils.InvalidArgumentException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitRequest<T> {
    private final String TAG = "mRetroFit";
    private Context cContext;
    private int cMaxRetryRequestCount;
    private int cRetryRequestCount = 1;
    private Call call;

    public RetrofitRequest(Context cContext, int cMaxRetryRequestCount) {
        this.cContext = cContext;
        this.cMaxRetryRequestCount = cMaxRetryRequestCount;
    }

    public void retrofitRequest(Call call, IRetrofitCallback pRetrofitCallback) {
        // Only the latest call is kept, so after a second retrofitRequest on the same object,
        // cancelRequest can no longer reach the first.
        this.call = call;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> responseCall, Response<T> response) {
                try {
                    // check if content type is supported

                    if (response.body() == null) {
                        Log.e(TAG, "onResponse: unsupported JSON standard");
                        pRetrofitCallback.onResponse(responseCall, response);
                        return;
                    }
                    // A body of another type throws ClassCastException here; the catch logs it and
                    // the response still reaches onResponse.
                    BaseError error = ((BaseResponse) response.body()).getError();
                    // check if custom error has been sent in response
                    if (error != null) {
                        Log.d(TAG, "onResponse: body:"+response.body().toString());
                        Log.e(TAG, "onResponse: error received, code:" + error.getCode() + " message:" + error.getMessage());
                        // Example: an error with code 12 and message "bad id" reaches onFailure as
                        // "code:12 \tbad id".
                        pRetrofitCallback.onFailure(responseCall, new InvalidArgumentException("code:" + error.getCode() + " \t" + error.getMessage()));

                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse: unsupported JSON standard");
                }

                // response being processed by interface

                pRetrofitCallback.onResponse(responseCall, response);
            }

            @Override
            public void onFailure(Call<T> responseCall, Throwable t) {
                // Calls cancelled through cancelRequest or RetrofitInstance.cancelCall produce no
                // callback at all.
                if (responseCall.isCanceled()) {
                    // cancelled calls are not reported
                } else {
                    pRetrofitCallback.onFailure(responseCall, t);
                }
            }
        });
    }
    public void cancelRequest(){
        if(call != null){
            call.cancel();
        }
    }
}
