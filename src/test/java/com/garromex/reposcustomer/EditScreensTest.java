/*
 * Drives the profile, profile-picture, asset-editing and dispense-order screens, plus the settings
 * rows, through Robolectric. Each screen is built with buildActivity(...).setup(), so every test
 * starts from a freshly created and resumed activity. Tests type into fields and press submit,
 * then check either the refusal toast or the values held afterwards by Common and by the server.
 * Tests that read Common.customer call logIn() first, and the asset screens need Common.asset
 * chosen before the activity is built. The picture tests exchange the saved file through the
 * "ImagePath" key of the "AppSharedPref" preferences.
 */
package com.garromex.reposcustomer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.garromex.reposcustomer.entity.Asset;
import com.garromex.reposcustomer.entity.Customer;
import com.garromex.reposcustomer.fragments.FragmentSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/** The profile, picture, asset and dispense-order screens against the backend replacement, and the settings rows. */
public class EditScreensTest extends AppTestCase {

    /**
     * Finds an asset by id in the given customer's list. A missing id fails the test with an
     * AssertionError instead of returning null, so later getters never run on a null asset.
     */
    private static Asset asset(Customer customer, int id) {
        for (Asset a : customer.getAssetArrayList()) {
            if (a.getAssetId() == id) return a;
        }
        throw new AssertionError("no asset " + id);
    }

