/*
 * Sends a placed order to the server and, once it succeeds, plays a one-shot check-mark animation
 * and then returns to the home screen. onCreate reads the order id, quantity and payment mode from
 * the launching intent. In demo mode it records the order through Common.dummyModeData and goes
 * straight to the animation. Otherwise it shows the progress layout and sends the order request
 * with the cheque and transaction extras. A 200 response stores the returned order in
 * Common.placeOrderEntity and saves its label id before the animation runs. Shared data in Common
 * is written to and read back from the saved-instance bundle.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.garromex.reposcustomer.entity.NewPlaceOrderEntity;
import com.garromex.reposcustomer.network_operation.IRetrofitCallback;
import com.garromex.reposcustomer.network_operation.RetrofitInstance;
import com.garromex.reposcustomer.network_operation.RetrofitInterface;
import com.garromex.reposcustomer.network_operation.RetrofitRequest;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;

public class CompleteOrderActivity extends AppCompatActivity {

    @BindView(R.id.iv_animation)
    ImageView iv;

    /**
     * Falls back to 0 when the launching intent has no "order_id" extra.
     */
    int orderId;
    String quantity;
    String paymentMode;

    @BindView(R.id.complete_order_pg)
    ProgressBar complete_order_pg;

    RetrofitRequest retrofitRequest;
    /**
     * Set in onCreate and read later by the delayed navigation in showOkAnimation; each new
     * instance of this screen overwrites it.
     */
    public static Activity activity;

    @BindView(R.id.layout_animation)
    RelativeLayout layoutAnimation;

    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores Common's shared data from a saved bundle before anything below reads Common;
        // this pairs with onSaveInstanceState.
        Common.getDataFromBundleToCommonClass(savedInstanceState);
        setContentView(R.layout.activity_complete_order);
        Common.activity=this;
        activity = this;

        // Must run after setContentView: the bound view fields stay null until this call, and
        // showProgressBar depends on them.
        ButterKnife.bind(this);
        Intent i = getIntent();
        orderId = i.getIntExtra("order_id", 0);
        quantity = i.getStringExtra("quantity");
        paymentMode=i.getStringExtra("paymentMode");

        if (Common.isDemoEnvironment)
            handleRefuelRequestResponse();
        else {
            showProgressBar();

            // The cheque number, IFSC code, cheque amount and transaction id extras are passed
            // exactly as read, so any extra the launching intent lacks goes in as null.
            Call<NewPlaceOrderEntity> refuelOrderResponseCall = RetrofitInstance.getInstance().getRetrofitInstance(true).create(RetrofitInterface.class).sendOrderRequest(orderId,paymentMode,i.getStringExtra("cheque_no"),i.getStringExtra("ifsc_code"),i.getStringExtra("cheque_amount"),i.getStringExtra("transaction_id"));
            retrofitRequest = new RetrofitRequest(getApplicationContext(), 3);
            retrofitRequest.retrofitRequest(refuelOrderResponseCall, new IRetrofitCallback() {
                @Override
                public Request onResponse(Call call, Response response) {
                    int responseCode = response.raw().code();

                    // 200 shows the placed order; any other status hides the progress layout and
                    // shows the error message.
                    if(Integer.toString(responseCode).equals("200")){
                        // The cast assumes a 200 body is a NewPlaceOrderEntity; the inner
                        // place-order entity becomes the app-wide current order.
                        Common.placeOrderEntity = ((NewPlaceOrderEntity) response.body()).getPlaceOrderEntity();
                        // apply() queues the preference write and does not block the callback
                        // before the animation starts.
                        getSharedPreferences("order", MODE_PRIVATE).edit().putString("label_order_id", Common.placeOrderEntity.getLabelOrderId()).apply();
                        showOkAnimation();
                    }
                    else {
                        complete_order_pg.setVisibility(View.GONE);
                        layoutProgress.setVisibility(View.GONE);
                        Toast.makeText(CompleteOrderActivity.this, getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();

                    }
                    return null;
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    complete_order_pg.setVisibility(View.GONE);
                    // A failure whose message matches this text, ignoring case, only hides the
                    // spinner; every other failure also shows the generic error toast. In both
                    // cases layoutProgress stays visible.
                    if ("no internet connection available".equalsIgnoreCase(t.getMessage())) {
                        return;
                    }
                    Toast.makeText(CompleteOrderActivity.this.getApplicationContext(), getResources().getText(R.string.error_message), Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Shows the progress layout and hides the animation layout; showOkAnimation does the reverse.
     */
    private void showProgressBar() {
        layoutProgress.setVisibility(View.VISIBLE);
        layoutAnimation.setVisibility(View.GONE);
    }

    private void showOkAnimation() {
        layoutProgress.setVisibility(View.GONE);
        layoutAnimation.setVisibility(View.VISIBLE);

        // The GIF skips the disk cache. Both listener methods return false, so Glide still puts
        // the drawable into iv and handles load failures in its usual way.
        Glide.with(this)
                .asGif()
                .load(R.drawable.ok_check)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // With a loop count of 1 the check mark plays once and stops on its last
                        // frame.
                        resource.setLoopCount(1);
                        // The thread polls isRunning until playback ends and then only writes a
                        // debug log; nothing else waits on it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //noinspection StatementWithEmptyBody
                                while (resource.isRunning()) {

                                }
                                Log.d("tmp", "run: gif finished");
                            }
                        }).start();
                        return false;
                    }
                })
                .into(iv);

        // The no-argument Handler posts to the main thread's looper. Navigation fires 4000 ms
        // after this call, whether the GIF has finished, is still playing or failed to load.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // finishAffinity closes this screen and the activities below it in the task before
                // home starts, so Back from home does not return to the order flow.
                activity.finishAffinity();

                activity.startActivity(new Intent(activity, NewHomeActivity.class));
            }
        }, 4000);

    }

    private void handleRefuelRequestResponse() {
        // The demo order is recorded from the quantity string as passed in the intent, which may
        // be null.
        Common.dummyModeData.placeDemoOrder(quantity);
        // showOkAnimation posts the 4 second navigation to home.
        showOkAnimation();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the in-flight order call when the screen is destroyed, so callbacks do not touch
        // a screen that is gone; in the background the call goes on and its outcome is shown.
        if (retrofitRequest != null)
            retrofitRequest.cancelRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes Common's shared data into the bundle that onCreate reads back if the screen is
        // recreated.
        Common.saveCommonClassDataInBundle(outState);
    }
}
