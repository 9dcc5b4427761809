package com.dorbemex.gcycaas.oilix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign up and reset a forgotten password, from the sign-in screen's links. */
public class SignUpAndResetTest extends AppTestBase {
    private static <T extends Activity> T fromLink(int link, Class<T> screen) {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(link).performClick();
        // Opens the screen from the intent the link started.
        return open(screen, shadowOf(login).getNextStartedActivity());
    }

    private static signup signUp(String username, String password, String password2) {
        signup screen = fromLink(R.id.signUpText, signup.class);
        type(screen, R.id.usernameEditText, username);
        type(screen, R.id.emailEditText, username + "@mail.example");
        type(screen, R.id.passwordEditText, password);
        type(screen, R.id.password2EditText, password2);
        screen.findViewById(R.id.signUpButton).performClick();
        return screen;
    }

    private static forgot reset(String username, String email, String password, String password2) {
        forgot screen = fromLink(R.id.forgotText, forgot.class);
        type(screen, R.id.usernameEditText, username);
        type(screen, R.id.emailEditText, email);
        type(screen, R.id.newPasswordEditText, password);
        type(screen, R.id.newPassword2EditText, password2);
        screen.findViewById(R.id.resetButton).performClick();
        return screen;
    }

    private static void awaitToast(String text) {
        // The server's answer arrives later, so the toast is awaited rather than read at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signUpThenSignIn() {
        signup screen = signUp("bob", "pw1", "pw1");
        await(screen::isFinishing);
        assertEquals("Account created.", ShadowToast.getTextOfLatestToast());
        // The new account must let the same credentials sign in.
        awaitStarted(login("bob", "pw1"));
    }

    @Test
    public void takenUsernameIsRefused() throws Exception {
        createAccount("bob", "first");
        signup screen = signUp("bob", "pw1", "pw1");
        awaitToast("Username already taken.");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void resetThenSignInWithNewPassword() throws Exception {
        createAccount("bob", "old");
        forgot screen = reset("bob", "bob@mail.example", "new", "new");
        await(screen::isFinishing);
        assertEquals("Password reset.", ShadowToast.getTextOfLatestToast());
        awaitStarted(login("bob", "new"));
    }

    @Test
    public void resetWithWrongEmailIsRefused() throws Exception {
        createAccount("bob", "old");
        forgot screen = reset("bob", "eve@mail.example", "new", "new");
        awaitToast("No account with that username and email.");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void badInputSendsNothingAndBackCloses() {
        // The request count is taken first; mismatched passwords and an empty field are caught on
        // the device, so the count must not change.
        int requests = standIns.server.requestCount();
        signup screen = signUp("bob", "pw1", "pw2");
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
        signUp("", "pw1", "pw1");
        assertEquals("Please fill in every field.", ShadowToast.getTextOfLatestToast());
        reset("bob", "bob@mail.example", "new", "other");
        assertEquals("Passwords do not match.", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, standIns.server.requestCount());

        // The back button finishes the screen without sending anything.
        screen.findViewById(R.id.backButton).performClick();
        assertTrue(screen.isFinishing());
    }
}
