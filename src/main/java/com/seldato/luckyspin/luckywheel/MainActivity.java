package com.seldato.luckyspin.luckywheel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.seldato.luckyspin.luckywheel.AdListeners.Facebook.FbInterstitialAdsListener;
import com.seldato.luckyspin.luckywheel.ApiResponses.MyDataResponse.MyDataResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse.WinnerListResponse;
import com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse.WinnersData;
import com.seldato.luckyspin.luckywheel.Dialogs.AddMoneyDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.LooseDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.MenuDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.NoMoneyAlertDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.ShareDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.UpdateDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.WatchVideoDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.WinningDialog;
import com.seldato.luckyspin.luckywheel.Dialogs.WithdrawDialog;
import com.seldato.luckyspin.luckywheel.WebServices.APIClient;
import com.wangsun.upi.payment.UpiPayment;
import com.wangsun.upi.payment.model.PaymentDetail;
import com.wangsun.upi.payment.model.TransactionDetails;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, MenuDialog.GetMyData,
        AddMoneyDialog.PaymentTracker, PaymentResultWithDataListener, WatchVideoDialog.RewardedVideoComplete {

    private ImageView spinBtn;
    private ImageView wheel;
    InterstitialAd fbInterstitialAd;
    private PossibleAngleValue[] possibleAngleValue = new PossibleAngleValue[12];

    private int[] angles = new int[]{15, 45, 75, 105, 135, 165, 195, 225, 255, 285, 315, 345};
    private int[] values = new int[]{0, -10, -20, -30, 80, 70, 60, 50, 40, 30, 20, 10};
    private String unityGameID = "";

    int spinStartPoint = 0;
    int spinEndPoint = 360 * 30;
    MyDataResponse myDataResponse = null;

    ViewHolder viewHolder;
    public static String PACKAGE_NAME;
    boolean isUpdateDialog = false;
    int amountToDeposit = 0;
    int amountToPay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //initialize viewHolder
        viewHolder = new ViewHolder();
        viewHolder.btnWithdraw.setOnClickListener(this);


        try {
            viewHolder.textMyName.setText(MySharedPreferences.getUserName(this));
            viewHolder.textWinners.setSelected(true);
            viewHolder.getFreeLL.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));

            viewHolder.getFreeLL.setOnClickListener(this::onClick);
            viewHolder.imgMenu.setOnClickListener(this::onClick);

            mp = MediaPlayer.create(this, R.raw.spin_wheel_sound);
        } catch (Exception e) {
        }

        try {
            Glide.with(this).load(MySharedPreferences.getUserProfilePic(this)).into(viewHolder.imgProfile);
        } catch (NullPointerException e) {
        }

        for (int i = 0; i < 12; i++) {
            possibleAngleValue[i] = new PossibleAngleValue();
            possibleAngleValue[i].angle = angles[i];
            possibleAngleValue[i].value = values[i];
        }

        wheel = findViewById(R.id.wheel);
        spinBtn = findViewById(R.id.spin_btn);
        spinBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.heartbeat_anim));

        Button btnAddMoney = findViewById(R.id.btnAddMoney);
        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.depositsProgress.getVisibility() == View.VISIBLE) {
                    StaticUtils.makeToast(MainActivity.this, "Wait, your details are loading...");
                    return;
                }

                if (StaticUtils.myDataResponse.isSpin) {
                    AddMoneyDialog addMoneyDialog = new AddMoneyDialog(MainActivity.this);
                    addMoneyDialog.setPaymentTrackerListener(MainActivity.this);
                    addMoneyDialog.showDialog();
                } else {
                    WatchVideoDialog watchVideoDialog = new WatchVideoDialog(MainActivity.this);
                    watchVideoDialog.setRewardedVideoCompleteListener(MainActivity.this);
                    watchVideoDialog.showDialog();
                }

            }
        });
        spinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spin();
            }
        });

        if (getIntent().getBooleanExtra("AllowAutoStart", false)) {
            StaticUtils.setAutoStartPermission(this);
        }
    }

    // spin state
    Handler afterWinHandler = new Handler();
    Runnable afterWinRunnable;
    int delay = 15000;
    int wheelDuration = 15000;
    Handler wheelSlowInterval = new Handler();
    Runnable wheelSlowIntervalRunnable;
    MediaPlayer mp;

    RotateAnimation rotateAnimation;
    int randomIndex;
    private Boolean unityTestMode = false;

    private void spin() {

        if (!isConnectionAvailable(MainActivity.this)) {
            StaticUtils.makeToast(MainActivity.this, "No Internet Connection");
            return;
        }

        if (viewHolder.depositsProgress.getVisibility() == View.VISIBLE) {
            StaticUtils.makeToast(MainActivity.this, "Wait, your details are loading...");
            return;
        }

        if (StaticUtils.getMyDeposits() >= StaticUtils.SPIN_AMOUNT) {
            //subtract spin amount
            try {
                int i = Integer.parseInt(viewHolder.textDeposits.getText().toString()) - StaticUtils.SPIN_AMOUNT;
                viewHolder.textDeposits.setText(String.valueOf(i));
            } catch (Exception e) {
            }


            if (MySharedPreferences.getIsSound()) {
                //start sound
                try {
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(MainActivity.this, R.raw.spin_wheel_sound);
                    mp.start();
                } catch (Exception e) {
                }
            }

            spinBtn.clearAnimation();
            spinBtn.setVisibility(View.GONE);

            Random rand = new Random();
            randomIndex = rand.nextInt(12);

            //while winnings are low, turn a losing slot into a small win
            if ((randomIndex < 4) && StaticUtils.getMyWinnings() < 350) {
                randomIndex = 10;
            }

            int diff = StaticUtils.WINNING_AMOUNT - StaticUtils.getMyWinnings();

            if (diff <= 10) {
                int rand2 = rand.nextInt(501);
                if (rand2 != 321) {
                    //no win
                    randomIndex = rand.nextInt(4);
                }
            } else if (diff <= 20) {

                int rand2 = rand.nextInt(501);
                if (rand2 < StaticUtils.myDataResponse.getMinRandom() || rand2 > StaticUtils.myDataResponse.getMaxRandom()) {
                    randomIndex = rand.nextInt(5);
                    if (randomIndex == 4) {
                        randomIndex = 11;
                    }
                    else if (randomIndex == 2) {
                        randomIndex = 0;
                    }
                    else if (randomIndex == 3) {
                        randomIndex = 11;
                    }
                }

            } else if (diff <= 30) {

                randomIndex = rand.nextInt(6);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 11;
                }

            }
            //40
            else if (diff <= 40) {

                randomIndex = rand.nextInt(7);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 6) {
                    randomIndex = 9;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 11;
                }

            }
            //50
            else if (diff <= 50) {

                randomIndex = rand.nextInt(8);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 6) {
                    randomIndex = 9;
                } else if (randomIndex == 7) {
                    randomIndex = 8;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 11;
                }

            }
            //60
            else if (diff <= 60) {

                randomIndex = rand.nextInt(9);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 6) {
                    randomIndex = 9;
                } else if (randomIndex == 7) {
                    randomIndex = 8;
                } else if (randomIndex == 8) {
                    randomIndex = 7;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 11;
                }

            }
            //70
            else if (diff <= 70) {

                randomIndex = rand.nextInt(10);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 6) {
                    randomIndex = 9;
                } else if (randomIndex == 7) {
                    randomIndex = 8;
                } else if (randomIndex == 8) {
                    randomIndex = 7;
                } else if (randomIndex == 9) {
                    randomIndex = 6;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 0;
                }

            }
            //80
            else if (diff <= 80) {

                randomIndex = rand.nextInt(11);

                if (randomIndex == 4) {
                    randomIndex = 11;
                } else if (randomIndex == 5) {
                    randomIndex = 10;
                } else if (randomIndex == 6) {
                    randomIndex = 9;
                } else if (randomIndex == 7) {
                    randomIndex = 8;
                } else if (randomIndex == 8) {
                    randomIndex = 7;
                } else if (randomIndex == 9) {
                    randomIndex = 6;
                } else if (randomIndex == 10) {
                    randomIndex = 5;
                } else if (randomIndex == 2) {
                    randomIndex = 0;
                }
                else if (randomIndex == 3) {
                    randomIndex = 0;
                }

            }


            spinBtn.setEnabled(false);
            rotateAnimation = new RotateAnimation(spinStartPoint, spinEndPoint + possibleAngleValue[randomIndex].angle
                    , RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setDuration(wheelDuration);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        mp.stop();
                    } catch (Exception e) {
                    }

                    spinBtn.setEnabled(true);
                    wheelSlowInterval.removeCallbacks(wheelSlowIntervalRunnable, delay);

                    afterWinHandler.postDelayed(afterWinRunnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 500);

                    setMyData(possibleAngleValue[randomIndex].value);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            wheel.startAnimation(rotateAnimation);

        } else {

            AddMoneyDialog addMoneyDialog = new AddMoneyDialog(MainActivity.this);
            addMoneyDialog.setPaymentTrackerListener(this);
            WatchVideoDialog watchVideoDialog = new WatchVideoDialog(MainActivity.this);
            watchVideoDialog.setRewardedVideoCompleteListener(this);
            new NoMoneyAlertDialog(MainActivity.this).showDialog(addMoneyDialog,
                    watchVideoDialog);
        }

    }


    class ViewHolder {
        Button btnWithdraw = findViewById(R.id.btnWithdraw);
        TextView textDeposits = findViewById(R.id.textDeposits);
        TextView textWinnings = findViewById(R.id.textWinnings);
        ProgressBar depositsProgress = findViewById(R.id.depositsProgress);
        ProgressBar winningsProgress = findViewById(R.id.winningsProgress);

        CircleImageView imgProfile = findViewById(R.id.imgProfile);
        TextView textMyName = findViewById(R.id.textMyName);
        TextView textWinners = findViewById(R.id.textWinners);
        ProgressBar winnersProgress = findViewById(R.id.winnersProgress);

        LinearLayout getFreeLL = findViewById(R.id.getFreeLL);
        ImageView imgMenu = findViewById(R.id.imgMenu);
        ProgressBar progressSetData = findViewById(R.id.progressSetData);
        LinearLayout referLL = findViewById(R.id.referLL);

        public ViewHolder() {
            referLL.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        if (viewHolder.btnWithdraw == v) {

            if (viewHolder.depositsProgress.getVisibility() == View.VISIBLE) {
                StaticUtils.makeToast(MainActivity.this, "Wait, your details are loading...");
                return;
            }

            WithdrawDialog withdrawDialog = new WithdrawDialog(MainActivity.this);
            withdrawDialog.showDialog(viewHolder.textWinnings);
        } else if (viewHolder.getFreeLL == v) {

            new ShareDialog(this).showDialog();

        } else if (viewHolder.imgMenu == v) {
            MenuDialog dialog = new MenuDialog(this);
            dialog.setMyDataListener(this);
            dialog.showDialog();
        }
    }


    public void showMessage(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.setTitle(title);
        alert.setMessage(message);
        alert.show();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mp != null) {
            mp.release();
        }

    }


    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_exit);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(lp.width, lp.height);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        Button btnOk = dialog.findViewById(R.id.btnOk);
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void getMyDataListener() {
        getMyData();
    }

    class PossibleAngleValue {
        int angle;
        int value;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void addMoney(int amountToAdd, int amountToPaid, String orderId) {

        StaticUtils.showLoadingDialog(this, "Updating Balance...");
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MySharedPreferences.getUserId(this));
        map.put("amount_to_add", String.valueOf(amountToAdd));
        map.put("amount_to_pay", String.valueOf(amountToPaid));
        map.put("payment_to", StaticUtils.myDataResponse.getUpiPaymentData().getUpiId());
        map.put("order_id", orderId);
        map.put("payment_mode", StaticUtils.myDataResponse.getUpiPaymentData().getPaymentMode());

        Call<MyDataResponse> call = APIClient.getService().addMoney(map);
        call.enqueue(new Callback<MyDataResponse>() {
            @Override
            public void onResponse(Call<MyDataResponse> call, Response<MyDataResponse> response) {

                StaticUtils.closeLoadingDialog();
                if (response.body() != null) {
                    myDataResponse = response.body();
                    if (myDataResponse.isStatus()) {
                        StaticUtils.setMyDeposits(myDataResponse.getDeposits());
                        viewHolder.textDeposits.setText(String.valueOf(myDataResponse.getDeposits()));
                        StaticUtils.showAlertDialog(MainActivity.this, "Success", myDataResponse.getMessage());
                        getMyData();
                    } else {
                        StaticUtils.makeToast(MainActivity.this, myDataResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDataResponse> call, Throwable t) {
                // not sent again, as the server may have credited it: the balance is reloaded
                StaticUtils.closeLoadingDialog();
                StaticUtils.makeToast(MainActivity.this, Constants.ERROR_MESSAGE);
                getMyData();
                Log.e("NetError", String.valueOf(t.getMessage()));
            }
        });

    }

    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void rewardedVideoCompleteListener() {
        addMoney(10, 10, "");
    }

    private void getMyData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", MySharedPreferences.getUserId(this));

        Call<MyDataResponse> call = APIClient.getService().getMyData(map);
        call.enqueue(new Callback<MyDataResponse>() {
            @Override
            public void onResponse(Call<MyDataResponse> call, Response<MyDataResponse> response) {
                getWinnersList();
                if (response.body() != null) {
                    myDataResponse = response.body();
                    StaticUtils.myDataResponse = myDataResponse;

                    //init fb
                    if (StaticUtils.myDataResponse.getData().isAds()) {
                        fbInterstitialAd = new InterstitialAd(MainActivity.this, StaticUtils.myDataResponse.getData().getFbFullId());
                    }

                    if (myDataResponse.isStatus()) {
                        viewHolder.depositsProgress.setVisibility(View.GONE);
                        viewHolder.winningsProgress.setVisibility(View.GONE);
                        StaticUtils.setMyDeposits(myDataResponse.getDeposits());
                        StaticUtils.setMyWinnings(myDataResponse.getWinnings());
                        viewHolder.textDeposits.setText(String.valueOf(myDataResponse.getDeposits()));
                        viewHolder.textWinnings.setText(String.valueOf(myDataResponse.getWinnings()));
                        if (StaticUtils.myDataResponse.getAppUpdateData().isStatus()) {
                            if (!StaticUtils.myDataResponse.getAppUpdateData().getNewVersion().equals("1.1")) {
                                if (isUpdateDialog == false) {
                                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this);
                                    updateDialog.showDialog();
                                    isUpdateDialog = true;
                                }
                            }
                        }

                        if (StaticUtils.myDataResponse.getData().isRefer()) {
                            viewHolder.referLL.setVisibility(View.VISIBLE);
                        }
                    } else {
                        StaticUtils.makeToast(MainActivity.this, myDataResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDataResponse> call, Throwable t) {
                getMyData();
                Log.e("NetError", String.valueOf(t.getMessage()));

            }
        });

    }


    private void setMyData(int winning) {

        viewHolder.progressSetData.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();

        map.put("user_id", MySharedPreferences.getUserId(this));
        map.put("winnings", String.valueOf(winning));

        Call<MyDataResponse> call = APIClient.getService().setMyData(map);
        call.enqueue(new Callback<MyDataResponse>() {
            @Override
            public void onResponse(Call<MyDataResponse> call, Response<MyDataResponse> response) {


                viewHolder.progressSetData.setVisibility(View.GONE);

                if (StaticUtils.myDataResponse.getData().isAds()) {
                    //load the fb interstitial ad

                    try {
                        fbInterstitialAd.loadAd(
                                fbInterstitialAd.buildLoadAdConfig()
                                        .withAdListener(new FbInterstitialAdsListener(MainActivity.this, fbInterstitialAd))
                                        .build());
                    } catch (Exception e) {
                    }

                }

                spinBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.heartbeat_anim));
                spinBtn.setVisibility(View.VISIBLE);
                if (response.body() != null) {
                    myDataResponse = response.body();
                    if (myDataResponse.isStatus()) {
                        StaticUtils.setMyDeposits(myDataResponse.getDeposits());
                        StaticUtils.setMyWinnings(myDataResponse.getWinnings());
                        viewHolder.textDeposits.setText(String.valueOf(myDataResponse.getDeposits()));
                        viewHolder.textWinnings.setText(String.valueOf(myDataResponse.getWinnings()));
                        if (winning > 0) {
                            //user won
                            new WinningDialog(MainActivity.this).showDialog(String.valueOf(winning));
                        } else {
                            //user lost
                            new LooseDialog(MainActivity.this).showDialog();
                        }
                    } else {

                        StaticUtils.makeToast(MainActivity.this, myDataResponse.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<MyDataResponse> call, Throwable t) {
                viewHolder.progressSetData.setVisibility(View.GONE);

                spinBtn.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.heartbeat_anim));
                spinBtn.setVisibility(View.VISIBLE);

                // not sent again, as the server may have recorded it: the balances are reloaded
                StaticUtils.makeToast(MainActivity.this, Constants.ERROR_MESSAGE);
                getMyData();

                Log.e("NetError", String.valueOf(t.getMessage()));

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        getMyData();
    }


    private void getWinnersList() {

        Call<WinnerListResponse> call = APIClient.getService().getWinners();
        call.enqueue(new Callback<WinnerListResponse>() {
            @Override
            public void onResponse(Call<WinnerListResponse> call, Response<WinnerListResponse> response) {
                if (response.body() != null) {
                    try {
                        viewHolder.winnersProgress.setVisibility(View.GONE);
                        StaticUtils.winnerListResponse = response.body();

                        String winners = "";
                        Iterator<WinnersData> winnersIterator = StaticUtils.winnerListResponse.getData().iterator();
                        while (winnersIterator.hasNext()) {
                            WinnersData datum = winnersIterator.next();

                            if (winners == "") {
                                winners = winners.concat(datum.getName() + " " + datum.getMobile() + " Won " + datum.getPrice());
                            } else {
                                winners = winners.concat(", " + datum.getName() + " " + datum.getMobile() + " Won " + datum.getPrice());
                            }

                        }
                        viewHolder.textWinners.setText(winners);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(Call<WinnerListResponse> call, Throwable t) {
                getWinnersList();
                Log.e("NetError", String.valueOf(t.getMessage()));

            }
        });

    }

    public void payNow(int amountToAdd, int amountToPay) {
        String myTransId = "423423425223434";
        try {
            myTransId = String.valueOf(new Date().getTime());
        } catch (Exception e) {
        }

        String upiId = "";
        String merchantName = "";
        String merchantCode = "";

        if (StaticUtils.myDataResponse != null) {
            try {
                upiId = StaticUtils.myDataResponse.getUpiPaymentData().getUpiId();
                merchantName = StaticUtils.myDataResponse.getUpiPaymentData().getMerchantName();
                merchantCode = StaticUtils.myDataResponse.getUpiPaymentData().getMerchantCode();
            } catch (Exception e) {
            }

        }

        PaymentDetail paymentDetail = new PaymentDetail(
                upiId,
                merchantName,
                merchantCode,
                myTransId,
                "Payment",
                String.valueOf(amountToPay) + ".00"

        );


        ArrayList<String> paymentApps = new ArrayList<>();
        paymentApps.add("bhim");
        paymentApps.add("phonepe");
        paymentApps.add("paytm");
        paymentApps.add("googlepay");
        paymentApps.add("gpay");

        try {
            String[] split = StaticUtils.myDataResponse.getPaymentMode().split(",");
            if (split.length > 0) {
                paymentApps.clear();
                for (int i = 0; i < split.length; i++) {
                    paymentApps.add(split[i]);
                }
            }
        } catch (Exception e) {
        }

        UpiPayment upiPayment =
                new UpiPayment(MainActivity.this)
                        .setPaymentDetail(paymentDetail)
                        .setUpiApps(paymentApps)
                        .setCallBackListener(new UpiPayment.OnUpiPaymentListener() {

                            @Override
                            public void onSuccess(TransactionDetails transactionDetails) {
                                StaticUtils.makeToast(MainActivity.this, "Transaction Successful");

                                addMoney(amountToAdd, amountToPay, transactionDetails.getTransactionId());

                            }

                            @Override
                            public void onSubmitted(TransactionDetails transactionDetails) {
                                StaticUtils.makeToast(MainActivity.this, transactionDetails.toString());
                            }

                            @Override
                            public void onError(String errorMessage) {
                                StaticUtils.makeToast(MainActivity.this, errorMessage);

                            }
                        });

        upiPayment.pay();
    }


    @Override
    public void payNowClickListener(int amountToAdd, int amountToPay) {
        if (StaticUtils.myDataResponse.getUpiPaymentData().getPaymentMode().equals("upi")) {
            payNow(amountToAdd, amountToPay);
        } else {
            razorpayPayment(amountToAdd, amountToPay);
        }

    }

    public void razorpayPayment(int amountToAdd, int amountToPay) {

        amountToDeposit = amountToAdd;
        this.amountToPay = amountToPay;
        StaticUtils.showLoadingDialog(this, "Wait...");

        final Checkout co = new Checkout();
        co.setImage(R.drawable.logo);
        co.setKeyID(StaticUtils.myDataResponse.getUpiPaymentData().getRazorpayId());

        try {
            JSONObject options = new JSONObject();
            options.put("name", getString(R.string.app_name));
            options.put("description", "Payment");
            if (MySharedPreferences.getUserEmail(this) != null) {
                options.put("prefill.email", MySharedPreferences.getUserEmail(this));
            }
            options.put("theme.color", "#4CAF50");
            options.put("currency", "INR");
            options.put("amount", "" + (amountToPay * 100));//pass amount in currency subunits
            co.open(this, options);
        } catch (Exception e) {
            StaticUtils.closeLoadingDialog();
            StaticUtils.makeToast(MainActivity.this, Constants.ERROR_MESSAGE);
            amountToDeposit = 0;
            this.amountToPay = 0;

        }
    }

    @Override
    public void onPaymentSuccess(String s, PaymentData paymentData) {

        StaticUtils.makeToast(this, "Transaction Successful");
        addMoney(amountToDeposit, amountToPay, s);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        StaticUtils.closeLoadingDialog();
        StaticUtils.makeToast(this, "Payment Canceled");
        amountToDeposit = 0;
        amountToPay = 0;
    }
}
