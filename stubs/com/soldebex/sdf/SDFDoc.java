/*
 * Stand-in for the PDF library's SDFDoc, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

/**
 * Any call to these methods fails with UnsatisfiedLinkError rather than the PDFNetException they
 * declare, because no native engine is loaded in this stub to bind them. In the library's own
 * class, these methods reach the native engine once it is loaded.
 */
public class SDFDoc {

    static native long SDFDocCreate() throws PDFNetException;
    static native long SDFDocCreate(String path) throws PDFNetException;
    static native long SDFDocCreate(long filter) throws PDFNetException;
    static native long SDFDocCreate(byte[] buffer) throws PDFNetException;
    static native long MemStreamCreateMemFilt(long size) throws PDFNetException;
    static native void MemStreamWriteData(long memFilter, byte[] data, int length) throws PDFNetException;
    static native long MemStreamCreateDoc(long memFilter) throws PDFNetException;
    static native void Destroy(long impl) throws PDFNetException;
    static native boolean IsEncrypted(long impl) throws PDFNetException;
    static native boolean InitSecurityHandler(long impl, Object customData) throws PDFNetException;
    static native boolean InitStdSecurityHandler(long impl, String password) throws PDFNetException;
    static native boolean IsModified(long impl) throws PDFNetException;
    static native boolean IsFullSaveRequired(long impl) throws PDFNetException;
    static native void EnableDiskCaching(long impl, boolean enable) throws PDFNetException;
    static native long GetTrailer(long impl) throws PDFNetException;
    static native long GetObj(long impl, long objNum) throws PDFNetException;
    static native long ImportObj(long impl, long obj, boolean deepCopy) throws PDFNetException;
    static native long[] ImportObjs(long impl, long[] objs) throws PDFNetException;
    static native long XRefSize(long impl) throws PDFNetException;
    static native void ClearMarks(long impl) throws PDFNetException;
    static native void Save(long impl, String path, long flags, com.soldebex.sdf.ProgressMonitor progress, String header) throws PDFNetException;
    static native byte[] Save(long impl, long flags, com.soldebex.sdf.ProgressMonitor progress, String header) throws PDFNetException;
    static native long[] SaveStream(long impl, long flags, com.soldebex.sdf.ProgressMonitor progress, String header) throws PDFNetException;
    static native void ReadData(byte[] buffer, int length, long stream) throws PDFNetException;
    static native String GetHeader(long impl) throws PDFNetException;
    static native long GetSecurityHandler(long impl) throws PDFNetException;
    static native void SetSecurityHandler(long impl, long handler) throws PDFNetException;
    static native void RemoveSecurity(long impl) throws PDFNetException;
    static native void Swap(long impl, long objNum1, long objNum2) throws PDFNetException;
    static native long CreateIndirectName(long impl, String name) throws PDFNetException;
    static native long CreateIndirectArray(long impl) throws PDFNetException;
    static native long CreateIndirectBool(long impl, boolean value) throws PDFNetException;
    static native long CreateIndirectDict(long impl) throws PDFNetException;
    static native long CreateIndirectNull(long impl) throws PDFNetException;
    static native long CreateIndirectNumber(long impl, double value) throws PDFNetException;
    static native long CreateIndirectString(long impl, byte[] value) throws PDFNetException;
    static native long CreateIndirectString(long impl, String value) throws PDFNetException;
    static native long CreateIndirectStream(long impl, long filterReader, long filter) throws PDFNetException;
    static native long CreateIndirectStream(long impl, byte[] data, long filter) throws PDFNetException;
    static native boolean IsLinearized(long impl) throws PDFNetException;
    static native long GetLinearizationDict(long impl) throws PDFNetException;
    static native long GetHintStream(long impl) throws PDFNetException;
    static native void Lock(long impl) throws PDFNetException;
    static native void Unlock(long impl) throws PDFNetException;
    static native boolean TryLock(long impl, int milliseconds) throws PDFNetException;
    static native void LockRead(long impl) throws PDFNetException;
    static native void UnlockRead(long impl) throws PDFNetException;
    static native boolean TryLockRead(long impl, int milliseconds) throws PDFNetException;
    static native String GetFileName(long impl) throws PDFNetException;
}
