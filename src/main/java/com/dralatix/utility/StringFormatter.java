/*
 * Builds a string through chained calls, skipping any piece that TextUtility.isEmpty rejects,
 * while nextLine always adds a newline.
 */
package com.dralatix.utility;

public class StringFormatter {

    private StringBuilder resultString;

    public StringFormatter() {
        resultString = new StringBuilder();
    }

    public StringFormatter append(String appendString) {
        if (!TextUtility.isEmpty(appendString)) {
            resultString.append(appendString);
        }
        return this;
    }

    /**
     * The delimiter follows each kept piece, so one remains at the end: "a" then "b" with ", "
     * gives "a, b, ".
     */
    public StringFormatter append(String appendString, String delimiter) {
        if (!TextUtility.isEmpty(appendString)) {
            resultString.append(appendString).append(delimiter);
        }
        return this;
    }

    public StringFormatter nextLine() {
        resultString.append("\n");
        return this;
    }

    public String getResultString() {
        return resultString.toString();
    }
}
