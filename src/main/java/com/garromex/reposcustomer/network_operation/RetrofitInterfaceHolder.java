/*
 * Mutable box that shares the current RetrofitInterface between RetrofitInstance, which sets it,
 * and its readers; it stays null until getRetrofitInstance runs.
 */
package com.garromex.reposcustomer.network_operation;

import androidx.annotation.Nullable;

public class RetrofitInterfaceHolder {
    // For Retrofit interface requests

    RetrofitInterface retrofitInterface = null;
    public @Nullable RetrofitInterface getRetrofitInterface() {
        return retrofitInterface;
    }

    public void setRetrofitInterface(RetrofitInterface value) {
        this.retrofitInterface = value;
    }

}
