/*
 * Wraps a user response: the body, exactly as parseHeader leaves it, is taken as the user code.
 * toString lists the original message and that code.
 */
package com.ralterix.dtg.bluetooth.data;

public class BlUser extends BlResponse {

    String userCode;

    public BlUser(String msg) {
        message = msg;
        parseHeader();
        parseBody();
    }

    @Override
    public void parseBody() {
        userCode = getBody();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMessage()).append("\n")
                .append(getUserCode());

        return sb.toString();
    }

    public String getUserCode() {
        if (userCode != null)
            return userCode;
        else
            return "";
    }
}
