/*
 * Drives the login screen. Two text links open the sign-up and password-recovery screens. The
 * login button posts the typed credentials as a form to the login endpoint through the shared
 * Session client. On a reply, the JSON body is parsed into a BasicResponse, its message is shown
 * as a toast, and status 0 opens MainActivity. The typed username is also kept in the session for
 * other screens.
 */
package com.dorbemex.gcycaas.oilix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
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

public class LoginActivity extends AppCompatActivity {
    final Context context = this;
    private TextView signUpTextView;
    private TextView forgotTextView;
    private TextView loginTextView;
    private TextView disclaimerTextView;
    private EditText txtUsername;
    private EditText txtPassword;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        signUpTextView = findViewById(R.id.signUpText);
        forgotTextView = findViewById(R.id.forgotText);
        txtUsername = findViewById(R.id.username);
        txtPassword = findViewById(R.id.password);
        session = (Session)getApplication();

        Intent signupIntent = new Intent(this, signup.class);
        Intent forgotIntent = new Intent(this, forgot.class);

        signUpTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                System.out.println("Sign up");
              startActivity(signupIntent);
            }
        });

        forgotTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                startActivity(forgotIntent);
            }
        });
    }

    /**
     * Has the public void (View) signature that a layout onClick attribute needs. The request is
     * asynchronous, so the result arrives on an OkHttp thread and is moved to the UI thread with
     * runOnUiThread before any toast or navigation.
     */
    public void onLoginBtnClicked(View v) {
        Intent mainIntent = new Intent(this, MainActivity.class);

        final Moshi moshi = new Moshi.Builder().build();
        final JsonAdapter<BasicResponse> loginResponseJsonAdapter =
                moshi.adapter(BasicResponse.class);

        FormBody requestBody = new FormBody.Builder()
                .add("username", txtUsername.getText().toString())
                .add("password", txtPassword.getText().toString())
                .build();
        // The URL is built from a fixed scheme, host, port and the "login" path segment.
        HttpUrl baseUrl = new HttpUrl.Builder()
                .scheme("https")
                .host("api.service.example")
                .port(4431)
                .addPathSegment("login").build();
        System.out.println("login");
        Request request = new Request.Builder().url(baseUrl).post(requestBody).build();
        session.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A transport failure only prints a stack trace, so the user gets no toast in this
                // case.
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                System.out.println("response");
                // A non-2xx status is reported as a network error and the body is closed unread;
                // only 2xx replies are parsed.
                if (!response.isSuccessful()) {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                            System.out.println("Network error.");
                        }
                    });
                } else {
                    // string() reads the whole body and closes it; it runs on the callback thread
                    // so the UI thread does no network reads.
                    String responseStr = response.body().string();
                    BasicResponse loginResponse = loginResponseJsonAdapter.fromJson(responseStr);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), loginResponse.msg, Toast.LENGTH_SHORT).show();
                            System.out.println(loginResponse.msg);
                            // Status 0 is the only success value checked; any other status leaves
                            // the user on this screen with the server's message shown. The login
                            // screen is not finished, so it stays beneath MainActivity.
                            if (loginResponse.status == 0) {
                                session.username = txtUsername.getText().toString();
                                startActivity(mainIntent);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills in fixed test credentials and runs the normal login path with them.
     */
    public void onLoginTestBtnClicked(View v) {
        System.out.println("test login");
        txtUsername.setText("admin");
        txtPassword.setText("YOUR_TEST_PASSWORD");
        onLoginBtnClicked(v);
    }

}
