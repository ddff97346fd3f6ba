package com.ralterix.dtg.bluetooth.data;

/**
 * Real-time driving record of "$$EVT:511,T0,<record>". The record has the fixed 68-character
 * layout of a trip file RD line (see DTGBody); every field is kept as its text.
 */
public class BlDtgReal extends BlResponse {

    public static final int RECORD_LENGTH = 68;

    public static final int DAY_DISTANCE_POS = 0;
    public static final int HAPPEN_DATE_POS = 1;
    public static final int SPEED_POS = 2;
    public static final int RPM_POS = 3;
    public static final int BREAK_SIGNAL_POS = 4;
    public static final int GPS_X_POS = 5;
    public static final int GPS_Y_POS = 6;
    public static final int AZIMUTH_POS = 7;

    // offset and length of each field in the record, by position
    private static final int[] OFFSETS = {0, 11, 25, 28, 32, 33, 42, 51};
    private static final int[] LENGTHS = {4, 14, 3, 4, 1, 9, 9, 3};

    private String[] parameterArray;

    /**
     * Takes the record alone (field 2 of the T0 line), spaces kept.
     */
    public void parseBody(String record) {
        body = record;
        parseBody();
    }

    @Override
    public void parseBody() {
        // A record of any other length leaves parameterArray null, so every getter returns "".
        if (getBody().length() == RECORD_LENGTH) {
            parameterArray = new String[OFFSETS.length];
            for (int i = 0; i < OFFSETS.length; i++) {
                parameterArray[i] = getBody().substring(OFFSETS[i], OFFSETS[i] + LENGTHS[i]);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getBody()).append("\n")
                .append("date: ").append(getHappenDate()).append("\n")
                .append("speed: ").append(getSpeed()).append("\n")
                .append("rpm: ").append(getRpm()).append("\n")
                .append("gps: ").append(getGpsX()).append(", ").append(getGpsY());

        return sb.toString();
    }

    public String getDayDistance() {
        if (parameterArray != null)
            return parameterArray[DAY_DISTANCE_POS];
        else
            return "";
    }

    public String getHappenDate() {
        if (parameterArray != null)
            return parameterArray[HAPPEN_DATE_POS];
        else
            return "";
    }

    public String getSpeed() {
        if (parameterArray != null)
            return parameterArray[SPEED_POS];
        else
            return "";
    }

    public String getRpm() {
        if (parameterArray != null)
            return parameterArray[RPM_POS];
        else
            return "";
    }

    public String getBreakSignal() {
        if (parameterArray != null)
            return parameterArray[BREAK_SIGNAL_POS];
        else
            return "";
    }

    public String getGpsX() {
        if (parameterArray != null)
            return parameterArray[GPS_X_POS];
        else
            return "";
    }

    public String getGpsY() {
        if (parameterArray != null)
            return parameterArray[GPS_Y_POS];
        else
            return "";
    }

    public String getAzimuth() {
        if (parameterArray != null)
            return parameterArray[AZIMUTH_POS];
        else
            return "";
    }
}