    private static void submit(Activity a) {
        a.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Presses submit and expects the toast for the given string resource while the activity stays
     * open, because a refused form must not finish the screen. Only the latest toast is compared,
     * so the fields the caller has broken decide which rule is expected to fire.
     */
    private static void assertRefused(Activity a, int message) {
        submit(a);
        assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void editProfileSavesChangesAndKeepsTheOtherValues() throws IOException {
        logIn();
        Activity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        type(a, R.id.edtxt_first_name, "Neha");
        type(a, R.id.edtxt_email, "neha@example.com");
        type(a, R.id.edtxt_mobile_no, "9000000002");
        submit(a);
        // Saving goes through a server reply, so the test waits for the activity to finish instead
        // of asserting right after the click.
        await("profile saved", a::isFinishing);
        assertEquals("Neha", Common.customer.getFirstName());
        Customer c = serverCustomer();
        // The server copy must carry the new first name, e-mail and mobile number, while last
        // name, company, username and customer type keep their earlier values.
        assertEquals("Neha Kulkarni, Kulkarni Infra Projects, neha@example.com, 9000000002, customer1, Construction",
                String.join(", ", c.getFirstName() + " " + c.getLastName(), c.getCompanyName(), c.getEmail(),
                        c.getMoblieNo(), c.getUsername(), c.getCustomerType()));
        // Logging in with the old password still answers 200, which shows the profile save left
        // the credentials unchanged.
        assertEquals(200, api().getAuthToken("customer1", "password1").execute().code());
    }

    @Test
    public void editProfileRefusesEmptyOrInvalidFields() throws IOException {
        logIn();
        Activity a = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Each field is broken on top of the earlier ones. The expected toasts therefore imply
        // that empty fields are checked first, then the e-mail address, then the mobile number.
        type(a, R.id.edtxt_mobile_no, "12345");
        assertRefused(a, R.string.invalid_mob_no);
        type(a, R.id.edtxt_email, "neha@");
        assertRefused(a, R.string.invalid_email);
        type(a, R.id.edtxt_last_name, "");
        assertRefused(a, R.string.fill_all_details);
    }

    @Test
    public void editProfilePictureKeepsThePickedImage() throws IOException {
        Activity a = Robolectric.buildActivity(EditProfilePictureActivity.class).setup().get();
        a.findViewById(R.id.btn_choose_picture).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", pick.getAction() + " " + pick.getType());
        // The app's own drawable serves as the picked image, so the stored copy can be compared
        // with it byte for byte.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/profile.png"));
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Registers the bytes under the content URI so the activity's content resolver can open
        // what was picked.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The activity records where it saved the picture under "ImagePath". That file must hold
        // exactly the picked bytes.
        String path = a.getSharedPreferences("AppSharedPref", 0).getString("ImagePath", "");
        assertArrayEquals(png, Files.readAllBytes(Paths.get(path)));
        assertNotNull(Common.getPictureAlignment(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void editProfilePictureIgnoresAPickWithoutImage() {
        Activity a = Robolectric.buildActivity(EditProfilePictureActivity.class).setup().get();
        a.findViewById(R.id.btn_choose_picture).performClick();
        // A RESULT_OK reply whose intent has no data URI must write no "ImagePath" and must leave
        // the screen open.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        assertFalse(a.getSharedPreferences("AppSharedPref", 0).contains("ImagePath"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void editAssetDetailsSavesNameCapacityAndPickedAddress() throws IOException {
        logIn();
        // The edit screen reads its asset from Common.asset, so the asset is set before the
        // activity is built.
        Common.asset = asset(Common.customer, 101);
        Activity a = Robolectric.buildActivity(EditAssetDetailsActivity.class).setup().get();
        type(a, R.id.edtxt_asset_name, "Site Tank North");
        type(a, R.id.edtxt_net_capacity, "4500");
        a.findViewById(R.id.btn_select_asset_address).performClick();
        // The address button starts a picker. Its answer is supplied through the "places.address",
        // "places.latitude" and "places.longitude" extras.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("places.address", "Hinjewadi Phase 1, Pune")
                .putExtra("places.latitude", 18.59).putExtra("places.longitude", 73.74));
        submit(a);
        await("asset saved", a::isFinishing);
        assertTrue(Common.isAssetEdited);
        assertEquals("Site Tank North", Common.asset.getName());
        Asset saved = asset(serverCustomer(), 101);
        // The picked address is expected in both the visible and the place address fields,
        // followed by the picked coordinates.
        assertEquals("Site Tank North, 4500, Hinjewadi Phase 1, Pune, Hinjewadi Phase 1, Pune, 18.59, 73.74",
                String.join(", ", saved.getName(), saved.getNetCapacity(), saved.getAddressVisible(),
                        saved.getAddressGooglePlace(), saved.getLat(), saved.getLon()));
    }

    @Test
    public void editAssetDetailsRefusesAnEmptyName() throws IOException {
        logIn();
        Common.asset = asset(Common.customer, 101);
        Activity a = Robolectric.buildActivity(EditAssetDetailsActivity.class).setup().get();
        type(a, R.id.edtxt_asset_name, "");
        assertRefused(a, R.string.fill_all_details);
        // A refused save must leave Common.isAssetEdited unset.
        assertFalse(Common.isAssetEdited);
    }

    @Test
    public void orderDispenseSuggestsNamesAndCreatesTheOrder() throws IOException {
        logIn();
        Common.asset = asset(Common.customer, 102);
        Activity a = Robolectric.buildActivity(OrderDispenseActivity.class).setup().get();
        AutoCompleteTextView to = a.findViewById(R.id.actv_dispensed_to), operator = a.findViewById(R.id.actv_operator_name);
        // The suggestion adapters are filled from a reply, so the test waits until both text views
        // have one and then checks that neither is empty.
        await("suggestions", () -> to.getAdapter() != null && operator.getAdapter() != null);
        assertTrue(to.getAdapter().getCount() > 0 && operator.getAdapter().getCount() > 0);
        type(a, R.id.edtxt_quantity, "150");
        to.setText("DG Set 3");
        operator.setText("Ravi Pawar");
        submit(a);
        await("order sent", a::isFinishing);
        Asset du = asset(serverCustomer(), 102);
        // The server copy of asset 102 must now hold an active order with the typed quantity and
        // recipient.
        assertTrue(du.isActiveSfdOrder());
        assertEquals(150 + " DG Set 3", du.getActiveSfdOrderEntity().getQuantity() + " " + du.getActiveSfdOrderEntity().getDispensedTo());
    }

    @Test
    public void orderDispenseRefusesAnEmptyOperator() throws IOException {
        logIn();
        Common.asset = asset(Common.customer, 102);
        Activity a = Robolectric.buildActivity(OrderDispenseActivity.class).setup().get();
        type(a, R.id.edtxt_quantity, "150");
        // Quantity and recipient are filled so that only the empty operator field is left to
        // trigger fill_all_details.
        type(a, R.id.actv_dispensed_to, "DG Set 3");
        assertRefused(a, R.string.fill_all_details);
    }

    @Test
    public void settingsRowsOpenPaymentAndAlertSettings() throws IOException {
        logIn();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // FragmentSetting is hosted in a plain AppCompatActivity. commitNow attaches its views
        // before the rows are clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentSetting()).commitNow();
        host.findViewById(R.id.payment_setting_ll).performClick();
        Intent payment = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentOptionActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen is opened with "Uniqid" set to "From_Home_Activity".
        assertEquals("From_Home_Activity", payment.getStringExtra("Uniqid"));
        host.findViewById(R.id.alert_setting_ll).performClick();
        assertEquals(AlertSettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfilePictureShowsAnUprightPhotoScaledTo150() throws IOException {
        // Writes a 120 x 200 JPEG and points "ImagePath" at it before the screen is created, so
        // the screen loads this file when it starts.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "profile_picture");
        ImageIO.write(new BufferedImage(120, 200, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        ExifInterface exif = new ExifInterface(picture.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL)); // as a camera writes it
        exif.saveAttributes();
        RuntimeEnvironment.getApplication().getSharedPreferences("AppSharedPref", 0).edit().putString("ImagePath", picture.getPath()).commit();
        Activity a = Robolectric.buildActivity(EditProfilePictureActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.img_profile)).getDrawable()).getBitmap();
        // Worked numbers: scaling 120 x 200 to a height of 150 gives a width of 120 × 150 / 200 =
        // 90. A normal orientation tag means no rotation, so the result is 90 x 150 and not 150 x
        // 90.
        assertEquals("90 x 150", shown.getWidth() + " x " + shown.getHeight());
    }
}
