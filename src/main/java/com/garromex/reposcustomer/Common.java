/*
 * Holds app-wide state in static fields that the screens share, such as the customer, the current
 * activity, the active order and flags like isNewAssetAdded and isDemoEnvironment. The dialog and
 * navigation helpers act on the activity stored in Common.activity, so a screen must set that
 * field before calling them; they post their work to that activity's UI thread and lead back to
 * NewHomeActivity. A matching pair of methods copies part of this state into and out of a
 * saved-state Bundle. Other helpers load an image from a stored path, scale and rotate it into a
 * small bitmap, and build a fixed demo pump list.
 */
package com.garromex.reposcustomer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.garromex.reposcustomer.entity.AddMultiAssetEntity;
import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.Configure;
import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.entity.DispensingHistoryEntity;
import com.garromex.reposcustomer.entity.OrderTrackingBaseEntity;
import com.garromex.reposcustomer.entity.OrderTrackingEntity;
import com.garromex.reposcustomer.entity.PlaceOrderEntity;
import com.garromex.reposcustomer.entity.PumpListEntity;
import com.garromex.reposcustomer.entity.SFDReportEntity;
import com.garromex.reposcustomer.entity.Tracker;
import com.garromex.reposcustomer.utils.DummyModeData;

import java.io.IOException;
import java.util.ArrayList;

public class Common extends Application {

    /**
     * Read by many screens. It is null until set, and getDataFromBundleToCommonClass restores it
     * from a saved Bundle.
     */
    public static Customer customer;
    public static ArrayList<DispensingHistoryEntity> dispensingHistoryEntities = new ArrayList<>();
    public static Asset asset;
    /**
     * The activity that the dialogs attach to and that startHomeActivity finishes;
     * AddNewAssetActivity assigns it in onCreate.
     */
    public static Activity activity;
    public static OrderTrackingBaseEntity orderTrackingBaseEntity;
    public static Configure configure;
    public static int orderId = 0;
    public static OrderTrackingEntity activeOrder;
    public static PlaceOrderEntity placeOrderEntity;
    public static String assetAddress;
    public static boolean isNewAssetAdded = false;
    public static boolean isPumpSelected = false;
    public static boolean isDemoEnvironment = false;
    public static ArrayList<Tracker> trackerArrayList;

    public static ArrayList<PumpListEntity> pumpListEntities;
    public static SFDReportEntity sfdReportEntity ;

