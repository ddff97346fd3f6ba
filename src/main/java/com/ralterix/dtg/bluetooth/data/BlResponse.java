/*
 * Base for responses parsed from text. A subclass constructor stores message, then calls
 * parseHeader to split out command, number, code and body, then calls its own parseBody to decode
 * that body. parseBody must come second because it reads the body parseHeader sets. The getters
 * return empty text for any part never set, so callers get no null from them.
 */
package com.ralterix.dtg.bluetooth.data;

import com.ralterix.dtg.common.DSLog;

public abstract class BlResponse {

    protected String message; // original message
    protected String command;
    protected String number;
    protected String code;
    protected String body;

    public abstract void parseBody();

    public abstract String toString();

    public void parseHeader() {
        if (message != null) {
            // parse header
            // command:number,code(,body)
            String[] parts = message.split(",");
            // split drops trailing empty strings, so parts is empty only for a message made solely
            // of commas, such as ",".
            if (parts.length != 0) {
                String[] headParts = parts[0].split(":");
                // A head with no ':' or with more than one leaves command and number unset.
                if (headParts.length == 2) {
                    command = headParts[0];
                    number = headParts[1];
                    number = number.replace(" ", "");
                }

                // Spaces are removed from a two-part body but kept in parts[2] of the longer form.
                if (parts.length == 2) {
                    body = parts[1];
                    body = body.replace(" ", "");
                } else if (parts.length >= 3) {
                    code = parts[1];
                    code = code.replace(" ", "");
                    body = parts[2];
                }
            } else
                DSLog.e("Command header format error");
        } else
            DSLog.e("Message is null");
    }

    public String getMessage() {
        if (message != null)
            return message;
        else
            return "";
    }

    public String getCommand() {
        if (command != null)
            return command;
        else
            return "";
    }

    public String getNumber() {
        if (number != null)
            return number;
        else
            return "";
    }

    public String getCode() {
        if (code != null)
            return code;
        else
            return "";
    }

    public String getBody() {
        if (body != null)
            return body;
        else
            return "";
    }
}
