/*
 * Robolectric tests of money moving in and out: the add-money dialog with its amount checks, UPI
 * and Razorpay payments, the deposit offer, rewarded video credit, and withdrawal of winnings. The
 * tests steer payments through the two nested shadows. Tests configured with `PaidCheckout` or
 * `PaidUpi` see an immediate success. Tests without them expect the payment to end unpaid and the
 * balance to stay put. Several tests change the backend's public settings first, such as the
 * payment mode, the offer status or the rewarded placement, and assert on the resulting
 * `Backend.User` fields and orders.
 */
package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import backend.Backend;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.wangsun.upi.payment.UpiPayment;
import com.wangsun.upi.payment.model.TransactionDetails;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

public class MoneyTest extends BackendTestBase {

    /** A checkout that is paid: only the tests have it. */
    @Implements(Checkout.class)
    public static class PaidCheckout {
        /**
         * Success is reported at once from inside `open`, with payment id "pay_1". This only works
         * if the activity passed in implements `PaymentResultWithDataListener`; otherwise the cast
         * throws.
         */
        @Implementation
        protected void open(Activity activity, JSONObject options) {
            ((PaymentResultWithDataListener) activity).onPaymentSuccess("pay_1", new PaymentData());
        }
    }

    /** A UPI payment that is paid: only the tests have it. */
    @Implements(UpiPayment.class)
    public static class PaidUpi {
        /**
         * Robolectric injects the `UpiPayment` being shadowed, so `pay()` can reach its own
         * listener.
         */
        @RealObject
        UpiPayment real;

        @Implementation
        protected void pay() {
            // The listener is read by field name through reflection, so this depends on
            // `UpiPayment` keeping a field called "listener".
            UpiPayment.OnUpiPaymentListener listener = ReflectionHelpers.getField(real, "listener");
            // Only the transaction id is overridden. The app records "upi_1" as the order's
            // `order_id`, as the paid UPI test asserts.
            listener.onSuccess(new TransactionDetails() {
                @Override
                public String getTransactionId() {
                    return "upi_1";
                }
            });
        }
    }

    /**
     * Each call clicks Add Money again and returns the dialog shown last.
     */
    private Dialog addMoneyDialog(MainActivity main) {
        main.findViewById(R.id.btnAddMoney).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void addMoneyChecksTheMinimumAndUpiPaysNothing() {
        Backend.User user = signedIn(20, 0);
        Dialog dialog = addMoneyDialog(openMain());
        EditText amount = dialog.findViewById(R.id.editAmount);
        dialog.findViewById(R.id.btn100).performClick();
        assertEquals("100", amount.getText().toString());
        dialog.findViewById(R.id.btn200).performClick();
        assertEquals("200", amount.getText().toString());
        // The offer row is hidden because the backend's `offerData` status defaults to false.
        assertEquals(View.GONE, dialog.findViewById(R.id.offerLL).getVisibility());

        // Both an empty amount and 49 fall below the backend's `minimumDepositAmount` of 50. Each
        // is refused with the dialog left open.
        for (String tooLittle : new String[]{"", "49"}) {
            amount.setText(tooLittle);
            dialog.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Minimum deposit is 50", amount.getError().toString());
            assertTrue(dialog.isShowing());
        }
        // The field keeps at most nine characters here, so "12345678901" becomes "123456789".
        amount.setText("12345678901");
        assertEquals("123456789", amount.getText().toString());
        dialog.findViewById(R.id.btn50).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        // With no paid shadow, the UPI flow closes the dialog, reports no payment, and leaves
        // deposits at 20.
        assertFalse(dialog.isShowing());
        assertEquals("Payment not completed", ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.deposits);
    }

    @Test
    @Config(shadows = PaidUpi.class)
    public void paidUpiSendsItsTransactionId() {
        Backend.User user = signedIn(0, 0);
        Dialog dialog = addMoneyDialog(openMain());
        dialog.findViewById(R.id.btn50).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitForAlert("Success");
        // Deposits go from 0 to the 50 chosen, and the order stores the UPI transaction id.
        assertEquals(50, user.deposits);
        assertEquals("upi_1", user.orders.get(0).get("order_id"));
    }

    @Test
    public void unpaidRazorpayIsCanceled() {
        // Setting `paymentMode` to "razorpay" sends the deposit through `Checkout` instead of UPI.
        backend.upiPaymentData.addProperty("paymentMode", "razorpay");
        Backend.User user = signedIn(20, 0);
        MainActivity main = openMain();
        Dialog dialog = addMoneyDialog(main);
        dialog.findViewById(R.id.btn50).performClick();
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Payment Canceled", ShadowToast.getTextOfLatestToast());
        // A canceled payment resets the pending `amountToDeposit` to 0, so nothing is left to
        // credit later.
        assertEquals(0, main.amountToDeposit);
        assertEquals(20, user.deposits);
    }

    @Test
    @Config(shadows = PaidCheckout.class)
    public void paidOfferCreditsItsDeposits() {
        backend.upiPaymentData.addProperty("paymentMode", "razorpay");
        // Turning the offer on shows its row for a user with no deposits.
        backend.offerData.addProperty("status", true);
        Backend.User user = signedIn(0, 0);
        MainActivity main = openMain();
        Dialog dialog = addMoneyDialog(main);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.offerLL).getVisibility());
        Button offer = dialog.findViewById(R.id.btnOfferPay);
        assertEquals("Pay 50", offer.getText().toString());
        offer.performClick();
        waitForAlert("Success");
        // The user pays `amountToPay` (50) but is credited `amountInDeposits` (100). The backend
        // adds whatever arrives as `amount_to_add` and echoes it in the message.
        assertEquals("100 added to your deposits", shadowOfAlert().getMessage().toString());
        waitUntil(() -> "100".equals(main.viewHolder.textDeposits.getText().toString()));
        Map<String, String> order = user.orders.get(0);
        assertEquals("50", order.get("amount_to_pay"));
        assertEquals("pay_1", order.get("order_id"));
        assertEquals("razorpay", order.get("payment_mode"));

