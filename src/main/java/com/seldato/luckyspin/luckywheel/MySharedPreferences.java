/*
 * Static helpers over one private preferences file named by USER_DETAILS. It holds the signed-in
 * user's name, email, id and photo URL, a sound setting, a rating and a single winnings balance
 * stored as text. Most methods take a Context. The sound pair instead uses the context held by the
 * application class, so they need that class's onCreate to have run. Every write goes through
 * commit, which writes synchronously before it returns.
 */
package com.seldato.luckyspin.luckywheel;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class MySharedPreferences {

    public static String USER_DETAILS = "UserDetails";

    public static String SAVED_DATE = "saveDate";
    public static String PRESENT_DATE = "presentDate";


    public static String USER_NAME = "Username";
    public static String USER_EMAIL = "Email";
    public static String USER_ID = "UserId";
    public static String USER_PROFILE_PIC = "UserProfilePic";
    public static String USER_SOUND = "UserSound";
    public static String RATING = "Rating";

    public static String BALANCE_WINNINGS = "BalanceWinnings";
    public static String BALANCE_DEPOSITS = "BalanceDeposits";


    /**
     * Reads the winnings balance as a string and falls back to "0" when it is absent. Any read
     * error, such as a non-string value under the key, also gives "0".
     */
    public static String getBalance(Context context, String scratchType)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);

        String balance = "0";
            try {
                balance = sharedPreferences.getString(BALANCE_WINNINGS, "0");
            }catch (Exception e)
            {

            }
        
        return balance;
    }

    public static void updateBalance(Context context,int won_amount, String scratchType)
    {
            SharedPreferences.Editor editor = context.getSharedPreferences(USER_DETAILS,0).edit();
            // Adds won_amount to the current balance: with "40" stored and 10 won, "50" is written
            // back. A stored value that is not an integer makes parseInt throw here.
            editor.putString(BALANCE_WINNINGS, String.valueOf(Integer.parseInt(getBalance(context, Constants.SCRATCH_GOLD)) + won_amount));
            editor.commit();
    }

    public static void reduceBalance(Context context, String balance, String scratchType)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_DETAILS,0).edit();

        // Overwrites the balance with the given string as it is. No subtraction happens here, so
        // the caller must pass the already reduced amount.
        editor.putString(BALANCE_WINNINGS, String.valueOf(balance));

        editor.commit();
    }

    public static void setUserDetails(Context context, String user_name, String user_email, String user_id, Uri profile_pic)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_DETAILS,0).edit();
        editor.putString(USER_NAME,user_name);
        editor.putString(USER_EMAIL,user_email);
        editor.putString(USER_ID,user_id);
        // String.valueOf stores the text "null" when the account has no photo Uri.
        editor.putString(USER_PROFILE_PIC, String.valueOf(profile_pic));
        editor.commit();
    }

    public static void setIsSound(boolean isSound)
    {
        SharedPreferences.Editor editor = application.getAppContext().getSharedPreferences(USER_DETAILS,0).edit();
        // Saved as the text "true" or "false" rather than as a boolean preference.
        editor.putString(USER_SOUND, ""+isSound);
        editor.commit();
    }

    public static boolean getIsSound()
    {
        SharedPreferences sharedPreferences = application.getAppContext().getSharedPreferences(USER_DETAILS,0);
        String snd = sharedPreferences.getString(USER_SOUND,null);
        // Sound is on when nothing has been saved. Any stored text other than "true"
        // (case-insensitive) reads as off.
        return Boolean.parseBoolean(snd==null?"true":snd);
    }

    public static String getUserId(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);
        // Stays null until setUserDetails has run.
        return sharedPreferences.getString(USER_ID,null);
    }

    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);
        return sharedPreferences.getString(USER_NAME,null);
    }

    public static String getUserEmail(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);
        return sharedPreferences.getString(USER_EMAIL,null);
    }

    public static String getUserProfilePic(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);
        return sharedPreferences.getString(USER_PROFILE_PIC,null);
    }

    public static void setRating(Context context, int rating)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(USER_DETAILS,0).edit();
        // The rating is stored as text, so getRating returns something like "4", or null if it was
        // never set.
        editor.putString(RATING,String.valueOf(rating));
        editor.commit();
    }
    public static String getRating(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_DETAILS,0);
        return sharedPreferences.getString(RATING,null);
    }


}
