/*
 * Parses a version response whose body holds model name, version and manufacture date separated by
 * ':'. Each getter reads its part by position, and toString lists the message and the three
 * fields.
 */
package com.ralterix.dtg.bluetooth.data;

public class BlSver extends BlResponse {

    public static final int MODEL_NAME_POS = 0;
    public static final int VERSION_POS = 1;
    public static final int MADE_DATE_POS = 2;

    private String[] parameterArray;

    public BlSver(String msg) {
        message = msg;
        parseHeader();
        parseBody();
    }

    @Override
    public void parseBody() {
        // body: model name, version and made date separated by ':'
        if (getBody() != null)
            parameterArray = getBody().split(":");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMessage()).append("\n")
                .append(getModelName()).append("\n")
                .append(getVersion()).append("\n")
                .append(getMadeDate());

        return sb.toString();
    }

    /**
     * Spaces are removed only from the model name; version and date keep theirs.
     */
    public String getModelName() {
        if (parameterArray != null)
            return parameterArray[MODEL_NAME_POS].replace(" ", "");
        else
            return "";
    }

    public String getVersion() {
        if (parameterArray != null && parameterArray.length > VERSION_POS)
            return parameterArray[VERSION_POS];
        else
            return "";
    }

    public String getMadeDate() {
        if (parameterArray != null && parameterArray.length > MADE_DATE_POS)
            return parameterArray[MADE_DATE_POS];
        else
            return "";
    }
}
