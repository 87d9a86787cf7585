/*
 * Shared string constants: a default zero, the scratch card type labels and the generic error text
 * shown to users.
 */
package com.seldato.luckyspin.luckywheel;

public class Constants {
    public static final String DEFAULT = "0";
    public static String SCRATCH_DIAMOND="Scratch Diamond";
    public static String SCRATCH_GOLD="Scratch Gold";
    public static String SCRATCH_SILVER="Scratch Silver";
    public static String SCRATCH_TYPE="Scratch Type";
    public static String ERROR_MESSAGE="Something went wrong";
}
