/*
 * Profile picture screen: onCreate shows the stored picture when there is one, and the button
 * opens a picker for any image type. onActivityResult copies the chosen content into one fixed
 * file in the app's files directory, records that file's path and closes. A copy error shows a
 * toast and keeps the old path.
 */
package com.garromex.reposcustomer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the profile picture and lets the user pick another through the system's image picker.
 * The picked image is copied into the app's files and its path kept in "AppSharedPref" under
 * "ImagePath", where Common.getPictureAlignment reads it.
 */
public class EditProfilePictureActivity extends AppCompatActivity {
    @BindView(R.id.img_profile)
    ImageView imgProfile;
    @BindView(R.id.btn_choose_picture)
    Button choosePictureBtn;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile_picture);
        ButterKnife.bind(this);
        Common.activity = this;

        // A null result means no picture is stored, and the layout's own image stays.
        Bitmap picture = Common.getPictureAlignment(this);
        if (picture != null) {
            imgProfile.setImageBitmap(picture);
        }
        choosePictureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no data or URI, is ignored.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The fixed name means each new pick overwrites the previous picture file while its
            // path stays the same.
            File file = new File(getFilesDir(), "profile_picture");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8 KB chunks until read returns -1 at the end of the stream; a
                // 20000-byte image takes reads of 8192, 8192 and 3616 bytes.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                Toast.makeText(this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                return;
            }
            // apply saves the absolute path in the background; the activity does not wait for the
            // write.
            getSharedPreferences("AppSharedPref", MODE_PRIVATE).edit().putString("ImagePath", file.getAbsolutePath()).apply();
            Toast.makeText(this, getResources().getString(R.string.success_message), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @OnClick(R.id.img_back)
    public void finishThisActivity() {
        finish();
    }
}