        // with deposits the offer is gone
        assertEquals(View.GONE, addMoneyDialog(main).findViewById(R.id.offerLL).getVisibility());
    }

    @Test
    public void watchedVideoGivesTenDeposits() {
        backend.isSpin = false;
        Backend.User user = signedIn(0, 0);
        MainActivity main = openMain();
        Dialog dialog = addMoneyDialog(main);
        dialog.findViewById(R.id.watchVideoLL).performClick();
        assertFalse(dialog.isShowing());
        waitForAlert("Success");
        // A watched video adds 10 to a balance of 0.
        waitUntil(() -> "10".equals(main.viewHolder.textDeposits.getText().toString()));
        assertEquals(10, user.deposits);

        // an answer lost after the server credited it: not sent again, the balance is reloaded
        answerLostFor = "add-money-new.php";
        addMoneyDialog(main).findViewById(R.id.watchVideoLL).performClick();
        // The backend credited the second video, taking deposits from 10 to 20, even though the
        // app never got the answer. It shows `ERROR_MESSAGE` yet still reaches 20 by reloading the
        // balance.
        waitUntil(() -> "20".equals(main.viewHolder.textDeposits.getText().toString()));
        assertEquals(Constants.ERROR_MESSAGE, ShadowToast.getTextOfLatestToast());
        assertEquals(20, user.deposits);
    }

    @Test
    public void videoThatCannotLoadSaysSo() {
        backend.isSpin = false;
        // An empty rewarded placement id makes the video fail to load. The loading row is hidden
        // again, the dialog stays open, and nothing is credited.
        backend.data.addProperty("fb_rewarded_id", "");
        Backend.User user = signedIn(0, 0);
        Dialog dialog = addMoneyDialog(openMain());
        dialog.findViewById(R.id.watchVideoLL).performClick();
        assertEquals("Unable to load video, TRY AGAIN", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.loadingLL).getVisibility());
        assertTrue(dialog.isShowing());
        assertEquals(0, user.deposits);
    }

    @Test
    public void withdrawSendsTheWinningsToTheUpiId() {
        Backend.User user = signedIn(0, 600);
        MainActivity main = openMain();
        main.findViewById(R.id.btnWithdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText upi = dialog.findViewById(R.id.editUpiId);
        dialog.findViewById(R.id.btnSubmit).performClick();
        // An empty UPI id is refused in the field before any withdrawal is recorded.
        assertEquals("Enter your UPI id", upi.getError().toString());
        upi.setText("asha@upi.example");
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitForAlert("Success");
        assertFalse(dialog.isShowing());
        assertEquals("0", main.viewHolder.textWinnings.getText().toString());
        assertEquals(0, user.winnings);
        assertEquals("asha@upi.example", user.withdrawals.get(0).get("upi_id"));
        // The whole 600 of winnings is requested, so the backend's winnings fall from 600 to 0 and
        // the screen shows "0".
        assertEquals("600", user.withdrawals.get(0).get("amount"));
    }

    @Test
    public void withdrawBelowTheMinimumIsRefused() {
        Backend.User user = signedIn(0, 300);
        MainActivity main = openMain();
        main.findViewById(R.id.btnWithdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText upi = dialog.findViewById(R.id.editUpiId);
        upi.setText("asha@upi.example");
        dialog.findViewById(R.id.btnSubmit).performClick();
        // 300 is below the minimum of 500. No alert appears and no withdrawal is stored, so the
        // refusal shows only as the field error.
        assertEquals("Minimum withdrawal is 500", upi.getError().toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(user.withdrawals.isEmpty());
    }
}
