package com.garromex.reposcustomer.network_operation;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Interface allows to handle the Retrofit response
 */

public interface IRetrofitCallback<T> {
    /**
     * Returns an OkHttp request so an implementer can hand back a request to retry.
     */
    Request onResponse(Call<T> call, Response<T> response);
    void onFailure(Call<T> call, Throwable t);
}
