/*
 * Process-wide helpers and mutable static state shared between screens. It covers toasts, one
 * loading dialog, opening the browser, alert dialogs, random referral codes, an auto-start
 * permission prompt, and cached server responses and amounts used by the payment flow. The statics
 * last only as long as the process and are not saved, so after a restart each is null or zero
 * until some screen sets it again. Only one loading dialog is tracked at a time: showing a new one
 * replaces the reference, and closing dismisses only the latest.
 */
package com.seldato.luckyspin.luckywheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.judemanutd.autostarter.AutoStartPermissionHelper;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.MyDataResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse.WinnerListResponse;

import java.security.SecureRandom;
import java.util.Random;

public class StaticUtils {

    /**
     * Holds the latest dialog from showLoadingDialog, along with the Context that created it,
     * until it is replaced.
     */
    public static ProgressDialog loadingDialog;

    public static void makeToast(Context context, String message)
    {
        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
    }

    public static void openUrlInBrowser(Activity context, String url)
    {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(i);
    }

    public static void showLoadingDialog(Context context, String message)
    {
        // Shows an indeterminate spinner with an empty title.
        loadingDialog = ProgressDialog.show(context,"",message,true);
    }

    public static void closeLoadingDialog()
    {
        // Exceptions are ignored, so closing before any dialog was shown (a null field), or after
        // its window is gone, does not crash the caller.
        try {
            loadingDialog.dismiss();
        }catch (Exception e)
        {

        }
    }

    /**
     * Cached server data. UpiPayment reads payment and offer details from it and uses defaults
     * when it is null.
     */
    public static MyDataResponse myDataResponse;

    public static final int UPI_PAYMENT = 1;


    /**
     * Set by UpiPayment just before the payment chooser opens: the deposit to credit and the sum
     * to charge, which are equal unless an offer applies.
     */
    public static int AMOUNT_TO_ADD;
    public static int AMOUNT_TO_PAY;


    public static int SPIN_AMOUNT = 10;
    public static int WINNING_AMOUNT = 500;


    public static int MY_DEPOSITS;
    public static int MY_WINNINGS;


    public static int getMyDeposits()
    {
        return MY_DEPOSITS;
    }

    public static int getMyWinnings()
    {
        return MY_WINNINGS;
    }

    public static void setMyDeposits(int amount)
    {
        MY_DEPOSITS = amount;
    }

    public static void setMyWinnings(int amount)
    {
        MY_WINNINGS = amount;
    }


    public static WinnerListResponse winnerListResponse;

    public static String PRIVACY_URL = "https://app.example/privacy/home";
    public static String TERMS_URL = "https://app.example/terms/home";

    public static void showAlertDialog(Context context, String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

// add a button
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which) {}});

// create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static String createReferralCode()
    {
        // The alphabet leaves out 'o' and '0', giving 34 characters.
        String allowedChars = "abcdefghijklmnpqrstuvwxyz123456789";
        char[] availableChars = allowedChars.toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        // Eight draws give 34^8 possible codes, returned in upper case, for example K7PZ2QAM.
        for (int i = 0; i<8; i++)
        {
            sb.append(availableChars[random.nextInt(availableChars.length)]);
        }
        return sb.toString().toUpperCase();
    }


    public static void setAutoStartPermission(Context context)
    {
        // The dialog appears only where the auto-start library reports a vendor setting it can
        // open. On other devices nothing happens.
        if(AutoStartPermissionHelper.getInstance().isAutoStartPermissionAvailable(context))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Allow AutoStart")
                    .setMessage("Allow AutoStart to get notifications for latest updates.")
                    .setPositiveButton("Allow", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Opens the device's auto-start settings screen through the library.
                            AutoStartPermissionHelper.getInstance().getAutoStartPermission(context);
                        }
                    })
                    .setNegativeButton("Not Now", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
