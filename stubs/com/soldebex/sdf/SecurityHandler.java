/*
 * Stand-in for the PDF library's SecurityHandler, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

public class SecurityHandler {

    /**
     * Any call here throws UnsatisfiedLinkError, unlike the library, whose native engine binds
     * these methods.
     */
    static native boolean GetPermission(long impl, int permission) throws PDFNetException;
    static native long Clone(long impl) throws PDFNetException;
    static native int GetKeyLength(long impl) throws PDFNetException;
    static native int GetEncryptionAlgorithmID(long impl) throws PDFNetException;
    static native String GetHandlerDocName(long impl) throws PDFNetException;
    static native boolean IsModified(long impl) throws PDFNetException;
    static native void SetModified(long impl, boolean modified) throws PDFNetException;
    static native long SecurityHandlerCreate(int cryptType) throws PDFNetException;
    static native long SecurityHandlerCreate(int keyLength, int encryptionCode) throws PDFNetException;
    static native long SecurityHandlerCreate() throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native void ChangeUserPassword(long impl, String password) throws PDFNetException;
    static native String GetUserPassword(long impl) throws PDFNetException;
    static native void ChangeMasterPassword(long impl, String password) throws PDFNetException;
    static native String GetMasterPassword(long impl) throws PDFNetException;
    static native void SetPermission(long impl, int permission, boolean value) throws PDFNetException;
    static native void ChangeRevisionNumber(long impl, int revision) throws PDFNetException;
    static native void SetEncryptMetadata(long impl, boolean encryptMetadata) throws PDFNetException;
    static native int GetRevisionNumber(long impl) throws PDFNetException;
    static native boolean IsUserPasswordRequired(long impl) throws PDFNetException;
    static native boolean IsMasterPasswordRequired(long impl) throws PDFNetException;
    static native boolean IsAES(long impl) throws PDFNetException;
    static native boolean IsAES(long impl, long stream) throws PDFNetException;
    static native boolean IsRC4(long impl) throws PDFNetException;
}
