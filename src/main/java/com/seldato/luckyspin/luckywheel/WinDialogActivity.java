/*
 * Screen that only shows the win dialog layout, with no logic or state of its own.
 */
package com.seldato.luckyspin.luckywheel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class WinDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win_dialog);
    }
}
