/*
 * The test seeds one winner into the backend, then resolves the launcher activity by querying the
 * package manager instead of naming it. It accepts the checkbox, clicks login, and answers the
 * Google sign-in request with a made-up account result via `receiveResult`. After the login
 * activity starts its next screen, the test checks the backend's stored user and the forwarded
 * intent. It then builds `MainActivity` from that intent.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;


import backend.Backend;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.auth.api.Auth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start, as its user starts it: the launcher activity, sign-in with an account, and the
 * main screen that follows. It prints what that screen shows.
 */
public class StartTest extends BackendTestBase {

    @Test
    public void startSignInAndShowMainScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The base class's `application` must be the very context Robolectric created, not a
        // separate one.
        assertSame(app, application.getAppContext());
        assertTrue(AudienceNetworkAds.isInitialized(app));
        JsonObject win = new JsonObject();
        win.addProperty("name", "Ravi");
        win.addProperty("mobile", "98xxxx10");
        win.addProperty("price", "80");
        backend.winners.add(win);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity answering `ACTION_MAIN` with the launcher category is taken, so the
        // test follows whichever activity the manifest marks as launcher.
        String launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Activity login = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        assertEquals(LoginActivity.class, login.getClass());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.btnLogin).performClick();
        // Clicking login shows the shared loading dialog before the sign-in activity is started.
        assertTrue(StaticUtils.loadingDialog.isShowing());
        ShadowActivity shadow = shadowOf(login);
        Intent signIn = shadow.getNextStartedActivity();
        assertEquals(Auth.ACTION_SIGN_IN, signIn.getAction());
        // The result's "id" of 1001 becomes the key in `backend.users`, and `displayName` becomes
        // the stored name.
        shadow.receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", "1001")
                .putExtra("displayName", "Asha Rao").putExtra("email", "asha@mail.example"));
        waitUntil(() -> shadow.peekNextStartedActivity() != null);

        Backend.User user = backend.users.get("1001");
        assertEquals("Asha Rao", user.name);
        // Only the generated referral code's length, eight characters, is fixed. Its content is
        // not checked.
        assertEquals(8, user.referalCode.length());
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), user.deviceToken);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("AllowAutoStart", false));
        assertTrue(login.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The winners text loads asynchronously, so the test waits until it is non-empty before
        // reading the screen.
        waitUntil(() -> main.viewHolder.textWinners.length() > 0);
        String screen = "name: " + main.viewHolder.textMyName.getText()
                + "\ndeposits: " + main.viewHolder.textDeposits.getText()
                + "\nwinnings: " + main.viewHolder.textWinnings.getText()
                + "\nwinners: " + main.viewHolder.textWinners.getText();
        System.out.println("Main screen\n" + screen);
        // A winner shows as name, mobile, "Won", then price, separated by spaces: "Ravi 98xxxx10
        // Won 80".
        assertEquals("name: Asha Rao\ndeposits: 0\nwinnings: 0\nwinners: Ravi 98xxxx10 Won 80", screen);
    }
}
