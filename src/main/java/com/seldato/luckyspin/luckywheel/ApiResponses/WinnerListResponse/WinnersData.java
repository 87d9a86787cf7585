package com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse;

/**
 * One winner. No annotations: each field name is the JSON key it reads.
 */
public class WinnersData {

    public String name;
    public String mobile;
    public String price;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPrice() {
        return price;
    }
}
