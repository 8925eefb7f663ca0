/*
 * Stand-in for the PDF library's ErrorReportProc, which can't be had here (the library is a native PDF
 * renderer). Told of the engine's errors while it draws.
 */
package com.soldebex.pdf;

public interface ErrorReportProc {
}
