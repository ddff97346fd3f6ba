/*
 * Wraps a log response the same way: BlResponse parses the header, the body stays raw text, and
 * toString lists message, command, code and body on separate lines.
 */
package com.ralterix.dtg.bluetooth.data;

public class BlLog extends BlResponse {

    public BlLog(String msg) {
        message = msg;
        parseHeader();
        parseBody();
    }

    @Override
    public void parseBody() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getMessage()).append("\n")
                .append(getCommand()).append("\n")
                .append(getCode()).append("\n")
                .append(getBody());

        return sb.toString();
    }
}
