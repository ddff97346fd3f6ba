/*
 * Parses a status response whose body lists four flag pairs joined by '&', and turns each flag
 * into a display label. The memory flag becomes EQUIP or NOT_EQUIP; GPS, NAND and ACC become OK or
 * NOT_OK. The constructor parses the header, then the body. The getters and toString read the
 * resulting four-slot array, or give empty text when the body did not parse into four pairs.
 */
package com.ralterix.dtg.bluetooth.data;

import com.ralterix.dtg.common.DSLog;

public class BlStat extends BlResponse {

    /**
     * Slot indexes in parameterArray. They also equal each pair's position in the body, because
     * parseBody switches on the loop index.
     */
    public static final int MEM_POS = 0;
    public static final int GPS_POS = 1;
    public static final int NAND_POS = 2;
    public static final int ACC_POS = 3;

    public static final String OK = "정상";
    public static final String NOT_OK = "오류";

    public static final String EQUIP = "장착";
    public static final String NOT_EQUIP = "미장착";

    /**
     * Null until a body with exactly four pairs is parsed; after that, every slot holds one of the
     * label constants.
     */
    private String[] parameterArray;

    public BlStat(String msg) {
        message = msg;
        parseHeader();
        parseBody();
    }

    @Override
    public void parseBody() {
        // body
        // MEM:0&GPS:1&NAND:1&ACC:1

        if (getBody() != null) {
            String[] params = getBody().split("&");
            DSLog.d("length: " + params.length);

            // Position, not the key before ':', picks the slot, so pairs must arrive in MEM, GPS,
            // NAND, ACC order. For example, "MEM:0&GPS:1&NAND:1&ACC:1" yields NOT_EQUIP, OK, OK,
            // OK. Three or five pairs leave the array null, and every getter then returns empty
            // text.
            if (params.length == 4) {
                parameterArray = new String[4];
                for (int i = 0; i < params.length; i++) {
                    String[] val = params[i].split(":");
                    switch (i) {
                        case MEM_POS:
                            // Only the exact text "1" counts as set; "0", "2" or any other value
                            // maps to the negative label.
                            if (val[1].equals("1"))
                                parameterArray[MEM_POS] = EQUIP;
                            else
                                parameterArray[MEM_POS] = NOT_EQUIP;
                            break;
                        case GPS_POS:
                            if (val[1].equals("1"))
                                parameterArray[GPS_POS] = OK;
                            else
                                parameterArray[GPS_POS] = NOT_OK;
                            break;
                        case NAND_POS:
                            if (val[1].equals("1"))
                                parameterArray[NAND_POS] = OK;
                            else
                                parameterArray[NAND_POS] = NOT_OK;
                            break;
                        case ACC_POS:
                            if (val[1].equals("1"))
                                parameterArray[ACC_POS] = OK;
                            else
                                parameterArray[ACC_POS] = NOT_OK;
                            break;
                    }

                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMessage()).append("\n")
                .append("MEM: ").append(getMem()).append("\n")
                .append("GPS: ").append(getGps()).append("\n")
                .append("NAND: ").append(getNand()).append("\n")
                .append("ACC: ").append(getAcc());

        return sb.toString();
    }

    public String getMem() {
        if (parameterArray != null)
            return parameterArray[MEM_POS];
        else
            return "";
    }

    public String getGps() {
        if (parameterArray != null)
            return parameterArray[GPS_POS];
        else
            return "";
    }

    public String getNand() {
        if (parameterArray != null)
            return parameterArray[NAND_POS];
        else
            return "";
    }

    public String getAcc() {
        if (parameterArray != null)
            return parameterArray[ACC_POS];
        else
            return "";
    }
}
