/*
 * Sign-up form, plus the submit helper that the reset screen also calls. The button checks that no
 * field is empty and that both passwords match before calling submit. submit posts the form
 * asynchronously with the session's shared client, so the sign-in cookie jar also sees this reply.
 * Its callback returns to the UI thread to toast the reply's message and, on success, finish the
 * calling activity.
 */
package com.dorbemex.gcycaas.oilix;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sign-up screen. It posts the username, email and password as form fields, and closes when the
 * reply's status is 0.
 */
public class signup extends AppCompatActivity {
    private EditText usernameEditText;
    private EditText emailEditText;
    private EditText passwordEditText;
    private EditText password2EditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        usernameEditText = findViewById(R.id.usernameEditText);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        password2EditText = findViewById(R.id.password2EditText);

        findViewById(R.id.backButton).setOnClickListener(v -> finish());
        findViewById(R.id.signUpButton).setOnClickListener(v -> {
            String username = usernameEditText.getText().toString();
            String email = emailEditText.getText().toString();
            String password = passwordEditText.getText().toString();
            // Emptiness is checked first, so an empty form toasts about missing fields even when
            // the passwords also differ.
            if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Please fill in every field.", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(password2EditText.getText().toString())) {
                Toast.makeText(this, "Passwords do not match.", Toast.LENGTH_SHORT).show();
            } else {
                submit(this, "signup", new FormBody.Builder()
                        .add("username", username)
                        .add("email", email)
                        .add("password", password)
                        .build());
            }
        });
    }

    /**
     * Posts the form to the account server's path, toasts the reply's msg, and finishes the
     * activity when the reply's status is 0.
     */
    static void submit(AppCompatActivity activity, String path, FormBody requestBody) {
        // Each call builds its own Moshi adapter, which maps the JSON reply onto BasicResponse.
        final JsonAdapter<BasicResponse> responseJsonAdapter =
                new Moshi.Builder().build().adapter(BasicResponse.class);
        // The URL is the account host on port 4431 plus one path segment, so path "signup" gives
        // /signup; addPathSegment encodes a slash inside path rather than splitting on it.
        HttpUrl baseUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("api.service.example")
                .port(4431)
                .addPathSegment(path).build();
        Request request = new Request.Builder().url(baseUrl).post(requestBody).build();
        ((Session) activity.getApplication()).client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Connection failures are only printed; the user sees no toast and the form stays
                // open.
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Any non-2xx code closes the body and shows a generic toast without parsing, so
                // the server's msg is shown only for successful HTTP codes.
                if (!response.isSuccessful()) {
                    response.close();
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Network error. Please try again.", Toast.LENGTH_SHORT).show());
                    return;
                }
                // string() reads the whole body and closes it, so this path needs no separate
                // close.
                BasicResponse reply = responseJsonAdapter.fromJson(response.body().string());
                activity.runOnUiThread(() -> {
                    // The server's msg is toasted for every status, success or not.
                    Toast.makeText(activity, reply.msg, Toast.LENGTH_SHORT).show();
                    // Only status 0 closes the screen; any other status keeps the entered values
                    // for another try.
                    if (reply.status == 0) {
                        activity.finish();
                    }
                });
            }
        });
    }
}
