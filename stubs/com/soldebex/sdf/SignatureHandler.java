/*
 * Stand-in for the PDF library's sdf SignatureHandler, which can't be had here (the library is a native PDF
 * renderer). Signs a document's data.
 */
package com.soldebex.sdf;

public interface SignatureHandler {
}
