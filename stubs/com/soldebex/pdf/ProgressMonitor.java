/*
 * Stand-in for the PDF library's ProgressMonitor, which can't be had here (the library is a native PDF
 * renderer). Told of a long operation's progress.
 */
package com.soldebex.pdf;

public interface ProgressMonitor {
}