    /**
     * Posts the order-completed dialog to the UI thread, so it can be called from any thread. The
     * dialog cannot be cancelled and closes only through its OK text, which then leads home.
     */
    public static void showDialog() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.dialog_order_completed);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView okText = dialog.findViewById(R.id.txt_ok);
                    TextView orderCompleteText = dialog.findViewById(R.id.txt_order_complete);

                    // The order label comes from the "order" preferences under "label_order_id",
                    // and is empty if nothing was stored.
                    orderCompleteText.setText("Your Order #" + Common.activity.getSharedPreferences("order", Activity.MODE_PRIVATE).getString("label_order_id", "") + "( order no) successfully delivered! \nThanks for using Repos.");
                    okText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startHomeActivity();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same dialog flow as showDialog for a cancelled order, but also clears every
     * entry in the "order" preferences as soon as the dialog appears.
     */
    public static void orderCancelled() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.dialog_order_cancelled);
                    dialog.setCancelable(false);
                    dialog.show();
                    TextView okText = dialog.findViewById(R.id.txt_ok);
                    TextView orderCompleteText = dialog.findViewById(R.id.txt_order_complete);

                    SharedPreferences settings;
                    SharedPreferences.Editor editor;
                    settings = activity.getSharedPreferences("order", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.clear();
                    // commit writes synchronously, so the cleared state is saved before OK can
                    // lead home.
                    editor.commit(); //commit changes

                    okText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startHomeActivity();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the order as inactive in the "order" preferences, then opens NewHomeActivity and
     * finishes the stored activity so it does not stay in the back stack.
     */
    public static void startHomeActivity() {
        // For disabling panic button
        SharedPreferences sharedPreferences = activity.getSharedPreferences("order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("order_status", false);
        editor.apply();

        Intent homeIntent = new Intent(activity, NewHomeActivity.class);
        activity.startActivity(homeIntent);
        activity.finish();

    }

    /**
     * Decodes the image whose path is stored under "ImagePath" in "AppSharedPref", scales it so
     * its longer side is 150 pixels, and rotates it according to its EXIF orientation.
     */
    public static Bitmap getPictureAlignment(Context context) {

        Bitmap sclPhoto = null;
        Bitmap realImage;
        String storeImagePath = context.getSharedPreferences("AppSharedPref", MODE_PRIVATE).getString("ImagePath", "");
        realImage = BitmapFactory.decodeFile(storeImagePath);
        int width = 0;
        int height = 0;
        if (realImage != null) {
            width = realImage.getWidth();
            height = realImage.getHeight();
        }
        int finalHeight = 0;
        int finalWidth = 0;
        // A 3000x2000 landscape image has a ratio of 1.5 and becomes 150x100. A 2000x3000 portrait
        // image has a ratio of about 0.667 and becomes 100 wide by 150 high. A square image takes
        // the else branch and becomes 150x150.
        float aspectRatio = ((float) width) / height;
        if (aspectRatio > 1) {
            finalWidth = 150;
            finalHeight = (int) (finalWidth / aspectRatio);
        } else {
            finalHeight = 150;
            finalWidth = (int) (finalHeight * aspectRatio);
        }
        if (realImage != null)
            sclPhoto = Bitmap.createScaledBitmap(realImage, finalWidth, finalHeight, true);


        if (sclPhoto != null) {
            // Logs the byte count of the original decoded image, not of the scaled copy.
            int imgsize = realImage.getByteCount();
            Log.d("Imagesize", "" + imgsize);
        }
        // If the EXIF data cannot be read, orientation stays 0 and no rotation is applied.
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(storeImagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int orientation = 0;
        if (ei != null) {
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        }

        // exifToDegrees maps only the three rotation tags; mirrored and all other orientations
        // give 0 degrees.
        int rotationAngle = exifToDegrees(orientation);

        Matrix matrix = new Matrix();
        // Rotation applies to the scaled image, whenever an orientation tag is found.
        if (orientation != 0f) {
            matrix.preRotate(rotationAngle);
            sclPhoto = Bitmap.createBitmap(sclPhoto, 0, 0, sclPhoto.getWidth(), sclPhoto.getHeight(), matrix, true);
        }

        return sclPhoto;
    }

    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Writes the customer, its asset list, the active order and the configuration objects under
     * fixed keys, and ignores a null bundle.
     */
    public static void saveCommonClassDataInBundle(Bundle bundle) {
        if (bundle != null) {
            // Customer object
            bundle.putParcelable("customer", customer);
            // The asset list is stored under its own key and set back onto the customer when the
            // state is restored.
            bundle.putParcelableArrayList("asset_array_list", customer.getAssetArrayList());
            bundle.putParcelable("ActiveOrderEntity", activeOrder);
            // Config
            bundle.putParcelable("Configure", configure);
            bundle.putParcelable("Config", customer.getConfig());
        }
    }

    /**
     * Reads back the keys written by saveCommonClassDataInBundle and replaces the static fields
     * with them. A null bundle, as on a first launch, leaves the fields unchanged.
     */
    public static void getDataFromBundleToCommonClass(Bundle bundle) {
        if (bundle != null) {
            customer = bundle.getParcelable("customer");
            customer.setAssetArrayList(bundle.getParcelableArrayList("asset_array_list"));
            activeOrder = bundle.getParcelable("ActiveOrderEntity");
            configure = bundle.getParcelable("Configure");
        }
    }

    public static int assetPosition;
    public static boolean isAssetEdited;
    public static AddMultiAssetEntity addMultiAssetEntity;
    public static ArrayList<AddMultiAssetEntity> multiAssetEntityArrayList;
    public static DummyModeData dummyModeData;

    public static int selectedPumpPosition ;
    /**
     * Rebuilds pumpListEntities with two fixed sample pumps on every call and returns that same
     * list, so the caller and the static field share one instance.
     */
    public static ArrayList<PumpListEntity> getPumpListEntities(){
        pumpListEntities = new ArrayList<>();
        pumpListEntities.add(new PumpListEntity("MH 00 DEMO 0000",12,"BPCL","67.6/L","8 K/l",
                "2 hr 30 Min","3000 L","4.5","13-03-2019 1:00 PM",true,"Sample Fuel Station"));

        pumpListEntities.add(new PumpListEntity("MH 00 DEMO 0000",11,"IOCL","67.6/L","8 K/l",
                "1 hr 30 Min","2000 L","4.5","13-03-2019 2:00 PM",false,"Sample Fuel Station"));

        return pumpListEntities;
    }

}
