package com.seldato.luckyspin.luckywheel.ApiResponses.WinnerListResponse;

import java.util.List;

/**
 * Latest winners. No annotations: each field name is the JSON key it reads.
 */
public class WinnerListResponse {

    public List<WinnersData> data;

    public List<WinnersData> getData() {
        return data;
    }
}
