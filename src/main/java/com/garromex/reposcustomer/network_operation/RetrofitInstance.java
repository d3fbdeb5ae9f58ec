/*
 * Builds and holds one shared Retrofit client for the app. getInstance lazily creates the
 * singleton with a 30-second read timeout. getRetrofitInstance builds the OkHttp client and, only
 * on its first run, the Retrofit object, then puts a fresh RetrofitInterface into the shared
 * RetrofitInterfaceHolder. Each request first passes an interceptor that refuses to run without a
 * network, appends client query parameters and attaches the stored bearer token, then the header
 * logger, and OkHttp hands 401 replies to TokenAuthenticator. getRetrofitInstance must run before
 * cancelCall or before anything reads the holder's interface.
 */
package com.garromex.reposcustomer.network_operation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garromex.reposcustomer.Common;
import com.garromex.reposcustomer.utils.Constant;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * This class will create an instance of retrofit
 * It works as a Singleton class
 */

public class RetrofitInstance {
    /**
     * Created only by getInstance; stays null until its first call.
     */
    private static RetrofitInstance retrofitInstance = null;
    /**
     * Static, yet also assigned through the constructor; getInstance fills it from Common.activity
     * when null, and every request reads it for the network check and the token.
     */
    public static Context cContext = null;
    /**
     * Shared with TokenAuthenticator, and refilled with a new RetrofitInterface by every
     * getRetrofitInstance call.
     */
    public static RetrofitInterfaceHolder retrofitInterfaceHolder;
    /**
     * Built on the first getRetrofitInstance call and then kept, so it keeps using the
     * OkHttpClient made by that first call.
     */
    public Retrofit cRetrofitInstance;
    /**
     * Replaced on every getRetrofitInstance call; only the first client built is the one
     * cRetrofitInstance uses.
     */
    public OkHttpClient cOkHttpClient;
    /**
     * In seconds; getInstance passes 30.
     */
    long readTimeout;

    private RetrofitInstance(Context cContext, long readTimeout,RetrofitInterfaceHolder retrofitInterfaceHolder){
        this.cContext = cContext;
        this.readTimeout = readTimeout;
        this.retrofitInterfaceHolder= retrofitInterfaceHolder;
    }
    /**
     * cContext and the holder are filled before the constructor needs them; later calls return the
     * first instance unchanged.
     */
    public static RetrofitInstance getInstance() {
        if(cContext == null) {
            cContext = Common.activity.getApplicationContext();
        }
        if(retrofitInterfaceHolder == null){
            retrofitInterfaceHolder = new RetrofitInterfaceHolder();
        }
        if (retrofitInstance == null) {
            retrofitInstance = new RetrofitInstance(cContext.getApplicationContext(),30,
                 retrofitInterfaceHolder);
        }
        return retrofitInstance;
    }
    public Retrofit getRetrofitInstance(boolean reset) {
        Gson gson = new GsonBuilder().setLenient().create();

        // making retrofit client

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BASIC);

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Only this last setLevel counts: request and response lines and headers are logged,
        // bodies are not.
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);

        // keep the bearer token out of the logs
        logging.redactHeader("Authorization");

        // OkHttp hands 401 responses to this authenticator, which gets the same context and holder
        // as this class.
        TokenAuthenticator mTokenAuthenticator = new TokenAuthenticator(cContext,retrofitInterfaceHolder);
        cOkHttpClient = new OkHttpClient()
                .newBuilder()
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {   // to add the token with every request
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // to make and display toast if no internet connection
                        if (!isNetworkAvailable(cContext)) {
                            // cContext is an application context, so the toast is posted to the
                            // main thread through its looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("UI thread", "I am the UI thread");
                                    Toast.makeText(cContext, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                                }
                            });
                            // Thrown after the toast is posted, so the request is dropped.
                            throw new IOException("no internet connection available");
                        }

                        Request original = chain.request();


                        // Example: a call to v4/customer/dashboard on SDK 30 goes out with
                        // vs=Constant.current_version, cl=Android and api=30 appended; any query
                        // parameters already present are kept.
                        HttpUrl url = original.url().newBuilder()
                                .addQueryParameter("vs", Constant.current_version)
                                .addQueryParameter("cl","Android")
                                .addQueryParameter("api", Integer.toString(Build.VERSION.SDK_INT))
                                .build();

                        Request.Builder requestBuilder = original.newBuilder()
                                .url(url);

                        if (cContext != null) {
                            // The token is read from preferences on every request, so a newly
                            // stored token applies to the next call without rebuilding the client.
                            String authToken = cContext.getSharedPreferences("auth_token", Context.MODE_PRIVATE)
                                    .getString("auth_token", null);
                            if (authToken != null) { // send the header only when a token is stored
                                requestBuilder.addHeader("Authorization", "Bearer " + authToken);
                            }
                        }

                        // Built before the logging interceptor runs, so the log shows the added
                        // query parameters and the Authorization header redacted.
                        Request request = requestBuilder.build();

                        return chain.proceed(request);
                    }
                })
                .addInterceptor(logging)  // to intercept all req/res between
                .authenticator(mTokenAuthenticator)
                .build()
        ;
        // the Retrofit instance is created only once
        if (cRetrofitInstance == null) {
            // Retrofit's baseUrl throws unless the path of Constant.url ends in a slash; the
            // relative paths in RetrofitInterface resolve against it.
            cRetrofitInstance = new Retrofit.Builder()
                    .baseUrl(Constant.url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(cOkHttpClient)
                    .build();
        }

        // Runs on every call, so the holder gets a new proxy even when the Retrofit object is
        // reused.
        retrofitInterfaceHolder.setRetrofitInterface(cRetrofitInstance.create(RetrofitInterface.class));
        return cRetrofitInstance;
    }

    /**
     * A network that is still connecting counts as available; no active network gives false.
     */
    public boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
    /**
     * Cancels queued and running calls on the client the Retrofit object uses; throws if
     * getRetrofitInstance was never called.
     */
    public boolean cancelCall() {
        ((OkHttpClient) cRetrofitInstance.callFactory()).dispatcher().cancelAll();
        // Always true, whether or not any call was running.
        return true;
    }
}
