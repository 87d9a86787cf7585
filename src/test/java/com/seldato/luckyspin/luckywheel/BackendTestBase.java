package com.seldato.luckyspin.luckywheel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;


import backend.Backend;

import com.seldato.luckyspin.luckywheel.WebServices.APIClient;
import com.seldato.luckyspin.luckywheel.WebServices.APIInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.SocketTimeoutException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Runs the backend replacement and points the app at it, with callbacks on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {

    protected Backend backend;
    /** A page whose answers are lost on the way back, after the server has acted on them. */
    protected String answerLostFor;
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        okhttp3.Response answer = chain.proceed(chain.request());
        if (chain.request().url().encodedPath().endsWith("/" + answerLostFor)) {
            answer.close();
            throw new SocketTimeoutException();
        }
        return answer;
    }).build();

    @Before
    public void startBackend() throws Exception {
        backend = new Backend(0);
        APIClient.apiInterface = new Retrofit.Builder()
                .baseUrl(backend.url())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                .build()
                .create(APIInterface.class);
    }

    @After
    public void stopBackend() {
        // what is still on its way lands before the server goes
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        backend.stop();
    }

    /** Runs the main looper until the condition holds, as the phone would while it waits. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Waits for an alert with that title. */
    protected static void waitForAlert(String title) {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOfAlert().getTitle().toString()));
    }

    protected static ShadowAlertDialog shadowOfAlert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A user known to the backend and signed in on this phone. */
    protected Backend.User signedIn(int deposits, int winnings) {
        Backend.User user = new Backend.User();
        user.name = "Asha";
        user.email = "asha@mail.example";
        user.referalCode = "ASHA2345";
        user.deposits = deposits;
        user.winnings = winnings;
        backend.users.put("u1", user);
        MySharedPreferences.setUserDetails(RuntimeEnvironment.getApplication(), user.name, user.email, "u1", Uri.parse("file:///none.png"));
        return user;
    }

    /** MainActivity once its data has come. */
    protected MainActivity openMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> activity.viewHolder.depositsProgress.getVisibility() == View.GONE);
        return activity;
    }
}
