/*
 * Stand-in for the PDF library's Obj, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

/**
 * Declares the native calls on PDF objects, which take long handles: type tests, scalar getters
 * and setters, dictionary keys, array indices and stream data. No body backs them in this stub, so
 * any call throws UnsatisfiedLinkError; in the library, the same calls reach its native engine.
 */
public class Obj {

    static native int GetType(long impl) throws PDFNetException;
    static native long GetDoc(long impl) throws PDFNetException;
    static native void Write(long impl, long stream) throws PDFNetException;
    static native boolean IsEqual(long impl, long other) throws PDFNetException;
    static native boolean IsBool(long impl) throws PDFNetException;
    static native boolean GetBool(long impl) throws PDFNetException;
    static native void SetBool(long impl, boolean value) throws PDFNetException;
    static native boolean IsNumber(long impl) throws PDFNetException;
    static native double GetNumber(long impl) throws PDFNetException;
    static native void SetNumber(long impl, double value) throws PDFNetException;
    static native boolean IsNull(long impl) throws PDFNetException;
    static native boolean IsString(long impl) throws PDFNetException;
    static native byte[] GetBuffer(long impl) throws PDFNetException;
    static native String GetAsPDFText(long impl) throws PDFNetException;
    static native void SetString(long impl, byte[] value) throws PDFNetException;
    static native void SetString(long impl, String value) throws PDFNetException;
    static native boolean IsName(long impl) throws PDFNetException;
    static native String GetName(long impl) throws PDFNetException;
    static native void SetName(long impl, String name) throws PDFNetException;
    static native boolean IsIndirect(long impl) throws PDFNetException;
    static native long GetObjNum(long impl) throws PDFNetException;
    static native short GetGenNum(long impl) throws PDFNetException;
    static native long GetOffset(long impl) throws PDFNetException;
    static native boolean IsFree(long impl) throws PDFNetException;
    static native void SetMark(long impl, boolean mark) throws PDFNetException;
    static native boolean IsMarked(long impl) throws PDFNetException;
    static native boolean IsLoaded(long impl) throws PDFNetException;
    static native boolean IsContainer(long impl) throws PDFNetException;
    static native long Size(long impl) throws PDFNetException;
    static native long GetDictIterator(long impl) throws PDFNetException;
    static native boolean IsDict(long impl) throws PDFNetException;
    static native long Find(long impl, String key) throws PDFNetException;
    static native long FindObj(long impl, String key) throws PDFNetException;
    static native long Get(long impl, String key) throws PDFNetException;
    static native long PutName(long impl, String key, String name) throws PDFNetException;
    static native long PutArray(long impl, String key) throws PDFNetException;
    static native long PutBool(long impl, String key, boolean value) throws PDFNetException;
    static native long PutDict(long impl, String key) throws PDFNetException;
    static native long PutNumber(long impl, String key, double value) throws PDFNetException;
    static native long PutString(long impl, String key, String value) throws PDFNetException;
    static native long PutString(long impl, String key, byte[] value) throws PDFNetException;
    static native long PutText(long impl, String key, String text) throws PDFNetException;
    static native void PutNull(long impl, String key) throws PDFNetException;
    static native long Put(long impl, String key, long obj) throws PDFNetException;
    static native long PutRect(long impl, String key, double x1, double y1, double x2, double y2) throws PDFNetException;
    static native long PutMatrix(long impl, String key, long matrix) throws PDFNetException;
    static native void Erase(long impl, String key) throws PDFNetException;
    static native void Erase(long impl, long iterator) throws PDFNetException;
    static native boolean Rename(long impl, String oldKey, String newKey) throws PDFNetException;
    static native boolean IsArray(long impl) throws PDFNetException;
    static native long GetAt(long impl, int index) throws PDFNetException;
    static native long InsertName(long impl, int index, String name) throws PDFNetException;
    static native long InsertArray(long impl, int index) throws PDFNetException;
    static native long InsertBool(long impl, int index, boolean value) throws PDFNetException;
    static native long InsertDict(long impl, int index) throws PDFNetException;
    static native long InsertNumber(long impl, int index, double value) throws PDFNetException;
    static native long InsertString(long impl, int index, String value) throws PDFNetException;
    static native long InsertString(long impl, int index, byte[] value) throws PDFNetException;
    static native long InsertText(long impl, int index, String text) throws PDFNetException;
    static native long InsertNull(long impl, int index) throws PDFNetException;
    static native long Insert(long impl, int index, long obj) throws PDFNetException;
    static native long InsertRect(long impl, int index, double x1, double y1, double x2, double y2) throws PDFNetException;
    static native long InsertMatrix(long impl, int index, long matrix) throws PDFNetException;
    static native long PushBackName(long impl, String name) throws PDFNetException;
    static native long PushBackArray(long impl) throws PDFNetException;
    static native long PushBackBool(long impl, boolean value) throws PDFNetException;
    static native long PushBackDict(long impl) throws PDFNetException;
    static native long PushBackNumber(long impl, double value) throws PDFNetException;
    static native long PushBackString(long impl, String value) throws PDFNetException;
    static native long PushBackString(long impl, byte[] value) throws PDFNetException;
    static native long PushBackText(long impl, String text) throws PDFNetException;
    static native long PushBackNull(long impl) throws PDFNetException;
    static native long PushBack(long impl, long obj) throws PDFNetException;
    static native long PushBackRect(long impl, double x1, double y1, double x2, double y2) throws PDFNetException;
    static native long PushBackMatrix(long impl, long matrix) throws PDFNetException;
    static native void EraseAt(long impl, int index) throws PDFNetException;
    static native boolean IsStream(long impl) throws PDFNetException;
    static native long GetRawStreamLength(long impl) throws PDFNetException;
    static native long GetRawStream(long impl, boolean decrypt) throws PDFNetException;
    static native long GetDecodedStream(long impl) throws PDFNetException;
    static native void SetStreamData(long impl, byte[] data, long filter) throws PDFNetException;
}
