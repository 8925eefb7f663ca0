/*
 * Stand-in for the PDF library's PDFDoc, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 * Besides, a document opened from a file.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

/**
 * Holds only the file name and a modified flag, with no native handle.
 */
public class PDFDoc {

    private final String mFileName;
    private boolean mModified;

    /**
     * Opens the document of the file; it needs the engine.
     */
    public PDFDoc(String fileName) throws PDFNetException {
        // The name is stored before checkOpen throws, but the constructor never completes, so no
        // PDFDoc can be obtained from this stub.
        mFileName = fileName;
        checkOpen();
    }

    /**
     * Fails, as the engine that reads documents is not initialized.
     */
    void checkOpen() throws PDFNetException {
        // Always throws whatever PDFNet.notInitialized() returns; every method below that calls
        // this fails the same way.
        throw PDFNet.notInitialized();
    }

    public String getFileName() throws PDFNetException {
        return mFileName;
    }

    /**
     * It reads only the local flag, which only save clears and nothing sets, rather than asking
     * the engine.
     */
    public boolean isModified() throws PDFNetException {
        return mModified;
    }

    public void fdfExtract() throws PDFNetException {
        checkOpen();
    }

    public int getPageCount() throws PDFNetException {
        checkOpen();
        // This fixed 0 is never returned, because checkOpen throws first.
        return 0;
    }

    public Page getPage(int pageNumber) throws PDFNetException {
        checkOpen();
        // This empty Page is never returned, because checkOpen throws before it.
        return new Page();
    }

    public boolean timedLock(int milliseconds) throws PDFNetException {
        checkOpen();
        // This fixed false is never returned; no lock is taken or waited for.
        return false;
    }

    public void unlock() throws PDFNetException {
        checkOpen();
    }

    public void save(String path, long flags, ProgressMonitor progress) throws PDFNetException {
        checkOpen();
        // The path, flags and progress monitor are ignored; checkOpen throws before the flag is
        // cleared, so nothing is written.
        mModified = false;
    }


