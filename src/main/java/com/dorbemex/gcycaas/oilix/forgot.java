/*
 * Password reset form. The reset button checks that both new-password fields match, then hands
 * username, email and password to signup.submit. That helper posts to the forgot path and closes
 * this screen on a status-0 reply.
 */
package com.dorbemex.gcycaas.oilix;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorbemex.gcycaas.oilix.databinding.ActivityForgotBinding;

import okhttp3.FormBody;

/**
 * Password reset screen. It posts the username, email and new password, and closes when the
 * reply's status is 0.
 */
public class forgot extends AppCompatActivity {
    private ActivityForgotBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.backButton.setOnClickListener(v -> finish());
        binding.resetButton.setOnClickListener(v -> {
            String password = binding.newPasswordEditText.getText().toString();
            // Only the match is checked here; unlike sign-up, empty fields are still posted.
            if (!password.equals(binding.newPassword2EditText.getText().toString())) {
                Toast.makeText(this, "Passwords do not match.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The activity is passed so submit can toast and finish it from its network callback.
            signup.submit(this, "forgot", new FormBody.Builder()
                    .add("username", binding.usernameEditText.getText().toString())
                    .add("email", binding.emailEditText.getText().toString())
                    .add("password", password)
                    .build());
        });
    }
}
