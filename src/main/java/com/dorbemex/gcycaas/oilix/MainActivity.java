/*
 * Hosts the main screen: a bottom navigation bar tied to a NavController, with history, sampling
 * and settings as top-level destinations. It also handles account deletion and logout. Each sends
 * one request through the shared Session client and then finishes the activity at once, without
 * waiting for the reply. The response is only closed, so the outcome is never shown to the user.
 */
package com.dorbemex.gcycaas.oilix;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorbemex.gcycaas.oilix.databinding.ActivityMainBinding;

import java.io.IOException;
import java.net.MalformedURLException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    private Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        System.out.println("onCreate(MainActivity)");
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_history, R.id.navigation_sampling, R.id.navigation_settings)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);

        session=(Session) this.getApplication();
    }

    /**
     * Deletion runs only after the user confirms in this dialog; Cancel dismisses it and does
     * nothing.
     */
    public void onDeleteAccountClick(View v) {
        new AlertDialog.Builder(this)
                .setTitle("Caution")
                .setMessage("Once you delete your account, there's no getting it back. Are you sure?")
                .setPositiveButton("Confirm", (dialog, which) -> {
                    try {
                        deleteAccount();
                    } catch (MalformedURLException e) {
                        System.out.println("delete failure");
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Sends an empty POST to the delete-user endpoint, then closes this screen at once.
     */
    private void deleteAccount() throws MalformedURLException {
        HttpUrl baseUrl = HttpUrl.get("https://api.service.example:4431/deleteuser");

        // OkHttp needs a body for POST, so a zero-length body with no content type is sent.
        RequestBody requestBody = RequestBody.create(null, new byte[0]);
        Request request = new Request.Builder().post(requestBody).url(baseUrl).build();
        session.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call,
                                   @NonNull Response response) throws IOException {
                // Closing releases the connection; the status code is not checked.
                response.close();
            }
        });
        // Runs right after enqueue, so the screen closes before the server answers, returning to
        // the activity beneath it, such as the login screen.
        finish();
    }

    /**
     * Logout is a plain GET, fired and forgotten like deletion; nothing in the session is cleared
     * here.
     */
    public void onLogoutClick(View v) throws MalformedURLException {
        HttpUrl baseUrl = HttpUrl.get("https://api.service.example:4431/logout");
        Request request = new Request.Builder().get().url(baseUrl).build();
        session.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(@NonNull Call call,
                                   @NonNull Response response) throws IOException {
                response.close();
            }
        });
        finish();
    }
}