    static native long PDFDocCreate() throws PDFNetException;
    static native long PDFDocCreate(String filePath) throws PDFNetException;
    static native long PDFDocCreateFilter(long filter) throws PDFNetException;
    static native long PDFDocCreate(byte[] buffer) throws PDFNetException;
    static native long MemStreamCreateMemFilt(long size) throws PDFNetException;
    static native void MemStreamWriteData(long filter, byte[] data, int length) throws PDFNetException;
    static native long MemStreamCreateDoc(long filter) throws PDFNetException;
    static native void Close(long impl) throws PDFNetException;
    static native boolean IsEncrypted(long impl) throws PDFNetException;
    static native boolean InitSecurityHandler(long impl, Object customData) throws PDFNetException;
    static native boolean InitStdSecurityHandler(long impl, String password) throws PDFNetException;
    static native long GetSecurityHandler(long impl) throws PDFNetException;
    static native void SetSecurityHandler(long impl, long handler) throws PDFNetException;
    static native long GetDocInfo(long impl) throws PDFNetException;
    static native long GetViewPrefs(long impl) throws PDFNetException;
    static native boolean IsModified(long impl) throws PDFNetException;
    static native boolean IsLinearized(long impl) throws PDFNetException;
    static native void Save(long impl, String path, long flags, com.soldebex.pdf.ProgressMonitor progress) throws PDFNetException;
    static native byte[] Save(long impl, long flags, com.soldebex.pdf.ProgressMonitor progress) throws PDFNetException;
    static native long[] SaveStream(long impl, long flags, com.soldebex.pdf.ProgressMonitor progress) throws PDFNetException;
    static native void SaveCustomFilter(long impl, long filter, long flags) throws PDFNetException;
    static native void ReadData(byte[] buffer, int size, long filter) throws PDFNetException;
    static native void RemoveSecurity(long impl) throws PDFNetException;
    static native long GetPageIteratorBegin(long impl) throws PDFNetException;
    static native long GetPageIterator(long impl, int pageNumber) throws PDFNetException;
    static native long GetPage(long impl, int pageNumber) throws PDFNetException;
    static native void PageRemove(long impl, long pageIterator) throws PDFNetException;
    static native void PageInsert(long impl, long where, long page) throws PDFNetException;
    static native void InsertPageSet(long impl, int insertBeforePage, long sourceDoc, long pageSet, int flag, com.soldebex.pdf.ProgressMonitor progress) throws PDFNetException;
    static native void MovePageSet(long impl, int moveBeforePage, long sourceDoc, long pageSet, int flag, com.soldebex.pdf.ProgressMonitor progress) throws PDFNetException;
    static native void PagePushFront(long impl, long page) throws PDFNetException;
    static native void PagePushBack(long impl, long page) throws PDFNetException;
    static native long[] ImportPages(long impl, long[] pages, boolean importBookmarks) throws PDFNetException;
    static native long PageCreate(long impl, long mediaBox) throws PDFNetException;
    static native long GetFirstBookmark(long impl) throws PDFNetException;
    static native void AddRootBookmark(long impl, long bookmark) throws PDFNetException;
    static native long GetTrailer(long impl) throws PDFNetException;
    static native long GetRoot(long impl) throws PDFNetException;
    static native long GetPages(long impl) throws PDFNetException;
    static native int GetPagesCount(long impl) throws PDFNetException;
    static native long GetFieldIteratorBegin(long impl) throws PDFNetException;
    static native long GetFieldIterator(long impl, String fieldName) throws PDFNetException;
    static native long GetField(long impl, String fieldName) throws PDFNetException;
    static native long FieldCreate(long impl, String fieldName, int type, long fieldValue, long defaultValue) throws PDFNetException;
    static native long FieldCreate(long impl, String fieldName, int type, String fieldValue, String defaultValue) throws PDFNetException;
    static native void RefreshFieldAppearances(long impl) throws PDFNetException;
    static native void FlattenAnnotations(long impl, boolean formsOnly) throws PDFNetException;
    static native void FlattenAnnotationsAdvanced(long impl, long flags) throws PDFNetException;
    static native long GetAcroForm(long impl) throws PDFNetException;
    static native long FDFExtract(long impl, int flag) throws PDFNetException;
    static native void FDFMerge(long impl, long fdfDoc) throws PDFNetException;
    static native long GetOpenAction(long impl) throws PDFNetException;
    static native void SetOpenAction(long impl, long action) throws PDFNetException;
    static native void AddFileAttachment(long impl, String fileKey, long embeddedFile) throws PDFNetException;
    static native long GetPageLabel(long impl, int pageNumber) throws PDFNetException;
    static native void SetPageLabel(long impl, int pageNumber, long label) throws PDFNetException;
    static native void RemovePageLabel(long impl, int pageNumber) throws PDFNetException;
    static native long GetStructTree(long impl) throws PDFNetException;
    static native boolean HasOC(long impl) throws PDFNetException;
    static native long GetOCGs(long impl) throws PDFNetException;
    static native long GetOCGConfig(long impl) throws PDFNetException;
    static native long CreateIndirectName(long impl, String name) throws PDFNetException;
    static native long CreateIndirectArray(long impl) throws PDFNetException;
    static native long CreateIndirectBool(long impl, boolean value) throws PDFNetException;
    static native long CreateIndirectDict(long impl) throws PDFNetException;
    static native long CreateIndirectNull(long impl) throws PDFNetException;
    static native long CreateIndirectNumber(long impl, double value) throws PDFNetException;
    static native long CreateIndirectString(long impl, byte[] value) throws PDFNetException;
    static native long CreateIndirectString(long impl, String value) throws PDFNetException;
    static native long CreateIndirectStream(long impl, long dataReader, long filterChain) throws PDFNetException;
    static native long CreateIndirectStream(long impl, byte[] data, long filterChain) throws PDFNetException;
    static native void Lock(long impl) throws PDFNetException;
    static native void Unlock(long impl) throws PDFNetException;
    static native boolean TryLock(long impl, int milliseconds) throws PDFNetException;
    static native void LockRead(long impl) throws PDFNetException;
    static native void UnlockRead(long impl) throws PDFNetException;
    static native boolean TryLockRead(long impl, int milliseconds) throws PDFNetException;
    static native void AddHighlights(long impl, String highlights) throws PDFNetException;
    static native boolean IsTagged(long impl) throws PDFNetException;
    static native String GetFileName(long impl) throws PDFNetException;
    static native void GenerateThumbnails(long impl, long size) throws PDFNetException;
    static native boolean HasSignatures(long impl) throws PDFNetException;
    static native long AddSignatureHandler(long impl, com.soldebex.sdf.SignatureHandler signatureHandler) throws PDFNetException;
    static native long AddStdSignatureHandlerFromFile(long impl, String pkcs12File, String password) throws PDFNetException;
    static native long AddStdSignatureHandlerFromBuffer(long impl, byte[] pkcs12Buffer, String password) throws PDFNetException;
    static native com.soldebex.sdf.SignatureHandler RemoveSignatureHandler(long impl, long signatureHandlerId) throws PDFNetException;
    static native com.soldebex.sdf.SignatureHandler GetSignatureHandler(long impl, long signatureHandlerId) throws PDFNetException;
}
