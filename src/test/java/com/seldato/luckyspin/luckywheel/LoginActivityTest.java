/*
 * Tests the sign-in screen: the terms checkbox gate, the account result, the server's login answer
 * and the terms and privacy links. signInWith ticks the box and taps login. It then returns the
 * given intent as the RESULT_OK result of the activity that login started.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends BackendTestBase {

    private LoginActivity login;
    private ShadowActivity shadow;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its click handlers are
        // bound before any test clicks.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadow = shadowOf(login);
    }

    private void signInWith(Intent account) {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // This must follow the click, because the started intent it answers is only recorded once
        // login has launched it.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, account);
    }

    @Test
    public void uncheckedTermsBoxStopsSignIn() {
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please check the checkbox to continue", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void noAccountIsACanceledSignIn() {
        // A null result intent counts as a cancelled sign-in, and no user id is saved.
        signInWith(null);
        assertEquals("Sign in canceled", ShadowToast.getTextOfLatestToast());
        assertNull(MySharedPreferences.getUserId(login));
    }

    @Test
    public void refusedLoginShowsTheServersMessage() {
        // An empty id makes the backend refuse the login. Its message appears as a toast, and the
        // screen neither opens another activity nor finishes.
        signInWith(new Intent().putExtra("id", "").putExtra("displayName", "A").putExtra("email", "a@mail.example"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User id is missing", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void lostLoginAnswerSaysSomethingWentWrong() {
        // The backend still handles login.php, but its answer is dropped with a timeout, so the
        // app shows its generic error message.
        answerLostFor = "login.php";
        signInWith(new Intent().putExtra("id", "u9").putExtra("displayName", "A").putExtra("email", "a@mail.example"));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Constants.ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void termsAndPrivacyOpenTheBrowser() {
        login.findViewById(R.id.textTerms).performClick();
        Intent terms = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(StaticUtils.TERMS_URL, terms.getDataString());
        login.findViewById(R.id.textPrivacy).performClick();
        assertEquals(StaticUtils.PRIVACY_URL, shadow.getNextStartedActivity().getDataString());
    }
}
