/*
 * Sign-in screen. It subscribes the device to a messaging topic, fetches the Firebase instance
 * token on every resume, and starts Google sign-in from the button only when the terms checkbox is
 * ticked. The sign-in result comes back through onActivityResult. A successful account is then
 * posted to the backend login endpoint, along with a newly generated referral code and whatever
 * token has arrived by then. The loading dialog shown before sign-in is closed on a canceled
 * sign-in, on a network reply and on a network failure. When the server accepts the login, the
 * account details go to shared preferences and MainActivity replaces this screen.
 */
package com.seldato.luckyspin.luckywheel;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.seldato.luckyspin.luckywheel.ApiResponses.GeneralResponse;
import com.seldato.luckyspin.luckywheel.WebServices.APIClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity
{
    /**
     * Request code that links the sign-in intent started from the login button to the matching
     * branch in onActivityResult.
     */
    private static final int RC_SIGN_IN = 1;
    private GoogleApiClient googleApiClient;

    CheckBox checkBox;
    /**
     * Starts empty and is filled later by getFirebaseDeviceToken. If login runs before that
     * callback, the empty string is sent as device_token.
     */
    String deviceToken = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        try
        {
            // A failure to subscribe is swallowed, so the screen still loads.
            registerForTopic();
            
        } catch (Exception e)
        {
            
        }
        
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // A connection failure only shows a toast.
        googleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                StaticUtils.makeToast(LoginActivity.this,"Connection Failed");
            }
        }).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();


        checkBox = findViewById(R.id.checkbox);

        ImageView btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The checkbox acts as consent to the terms. Without it, no sign-in intent starts
                // and no dialog is shown.
                if (checkBox.isChecked()) {
                    // The dialog is shown before the sign-in UI opens, and it is closed later in
                    // handleSignInResult or in the network callbacks.
                    StaticUtils.showLoadingDialog(LoginActivity.this, "Wait...");
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                } else
                {
                    StaticUtils.makeToast(LoginActivity.this, "Please check the checkbox to continue");
                }
            }
        });

        TextView txtTerms = findViewById(R.id.textTerms);
        txtTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils. openUrlInBrowser(LoginActivity.this, StaticUtils.TERMS_URL);
            }
        });

        TextView txtPrivacy = findViewById(R.id.textPrivacy);
        txtPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils. openUrlInBrowser(LoginActivity.this, StaticUtils.PRIVACY_URL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN)
        {
            // Reads the Google account, or the failure status, carried by the returned intent.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult result)
    {
        // Only a successful result goes on to the server call, which keeps the loading dialog open
        // until the network reply.
        if (result.isSuccess())
        {
            loginUser(result);

        }
        else
        {
            StaticUtils.closeLoadingDialog();
            Toast.makeText(getApplicationContext(), "Sign in canceled", Toast.LENGTH_LONG).show();
        }
    }

    private void loginUser(GoogleSignInResult result)
    {

        // A successful result carries the account, and its id, display name and email become the
        // login form fields.
        GoogleSignInAccount account = result.getSignInAccount();

        Map<String, String> data = new HashMap<>();
        data.put("user_id", account.getId());
        data.put("name", account.getDisplayName());
        data.put("email", account.getEmail());
        // A new random referral code is made on every login attempt, so each request sends a
        // different code.
        data.put("referal_code", StaticUtils.createReferralCode());
        data.put("device_token",deviceToken);

        // enqueue runs the request off the main thread and delivers onResponse or onFailure on the
        // main thread, so the UI calls inside are allowed.
        APIClient.getService().login(data).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response)
            {
                StaticUtils.closeLoadingDialog();
                // A null body, as with an HTTP error status, closes the dialog but shows no
                // message.
                if (response.body() != null)
                {
                    GeneralResponse generalResponse = response.body();
                    if (generalResponse.isStatus())
                    {

                        // Details are stored locally only after the server confirms the login.
                        MySharedPreferences.setUserDetails(LoginActivity.this, account.getDisplayName(), account.getEmail(), account.getId(), account.getPhotoUrl());

                        Intent i = new Intent(LoginActivity.this, MainActivity.class);
                        i.putExtra("AllowAutoStart", true);
                        startActivity(i);
                        // finish takes this screen off the back stack, so Back does not return to
                        // login.
                        finish();
                    }
                    else
                    {
                        StaticUtils.makeToast(LoginActivity.this, generalResponse.getMessage());
                    }
                }

            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                StaticUtils.closeLoadingDialog();
                StaticUtils.makeToast(LoginActivity.this, Constants.ERROR_MESSAGE);
                // String.valueOf turns a null message into the text "null" before logging.
                Log.e("NetError", String.valueOf(t.getMessage()));
            }
        });
    }


    private void registerForTopic() {

        // Subscribing to "general" lets this device receive messages sent to that topic. The
        // completion callback takes no action on the outcome.
        FirebaseMessaging.getInstance().subscribeToTopic(
                "general").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                task.isSuccessful();
            }
        });  

    }

    private void getFirebaseDeviceToken()
    {

        try {

            // Requests the instance token without blocking. The result arrives later in
            // onComplete, after this method has returned.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task)
                        {
                            // On failure, deviceToken keeps its previous value.
                            if (!task.isSuccessful())
                            {
                                Log.e("Error", "getInstanceId failed", task.getException());
                                return;
                            }

                            // Get new Instance ID token
                            String token = task.getResult().getToken();
                            Log.e("DeviceToken",token);
                            // Written in the main-thread completion callback and read by loginUser
                            // when it builds the form.
                            deviceToken = token;
                        }
                    });

        }catch (Exception e)
        {

        }

    }

   

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the token is requested again every time the screen comes
        // back to the foreground.
        getFirebaseDeviceToken();
    }
}
