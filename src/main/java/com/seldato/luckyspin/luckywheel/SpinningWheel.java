package com.seldato.luckyspin.luckywheel;

import android.content.Context;

public class SpinningWheel {

    /**
     * Initialize function of wheel
     */
    public void init(Context context) {
    }
}
