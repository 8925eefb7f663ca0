/*
 * Stand-in for the PDF library's PDFNetException, which can't be had here (the library is a native PDF
 * renderer). The exception its calls throw.
 */
package com.soldebex.common;

public class PDFNetException extends Exception {

    public PDFNetException(String message) {
        super(message);
    }
}
