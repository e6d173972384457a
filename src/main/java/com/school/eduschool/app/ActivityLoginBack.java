/*
 * Runs a login scoped to one school. The school is chosen in ActivityPilihSekolah, whose result
 * sets schoolId and the school field. LoginTokenClickListener handles the login button. login()
 * posts the username, password, a device token and a fixed type to that school's login endpoint,
 * then passes the reply and the username to LoginResponseCallback. onCreate checks the "Session"
 * preferences for a stored user ID and goes straight to the dashboard when one exists.
 */
package com.school.eduschool.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.config.ApiEndpoints;

import com.mikepenz.iconics.view.IconicsImageView;
import com.school.eduschool.R;
import com.school.eduschool.gcm.FCMTokenService;

import java.util.ArrayList;
import java.util.List;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.builder.RequestBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

/**
 * Alternate login screen. It opens the dashboard at once when the session already holds a user ID;
 * otherwise it logs in against the school chosen in the picker.
 */
public class ActivityLoginBack extends Activity{

    EditText usernameInput, passwordInput;
    private Button loginButton;
    ProgressDialog progressDialog;

    private RelativeLayout showPasswordLayout;
    int passwordToggleState = 0;
    String schoolId;
    EditText schoolInput;
    IconicsImageView passwordToggleIcon;

    /**
     * The "Session" preferences file; the login response callback fills it and the dashboard reads
     * it.
     */
    SharedPreferences sessionPrefs;

    SharedPreferences.Editor sessionEditor;

    private List<String> schoolNames = new ArrayList<>();
    private List<String> schoolIds = new ArrayList<>();
    String pendingSchoolName = "";

    FCMTokenService gcmRegistration;
    String gcmToken;

    /**
     * The only test is a non-empty "userID". An empty string counts as logged out.
     */
    private void redirectIfLoggedIn() {
        if (!sessionPrefs.getString("userID", "").isEmpty()) {
            Intent intent = new Intent(getApplicationContext(), ActivityDashboard.class);
            // With CLEAR_TOP, a dashboard already in this task is brought forward and everything
            // above it is closed. finish() then removes the login screen, so back does not return
            // here.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The URL is built from schoolId, so a school must be picked first. The form field "tipe" is
     * always sent as "2".
     */
    final void login(String username, String password, String gcmToken) {
        LoadBuilder request = Ion.with(this);
        // For example, with schoolId "7" the URL is API_URL + "7/login".
        request.load(ApiEndpoints.API_URL + schoolId + "/login");
        // The same builder object is reused under several interface types. Each variable below is
        // that one request, so the timeout and every parameter build up on it.
        RequestBuilder timedRequest = (Builders.Any.B) request;
        // 6000 ms; a request that takes longer reaches the callback as an error instead of a
        // reply.
        timedRequest.setTimeout(6000);
        UrlEncodedBuilder params = timedRequest;
        params.setBodyParameter("username", username);
        UrlEncodedBuilder params2 = params;
        params2.setBodyParameter("password", password);
        UrlEncodedBuilder params3 = params2;
        params3.setBodyParameter("gcm", gcmToken);
        UrlEncodedBuilder params4 = params3;
        params4.setBodyParameter("tipe", "2");
        ((Builders.Any.U) params4).asJsonObject().setCallback(new LoginResponseCallback(this, username));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK (-1) carries the picked school as "id" and "nama". The ID
        // goes into the login URL and the name is only shown.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String resultId = data.getStringExtra("id");
                String resultName = data.getStringExtra("nama");
                schoolId = resultId;
                schoolInput.setText(resultName);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_backup);
        // The gcmToken field is never set in this class; the token reaches login() as an argument
        // from its caller.
        gcmRegistration = new FCMTokenService();
        loginButton = findViewById(R.id.btnLogin);
        usernameInput = findViewById(R.id.username);
        passwordInput = findViewById(R.id.password);
        showPasswordLayout = findViewById(R.id.showPass);
        schoolInput = findViewById(R.id.sekolah);
        passwordToggleIcon = findViewById(R.id.iconicsImageView);
        // Must be assigned before redirectIfLoggedIn runs at the end of onCreate, which reads
        // userID from it.
        sessionPrefs = getSharedPreferences("Session", MODE_PRIVATE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Non-cancelable, so back cannot close it while a login is pending; it has to be dismissed
        // in code.
        progressDialog.setCancelable(false);
        loginButton.setOnClickListener(new LoginTokenClickListener(this));
        showPasswordLayout.setOnClickListener(new PasswordToggleListener(this));

        //  untuk tampil list sekolah
        schoolInput.setOnClickListener(v -> startActivityForResult(new Intent(this, ActivityPilihSekolah.class), 1));
        // Runs last, after the views and listeners are set up, so this screen is complete even
        // when it finishes straight away.
        redirectIfLoggedIn();
    }

}
