/*
 * Parses a software-info response whose body holds a software name and a version separated by ':'.
 * The getters read the split parts by position, and toString lists the message, name and version.
 */
package com.ralterix.dtg.bluetooth.data;

public class BlSinfo extends BlResponse {

    public static final int SW_NAME_POS = 0;
    public static final int VERSION_POS = 1;

    private String[] parameterArray;

    public BlSinfo(String msg) {
        message = msg;
        parseHeader();
        parseBody();
    }

    @Override
    public void parseBody() {
        // body: sw name and version separated by ':'
        if (getBody() != null)
            parameterArray = getBody().split(":");
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMessage()).append("\n")
                .append(getSwName()).append("\n")
                .append(getVersion());

        return sb.toString();
    }

    public String getSwName() {
        if (parameterArray != null)
            return parameterArray[SW_NAME_POS].replace(" ", "");
        else
            return "";
    }

    public String getVersion() {
        if (parameterArray != null && parameterArray.length > VERSION_POS)
            return parameterArray[VERSION_POS];
        else
            return "";
    }
}
