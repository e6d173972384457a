/*
 * Checks the change-password form on the device, then posts the old password, the new password and
 * its confirmation, along with the session's user ID, to the school's gantipassword endpoint. The
 * school and user IDs come from the "Session" preferences. The first result of the reply supplies
 * a message, which is always toasted, and a status; only "1" closes the screen. The eye icons
 * toggle the new and confirmation fields through listener classes that receive this activity.
 */
package com.school.eduschool.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mikepenz.iconics.view.IconicsImageView;
import com.school.eduschool.R;

import app.config.ApiEndpoints;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

/** Changes the password: the new one and its confirmation must match; the server checks the old one. */
public class ActivityChangePassword extends AppCompatActivity {
    EditText oldPassInput, newPassInput, konfirmasiInput;
    int newPassVisible = 0, konfirmVisible = 0;
    IconicsImageView showPassIcon2, showPassIcon3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPassInput = findViewById(R.id.passwordLama);
        newPassInput = findViewById(R.id.passwordBaru);
        konfirmasiInput = findViewById(R.id.konfirmasi);
        showPassIcon2 = findViewById(R.id.showPass2);
        showPassIcon3 = findViewById(R.id.showPass3);
        showPassIcon2.setOnClickListener(new NewPasswordToggleListener(this));
        showPassIcon3.setOnClickListener(new ConfirmPasswordToggleListener(this));
        findViewById(R.id.btnSimpan).setOnClickListener(v -> save());
    }

    private void save() {
        // Each check returns at its first failure, so only one field shows an error at a time and
        // nothing is sent until all three pass.
        String lama = oldPassInput.getText().toString(), baru = newPassInput.getText().toString(), konfirmasi = konfirmasiInput.getText().toString();
        if (lama.isEmpty()) { oldPassInput.setError("Password Lama Tidak Boleh Kosong !"); return; }
        if (baru.isEmpty()) { newPassInput.setError("Password Baru Tidak Boleh Kosong !"); return; }
        // An empty confirmation fails whenever the new password is non-empty. For example, "abc"
        // against "" sets the error here.
        if (!baru.equals(konfirmasi)) { konfirmasiInput.setError("Konfirmasi Password Tidak Sama !"); return; }
        SharedPreferences session = getSharedPreferences("Session", MODE_PRIVATE);
        // Missing session values fall back to empty strings, so the URL and userid are still
        // built, just with blanks in place of the IDs.
        Builders.Any.B request = Ion.with(this).load(ApiEndpoints.API_URL + session.getString("sekolahID", "") + "/gantipassword");
        request.setTimeout(6000).setBodyParameter("userid", session.getString("userID", "")).setBodyParameter("passwordlama", lama).setBodyParameter("passwordbaru", baru).setBodyParameter("konfirmasi", konfirmasi);
        request.asJsonObject().setCallback((e, result) -> {
            try {
                // Any failure to walk this path throws and lands in the catch. That includes a
                // null result, a missing key or an empty results array.
                JsonObject row = result.getAsJsonObject("responseData").getAsJsonArray("results").get(0).getAsJsonObject();
                Toast.makeText(this, row.get("textmessage").getAsString(), Toast.LENGTH_LONG).show();
                // Any status other than "1" keeps the form open, with the server's message already
                // shown.
                if (row.get("status").getAsString().equals("1")) finish();
            } catch (Exception ex) {
                Toast.makeText(this, "Password gagal diubah, silahkan periksa koneksi internet anda.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
