/*
 * Tests the account flows end to end through the real activities and the test server that
 * AppTestBase starts. Sign-in is judged by its toast and by whether MainActivity is started. The
 * server side is then probed with direct posts through the app's own client, which carries the
 * session cookie. A 401 from history shows the session has ended, and a refused login shows the
 * account was deleted.
 */
package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign in, log out, delete account. */
public class AccountTest extends AppTestBase {
    private static final String HISTORY = "https://api.example:4431/history";

    @Test
    public void signInOpensMainOnlyOnStatusZero() throws Exception {
        // The wrong password is tried first, so the later success shows that only the password
        // decided the outcome.
        createAccount("alice", "secret");
        LoginActivity wrong = login("alice", "wrong");
        await(() -> "Wrong username or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = login("alice", "secret");
        assertEquals(MainActivity.class.getName(), awaitStarted(right).getComponent().getClassName());
        assertEquals("Welcome, alice!", ShadowToast.getTextOfLatestToast());
        // A direct post with the app's cookie jar confirms the server accepts the sign-in cookie.
        assertTrue(post(HISTORY).startsWith("{\"status\":0"));
    }

    @Test
    public void nonSuccessReplyToastsNetworkError() {
        // The interceptor lets the real call complete but rewrites its code to 503, exercising
        // only the non-success branch.
        session.client = session.client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request()).newBuilder().code(503).build()).build();
        LoginActivity login = login("alice", "secret");
        await(() -> "Network error. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void testLoginButtonSignsInAsAdmin() throws Exception {
        createAccount("admin", "YOUR_TEST_PASSWORD");
        LoginActivity login = open(LoginActivity.class, null);
        // Nothing is typed, so this button alone must sign in with the admin account created
        // above.
        login.findViewById(R.id.loginTestButton).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        MainActivity main = signedInMain();
        tab(main, R.id.navigation_settings);
        main.findViewById(R.id.sign_out_button).performClick();
        assertTrue(main.isFinishing());
        // Retried until history answers 401, as the sign-out request may still be in flight when
        // the activity finishes.
        await(() -> post(HISTORY).equals("HTTP 401"));
    }

    @Test
    public void deleteAccountAfterConfirmation() throws Exception {
        MainActivity main = signedInMain();
        tab(main, R.id.navigation_settings);
        main.findViewById(R.id.delete_account_button).performClick();
        // The account is deleted only after the dialog's positive button is tapped.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        await(() -> post("https://api.service.example:4431/login", "username", "alice", "password", "secret").contains("Wrong"));
    }
}
