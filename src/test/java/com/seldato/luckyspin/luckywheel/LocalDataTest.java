/*
 * Checks the on-device stores and a few parts that need no running screen. These are the SQLite
 * helper's three tables, the shared-preference helpers, MyDataResponse's number parsing, the
 * zero-prize WinningDialog, the win screen layout and the app-details call to the test backend.
 * Robolectric gives each test a fresh application, so the database and preferences start empty.
 * The null user id and zero balance assertions rely on that.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.AppDetailsResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.MyDataResponse;
import com.seldato.luckyspin.luckywheel.Dialogs.WinningDialog;
import com.seldato.luckyspin.luckywheel.WebServices.APIClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LocalDataTest extends BackendTestBase {

    /**
     * The Robolectric application serves as the Context for both the database and the preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void databaseKeepsItsRows() {
        DatabaseHelper db = new DatabaseHelper(context);
        assertTrue(db.insertData("Asha", "98000", "40"));
        // Column 0 of the cursor is the row id and column 1 the name. The id read here drives the
        // update and delete that follow.
        try (Cursor rows = db.getAllData()) {
            assertTrue(rows.moveToFirst());
            assertEquals("Asha", rows.getString(1));
            String id = rows.getString(0);
            db.updateData(id, "Asha Rao", "98000", "30");
            try (Cursor updated = db.getAllData()) {
                updated.moveToFirst();
                assertEquals("Asha Rao", updated.getString(1));
                // The third value was passed as the string "30" but reads back through getInt as
                // the number 30.
                assertEquals(30, updated.getInt(3));
            }
            // deleteData reports one removed row here, so the query below finds the table empty.
            assertEquals(1, (int) db.deleteData(id));
        }
        try (Cursor none = db.getAllData()) {
            assertEquals(0, none.getCount());
        }

        assertTrue(db.insertTask("2026-12-17", 3, 1));
        // Row id "1" is the first row of the fresh task table. The update replaces the date and
        // changes the first count from 3 to 4.
        db.updateTask("1", "2026-12-18", 4, 2);
        try (Cursor task = db.getUserData()) {
            task.moveToFirst();
            assertEquals("2026-12-18", task.getString(1));
            assertEquals(4, task.getInt(2));
        }
        assertTrue(db.insertLocalData("2026-12-17", 5));
        // The local-data table follows the same pattern: its stored count moves from 5 to 2.
        db.updateLocalData("1", "2026-12-18", 2);
        try (Cursor local = db.getLocalData()) {
            local.moveToFirst();
            assertEquals(2, local.getInt(2));
        }
        db.close();
    }

    @Test
    public void preferencesKeepTheUserSoundRatingAndBalance() {
        assertNull(MySharedPreferences.getUserId(context));
        // Sound counts as on before any setting has been stored.
        assertTrue(MySharedPreferences.getIsSound());
        MySharedPreferences.setUserDetails(context, "Asha", "asha@mail.example", "u1", Uri.parse("content://pic/1"));
        assertEquals("Asha", MySharedPreferences.getUserName(context));
        assertEquals("asha@mail.example", MySharedPreferences.getUserEmail(context));
        assertEquals("u1", MySharedPreferences.getUserId(context));
        assertEquals("content://pic/1", MySharedPreferences.getUserProfilePic(context));
        MySharedPreferences.setIsSound(false);
        assertFalse(MySharedPreferences.getIsSound());
        MySharedPreferences.setRating(context, 4);
        // The rating is stored as a number but read back as its string form.
        assertEquals("4", MySharedPreferences.getRating(context));

        assertEquals("0", MySharedPreferences.getBalance(context, Constants.SCRATCH_GOLD));
        MySharedPreferences.updateBalance(context, 25, Constants.SCRATCH_GOLD);
        MySharedPreferences.updateBalance(context, 5, Constants.SCRATCH_GOLD);
        // updateBalance adds to the stored balance, so 0 + 25 + 5 gives "30".
        assertEquals("30", MySharedPreferences.getBalance(context, Constants.SCRATCH_GOLD));
        MySharedPreferences.reduceBalance(context, "10", Constants.SCRATCH_GOLD);
        assertEquals("10", MySharedPreferences.getBalance(context, Constants.SCRATCH_GOLD));
    }

    @Test
    public void amountsThatAreNoNumbersReadAsZero() {
        MyDataResponse data = new MyDataResponse();
        assertEquals(0, data.getDeposits());
        // Decimal, empty and non-numeric text all read back as 0 from both getters. A whole-number
        // string such as "40" parses normally.
        for (String amount : new String[]{"12.5", "", "ten"}) {
            data.setDeposits(amount);
            data.setWinnings(amount);
            assertEquals(0, data.getDeposits());
            assertEquals(0, data.getWinnings());
        }
        data.setDeposits("40");
        assertEquals(40, data.getDeposits());
        // With nothing set, the minimum random value is 50.
        assertEquals(50, data.getMinRandom());
        data.setMaxRandom(null);
        // A null maximum is not turned into 0 like the amounts above: getMaxRandom throws
        // NumberFormatException.
        assertThrows(NumberFormatException.class, data::getMaxRandom);
    }

    @Test
    public void winningDialogForNothingKeepsThePrizeHidden() {
        // The activity is built but not set up, so no data request runs; it only hosts the dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // A prize of "0" hides the win block, shows the no-coins text and labels the button OK.
        new WinningDialog(activity).showDialog("0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.winLL).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.noCoinsText).getVisibility());
        assertEquals("OK", ((Button) dialog.findViewById(R.id.btnOk)).getText().toString());
    }

    @Test
    public void winScreenOpensWithItsLayout() {
        WinDialogActivity activity = Robolectric.setupActivity(WinDialogActivity.class);
        // A single child under the content root shows that the layout was set.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void appDetailsComeFromTheServer() throws Exception {
        // execute() runs the call synchronously on the test thread instead of through the
        // main-looper callback executor. The expected values are the test backend's defaults.
        AppDetailsResponse details = APIClient.getService().getAppDetails().execute().body();
        assertEquals("https://app.example/luckywheel", details.getShareLink());
        assertEquals("rewarded-placement", details.getFbRewardedId());
        assertTrue(details.isRefer());
        assertFalse(details.isAds());
    }
}
