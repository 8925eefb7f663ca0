/*
 * Stand-in for the PDF library's PDFACompliance, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf.pdfa;

import com.soldebex.common.PDFNetException;

public class PDFACompliance {

    static native long PDFAComplianceCreate(boolean strict, String filePath, String password, int level, int[] err_codes, int err_code_limit, int max_refs, boolean resume) throws PDFNetException;
    static native long PDFAComplianceCreate(boolean strict, String filePath, String password, int level, int[] err_codes, int err_code_limit, int max_refs) throws PDFNetException;
    static native long PDFAComplianceCreate(boolean strict, String filePath, String password, int[] err_codes, int err_limit_code) throws PDFNetException;
    static native long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int level, int[] err_codes, int err_code_limit, int max_refs, boolean resume) throws PDFNetException;
    static native long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int level, int[] err_codes, int err_code_limit, int max_refs) throws PDFNetException;
    static native long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int[] err_codes, int err_code_limit) throws PDFNetException;
    static native void Save(long compliance, String save_as_filename, boolean linearized) throws PDFNetException;
    static native byte[] Save(long compliance, boolean linearized) throws PDFNetException;
    static native int GetErrorCount(long compliance) throws PDFNetException;
    static native int GetError(long compliance, int err_idx) throws PDFNetException;
    static native int GetRefObjCount(long compliance, int err_idx) throws PDFNetException;
    static native int GetRefObj(long compliance, int err_idx, int ref_idx) throws PDFNetException;
    static native String GetPDFAErrorMessage(int err_id) throws PDFNetException;
    static native void Destroy(long compliance) throws PDFNetException;
}
