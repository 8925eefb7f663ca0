/*
 * Stand-in for the PDF library's Date, which can't be had here (the library is a native PDF
 * renderer). It declares the native-handle statics that the library's forwarders
 * (com.soldebex.*Compat) call, as the native methods they stand for; no native engine is loaded
 * here, so these are never bound.
 */
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Date {

    static native long DateCreate() throws PDFNetException;
    static native long DateCreate(long dateObj) throws PDFNetException;
    static native long DateCreate(short year, byte month, byte day, byte hour, byte minute, byte second) throws PDFNetException;
    static native boolean IsValid(long impl) throws PDFNetException;
    static native boolean Equals(long impl, long other) throws PDFNetException;
    static native int HashCode(long impl) throws PDFNetException;
    static native void Attach(long impl, long dateObj) throws PDFNetException;
    static native boolean Update(long impl, long dateObj) throws PDFNetException;
    static native boolean SetCurrentTime(long impl) throws PDFNetException;
    static native short GetYear(long impl) throws PDFNetException;
    static native byte GetMonth(long impl) throws PDFNetException;
    static native byte GetDay(long impl) throws PDFNetException;
    static native byte GetHour(long impl) throws PDFNetException;
    static native byte GetMinute(long impl) throws PDFNetException;
    static native byte GetSecond(long impl) throws PDFNetException;
    static native byte GetUT(long impl) throws PDFNetException;
    static native byte GetUTHour(long impl) throws PDFNetException;
    static native byte GetUTMinutes(long impl) throws PDFNetException;
    static native void SetYear(long impl, short year) throws PDFNetException;
    static native void SetMonth(long impl, byte month) throws PDFNetException;
    static native void SetDay(long impl, byte day) throws PDFNetException;
    static native void SetHour(long impl, byte hour) throws PDFNetException;
    static native void SetMinute(long impl, byte minute) throws PDFNetException;
    static native void SetSecond(long impl, byte second) throws PDFNetException;
    static native void SetUT(long impl, byte ut) throws PDFNetException;
    static native void SetUTHour(long impl, byte hour) throws PDFNetException;
    static native void SetUTMinutes(long impl, byte minutes) throws PDFNetException;
}
