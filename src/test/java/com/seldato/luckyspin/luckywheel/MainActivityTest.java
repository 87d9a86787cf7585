/*
 * Tests the main screen against the test backend. It covers the user's data, the update prompt,
 * the winners line, the spin flow (deposit charge, sound, ads, lost answers, missing network), the
 * offers when deposits run short, and the exit prompt. Each test seeds the backend with signedIn
 * and its JSON fields and opens the screen with openMain. It then clicks views and runs the main
 * looper until the server's answer is applied. The spin helper checks one full round: the
 * 10-deposit charge shown at once, then the server's figures, then the result dialog.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class MainActivityTest extends BackendTestBase {

    @Before
    public void soundFile() {
        // Registers the spin sound's resource URI with the media shadow, with a 100 ms duration
        // and no preparation delay, so MainActivity.mp can prepare and start. Without it the
        // shadow player has no media to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.spin_wheel_sound),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @Test
    public void mainScreenShowsTheUsersDataBannerUpdateAndWinners() {
        signedIn(40, 120);
        backend.appUpdateData.addProperty("status", true);
        backend.appUpdateData.addProperty("newVersion", "2.0");
        backend.appUpdateData.addProperty("required", true);
        JsonObject win = new JsonObject();
        win.addProperty("name", "Ravi");
        win.addProperty("mobile", "");
        win.addProperty("price", "80");
        backend.winners.add(win);
        // The same winner is added twice to check that entries are joined by a comma and a space.
        backend.winners.add(win);

        MainActivity main = openMain();
        waitUntil(() -> main.viewHolder.textWinners.length() > 0);
        assertEquals("40", main.viewHolder.textDeposits.getText().toString());
        assertEquals("120", main.viewHolder.textWinnings.getText().toString());
        assertEquals(View.GONE, main.viewHolder.winningsProgress.getVisibility());
        assertEquals(View.GONE, main.viewHolder.winnersProgress.getVisibility());
        assertEquals(View.VISIBLE, main.viewHolder.referLL.getVisibility());
        // Each entry reads as the name, two spaces, "Won" and the price.
        assertEquals("Ravi  Won 80, Ravi  Won 80", main.viewHolder.textWinners.getText().toString());

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Update available", ((TextView) update.findViewById(R.id.textTitle)).getText().toString());
        // A required update hides the cancel button, so OK is the only choice, and OK opens the
        // update link.
        assertEquals(View.GONE, update.findViewById(R.id.btnCancel).getVisibility());
        update.findViewById(R.id.btnOk).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("https://app.example/luckywheel/update", open.getDataString());

        // Loading the data again must not stack a second update dialog, so exactly one dialog has
        // been shown in total.
        main.getMyDataListener();
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > 0);
        shadowOf(main.getMainLooper()).idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unknownUserGetsTheServersMessageAndNoData() {
        signedIn(0, 0);
        // The phone still holds a user id, but the backend no longer knows it, so the data call
        // answers with an error message.
        backend.users.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("User not found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.viewHolder.depositsProgress.getVisibility());
        assertEquals(View.GONE, main.viewHolder.referLL.getVisibility());

        // still loading: spin, add money and withdraw wait
        for (int id : new int[]{R.id.spin_btn, R.id.btnAddMoney, R.id.btnWithdraw}) {
            ShadowToast.reset();
            main.findViewById(id).performClick();
            // Until the data arrives, each of the three buttons gives the same toast and opens no
            // dialog.
            assertEquals("Wait, your details are loading...", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Spins once; returns the value the server was sent. */
    private int spin(MainActivity main, Backend.User user) {
        // Read before the click, so the won amount is the backend's change in winnings once the
        // answer is applied.
        int before = user.winnings;
        main.findViewById(R.id.spin_btn).performClick();
        // The 10-deposit charge shows immediately, before the server answers.
        assertEquals(String.valueOf(user.deposits - 10), main.viewHolder.textDeposits.getText().toString());
        shadowOf(main.getMainLooper()).idle();
        waitUntil(() -> main.viewHolder.progressSetData.getVisibility() == View.GONE);
        // After the answer, the screen matches the backend's stored deposits and winnings exactly.
        assertEquals(String.valueOf(user.deposits), main.viewHolder.textDeposits.getText().toString());
        assertEquals(String.valueOf(user.winnings), main.viewHolder.textWinnings.getText().toString());
        int value = user.winnings - before;
        Dialog result = ShadowDialog.getLatestDialog();
        TextView wonPrice = result.findViewById(R.id.textWonPrice);
        // Only the winning dialog has the won-price view, so its presence must match a positive
        // value. A loss shows a dialog without it.
        assertEquals(value > 0, wonPrice != null);
        if (value > 0) {
            assertEquals(String.valueOf(value), wonPrice.getText().toString());
        }
        result.findViewById(R.id.btnOk).performClick();
        assertFalse(result.isShowing());
        return value;
    }

    @Test
    public void spinWithLowWinningsAlwaysWinsPlaysSoundAndShowsTheAd() {
        // With zero winnings the test requires every spin to win: this one and the three that
        // follow.
        Backend.User user = signedIn(50, 0);
        backend.data.addProperty("is_ads", true);
        MainActivity main = openMain();
        main.findViewById(R.id.spin_btn).performClick();
        // The sound plays and the spin button hides while the wheel turns. Both are checked before
        // the looper runs.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(main.mp).getState());
        assertEquals(View.GONE, main.findViewById(R.id.spin_btn).getVisibility());
        shadowOf(main.getMainLooper()).idle();
        waitUntil(() -> main.viewHolder.progressSetData.getVisibility() == View.GONE);
        assertTrue(user.winnings > 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.spin_btn).getVisibility());
        // With is_ads on, a Facebook interstitial exists by the time the spin finishes.
        assertNotNull(main.fbInterstitialAd);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        for (int i = 0; i < 3; i++) {
            assertTrue(spin(main, user) > 0);
        }
    }

    @Test
    public void spinNearTheWithdrawalLimitLoses() {
        // Winnings of 495 are close to the withdrawal threshold, and at least one of up to three
        // spins must lose.
        Backend.User user = signedIn(50, 495);
        MainActivity main = openMain();
        boolean lost = false;
        for (int i = 0; i < 3 && !lost; i++) {
            lost = spin(main, user) <= 0;
        }
        assertTrue(lost);
    }

    @Test
    public void spinWhoseAnswerIsLostCountsOnceAndIsReloaded() {
        Backend.User user = signedIn(50, 0);
        MainActivity main = openMain();
        // Set after openMain, so only the spin's save call loses its answer while the backend
        // still records the spin.
        answerLostFor = "set-my-data.php";
        main.findViewById(R.id.spin_btn).performClick();
        shadowOf(main.getMainLooper()).idle();
        waitUntil(() -> Constants.ERROR_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> String.valueOf(user.winnings).equals(main.viewHolder.textWinnings.getText().toString()));
        // The server charged 10 only once (50 to 40) and logged one winner. The screen then
        // reloads the server's winnings and shows the spin button again.
        assertEquals(40, user.deposits);
        assertEquals(1, backend.winners.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.spin_btn).getVisibility());
    }

    @Test
    public void soundOffSpinsInSilence() {
        Backend.User user = signedIn(50, 0);
        MainActivity main = openMain();
        main.findViewById(R.id.imgMenu).performClick();
        // Toggling the switch in the menu dialog writes the sound preference at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.soundSwitch).performClick();
        assertFalse(MySharedPreferences.getIsSound());
        main.findViewById(R.id.spin_btn).performClick();
        assertFalse(main.mp.isPlaying());
        // A silent spin still charges deposits at once: 50 becomes 40.
        assertEquals("40", main.viewHolder.textDeposits.getText().toString());
    }

    @Test
    public void noConnectionStopsTheSpin() {
        signedIn(50, 0);
        MainActivity main = openMain();
        // With no active network, the click stops with a toast before any deposit is taken.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.findViewById(R.id.spin_btn).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals("50", main.viewHolder.textDeposits.getText().toString());
    }

    @Test
    public void tooFewDepositsOfferAddMoneyOrAVideo() {
        // Five deposits are below the 10 a spin costs, so the click opens the no-money dialog
        // instead of spinning.
        signedIn(5, 0);
        MainActivity main = openMain();
        main.findViewById(R.id.spin_btn).performClick();
        Dialog noMoney = ShadowDialog.getLatestDialog();
        assertNotNull(noMoney.findViewById(R.id.img));
        noMoney.findViewById(R.id.btnOk).performClick();
        assertFalse(noMoney.isShowing());
        assertEquals("5", main.viewHolder.textDeposits.getText().toString());

        main.findViewById(R.id.spin_btn).performClick();
        // While isSpin is on, Add Money leads to the amount entry dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddMoney).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.editAmount));

        // Once isSpin is off and the data has reloaded, the same path offers the watch-video
        // option instead.
        backend.isSpin = false;
        main.getMyDataListener();
        waitUntil(() -> !StaticUtils.myDataResponse.isSpin);
        main.findViewById(R.id.spin_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddMoney).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.watchVideoLL));
    }

    @Test
    public void backAsksBeforeExit() {
        signedIn(50, 0);
        MainActivity main = openMain();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel closes the prompt and keeps the activity open; OK finishes it.
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(main.isFinishing());
    }
}
