/*
 * Stand-in for the PDF library's TextSearchResult, which can't be had here (the library is a native PDF
 * renderer). A result the engine hands back.
 */
package com.soldebex.pdf;

public class TextSearchResult {
}
