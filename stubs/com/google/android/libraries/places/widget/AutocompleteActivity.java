// Stand-in for the Places SDK's autocomplete screen: a person types an address, latitude and
// longitude; OK returns them (RESULT_OK) for Autocomplete.getPlaceFromIntent. Views are built in code.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Unlike the Places SDK screen, which looks up address predictions from the Places service, this
 * form makes no lookup and returns the address and coordinates exactly as typed.
 */
public class AutocompleteActivity extends Activity {
    private EditText addressField;
    private EditText latitudeField;
    private EditText longitudeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);

        addressField = new EditText(this);
        addressField.setHint("Address");
        addressField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        form.addView(addressField);

        int numberType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED;
        latitudeField = new EditText(this);
        latitudeField.setHint("Latitude (-90 to 90)");
        latitudeField.setInputType(numberType);
        form.addView(latitudeField);

        longitudeField = new EditText(this);
        longitudeField.setHint("Longitude (-180 to 180)");
        longitudeField.setInputType(numberType);
        form.addView(longitudeField);

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        form.addView(ok);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    /** Finishes with RESULT_OK only when the address is filled and both numbers are valid. */
    private void submit() {
        String address = addressField.getText().toString().trim();
        Double latitude = parse(latitudeField, 90);
        Double longitude = parse(longitudeField, 180);
        boolean ok = latitude != null && longitude != null;
        if (address.isEmpty()) {
            addressField.setError("Enter an address");
            ok = false;
        }
        if (!ok) {
            return;
        }
        Intent result = new Intent()
                .putExtra(Autocomplete.EXTRA_ADDRESS, address)
                .putExtra(Autocomplete.EXTRA_LATITUDE, latitude.doubleValue())
                .putExtra(Autocomplete.EXTRA_LONGITUDE, longitude.doubleValue());
        setResult(RESULT_OK, result);
        finish();
    }

    /** The field's number if it lies within [-limit, limit]; otherwise marks the field and gives null. */
    private static Double parse(EditText field, double limit) {
        try {
            double value = Double.parseDouble(field.getText().toString().trim());
            if (value >= -limit && value <= limit) {
                return value;
            }
        } catch (NumberFormatException e) {
            // fall through to the error below
        }
        field.setError("Enter a number from " + (int) -limit + " to " + (int) limit);
        return null;
    }
}
