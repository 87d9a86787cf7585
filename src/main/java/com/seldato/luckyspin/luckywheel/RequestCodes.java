/*
 * Numeric request code for the auto-start permission flow, shared across activities.
 */
package com.seldato.luckyspin.luckywheel;

public class RequestCodes {

    public static int ALLOW_AUTO_START = 1;

}
