/*
 * Robolectric tests that drive the main screen's menu dialog and referral share dialog by clicking
 * views and then reading whichever dialog `ShadowDialog` reports as shown last. Each test first
 * signs a user in through the base class, then opens `MainActivity`. It checks what the app shows
 * or starts against the in-memory `Backend` and its users map. Covered here are the share text,
 * the profile header, the terms and privacy links, one-time referral credit, and the auto-start
 * row that depends on the device.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class MenuAndShareTest extends BackendTestBase {

    /**
     * Each call clicks the menu icon again and returns the dialog shown last. Tests therefore
     * reopen the menu after an earlier click instead of reusing an old reference.
     */
    private Dialog menu(MainActivity main) {
        main.findViewById(R.id.imgMenu).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The view must exist and be a `TextView`. A missing id gives null, and the cast chain then
     * throws instead of returning an empty string.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerAndMenuShareTheReferralCode() {
        signedIn(20, 0);
        MainActivity main = openMain();
        main.viewHolder.getFreeLL.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("ASHA2345", text(share, R.id.textReferalCode));
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Spin the wheel and win! Sign up with my referral code ASHA2345 https://app.example/luckywheel",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // The menu's refer row opens the same share dialog as the banner, with the same code.
        menu(main).findViewById(R.id.referLL).performClick();
        assertEquals("ASHA2345", text(ShadowDialog.getLatestDialog(), R.id.textReferalCode));
    }

    @Test
    public void menuShowsTheUserAndOpensTermsAndPrivacy() throws Exception {
        // An 8x8 PNG is written to the cache directory so the profile URI points at a readable
        // file. Its width later tells the decoded picture apart from whatever the view held
        // before.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signedIn(20, 0);
        MySharedPreferences.setUserDetails(RuntimeEnvironment.getApplication(), "Asha", "asha@mail.example", "u1", Uri.fromFile(picture));
        MainActivity main = openMain();
        Dialog menu = menu(main);
        assertEquals("Asha", text(menu, R.id.textName));
        assertEquals("asha@mail.example", text(menu, R.id.textEmail));
        // The backend's `amountOnRefer` defaults to 10, and the leading space is part of the shown
        // text.
        assertEquals(" 10 in deposits", text(menu, R.id.textAmountOnRefer));
        ImageView profile = menu.findViewById(R.id.imgProfile);
        // The picture is decoded on a worker thread and posted to the main thread, so the test
        // polls until the drawable is the 8-pixel-wide bitmap.
        waitUntil(() -> ((BitmapDrawable) profile.getDrawable()).getBitmap().getWidth() == 8);
        // With no device-specific auto-start screen registered, the row stays hidden. The last
        // test sets up the opposite case.
        assertEquals(View.GONE, menu.findViewById(R.id.noNotificationLL).getVisibility());

        menu.findViewById(R.id.termsLL).performClick();
        assertEquals(StaticUtils.TERMS_URL, shadowOf(main).getNextStartedActivity().getDataString());
        // The menu is reopened before the privacy row is clicked, because the terms click started
        // another activity.
        menu(main).findViewById(R.id.privacyLL).performClick();
        assertEquals(StaticUtils.PRIVACY_URL, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void referralCodeCreditsDepositsOnce() {
        Backend.User other = new Backend.User();
        other.referalCode = "RAVI2345";
        backend.users.put("u2", other);
        Backend.User user = signedIn(20, 0);
        MainActivity main = openMain();
        Dialog menu = menu(main);
        // The submit row is visible while the user has not yet been referred.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.submitReferalLL).getVisibility());
        EditText code = menu.findViewById(R.id.editReferal);
        // "RAVI234" is one character short of the other user's code. The error shown is the app's
        // own text, not the backend's "Invalid referral code".
        code.setText("RAVI234");
        menu.findViewById(R.id.submitLL).performClick();
        assertEquals("Enter valid referal code", code.getError().toString());

        code.setText("RAVI2345");
        menu.findViewById(R.id.submitLL).performClick();
        waitForAlert("Success");
        // Deposits go from 20 to 30 because the backend adds `amountOnRefer` (10) once the code
        // matches another user and `referedBy` is still empty.
        waitUntil(() -> "30".equals(main.viewHolder.textDeposits.getText().toString()));
        assertEquals("RAVI2345", user.referedBy);
        // Once `referedBy` is set, a freshly opened menu hides the submit row, so a second
        // referral cannot be entered.
        assertEquals(View.GONE, menu(main).findViewById(R.id.submitReferalLL).getVisibility());
    }

    @Test
    public void autoStartRowWhereTheDeviceHasTheSetting() {
        // The row appears here with both a Xiaomi manufacturer and the MIUI auto-start activity
        // resolvable through the shadowed package manager.
        ShadowBuild.setManufacturer("Xiaomi");
        ComponentName screen = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(screen);
        signedIn(20, 0);
        MainActivity main = openMain();
        Dialog menu = menu(main);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.noNotificationLL).getVisibility());
        menu.findViewById(R.id.noNotificationLL).performClick();
        AlertDialog allow = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(allow);
        allow.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work queued by the positive button run before the test
        // checks the started activity.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(screen, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
