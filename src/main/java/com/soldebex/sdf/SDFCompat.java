/*
 * Exposes seven groups of SDF operations (security handler, document, object set, object, number
 * tree, name tree and dictionary iterator) as static methods on nested classes, and each method
 * passes its arguments to the same-named static method of the like-named class in com.soldebex.sdf
 * and returns that result. Control goes straight from the caller to the target and back. No fields
 * exist anywhere here, so there is no shared state and this layer adds no required call order. The
 * one change on the way is in the three save methods, which cast their Object progress argument to
 * ProgressMonitor before forwarding.
 */
package com.soldebex.sdf;

import com.soldebex.common.PDFNetException;

/**
 * The SDF compatibility API layer.
 *
 * This class provides the same behavior as the original SDF classes
 * by forwarding each call to them.
 */
public class SDFCompat {
    /**
     * SDFCompat holds only static nested classes and no instance members, so a private constructor
     * is enough to stop it from being instantiated.
     */
    private SDFCompat() {
    }

    /**
     * Each method passes its arguments to the same-named static method of
     * com.soldebex.sdf.SecurityHandler and returns its result untouched. No state is kept here, so
     * handle lifetime, null handling and thrown PDFNetExceptions are exactly those of the target.
     */
    public static class SecurityHandler {
        private SecurityHandler () {}

        /**
         * Inside this nested class the simple name SecurityHandler means the nested class itself,
         * so the call must stay fully qualified. Shortened to SecurityHandler.GetPermission, it
         * would call this same method and recurse until StackOverflowError; the same holds for
         * every nested class below.
         */
        public static boolean GetPermission(long impl, int permission) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetPermission(impl, permission); }

        /**
         * The handle returned is a separate long value that nothing here records, so tracking it
         * and later passing it to Destroy is left to the caller.
         */
        public static long Clone(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.Clone(impl); }

        public static int GetKeyLength(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetKeyLength(impl); }

        public static int GetEncryptionAlgorithmID(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetEncryptionAlgorithmID(impl); }

        public static String GetHandlerDocName(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetHandlerDocName(impl); }

        public static boolean IsModified(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsModified(impl); }

        public static void SetModified(long impl, boolean modified) throws PDFNetException { com.soldebex.sdf.SecurityHandler.SetModified(impl, modified); }

        /**
         * These three overloads differ only in arity, so the argument count picks the target. One
         * int reaches the cryptType form, two ints the keyLength, encryptionCode form, and none
         * the default form.
         */
        public static long SecurityHandlerCreate(int cryptType) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.SecurityHandlerCreate(cryptType); }

        /**
         * Both parameters are int and passed positionally, so a call written as (encryptionCode,
         * keyLength) still compiles and forwards the values in the wrong slots.
         */
        public static long SecurityHandlerCreate(int keyLength, int encryptionCode) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.SecurityHandlerCreate(keyLength, encryptionCode); }

        public static long SecurityHandlerCreate() throws PDFNetException { return com.soldebex.sdf.SecurityHandler.SecurityHandlerCreate(); }

        public static void Destroy(long impl) throws PDFNetException { com.soldebex.sdf.SecurityHandler.Destroy(impl); }

        /**
         * The password String is passed as given, and null is not checked here, so any handling of
         * an empty or null password is the target's.
         */
        public static void ChangeUserPassword(long impl, String password) throws PDFNetException { com.soldebex.sdf.SecurityHandler.ChangeUserPassword(impl, password); }

        public static String GetUserPassword(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetUserPassword(impl); }

        public static void ChangeMasterPassword(long impl, String password) throws PDFNetException { com.soldebex.sdf.SecurityHandler.ChangeMasterPassword(impl, password); }

        public static String GetMasterPassword(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetMasterPassword(impl); }

        /**
         * This takes the same int permission code that GetPermission reads, plus the value to set.
         * The code is forwarded without any range check.
         */
        public static void SetPermission(long impl, int permission, boolean value) throws PDFNetException { com.soldebex.sdf.SecurityHandler.SetPermission(impl, permission, value); }

        public static void ChangeRevisionNumber(long impl, int revision) throws PDFNetException { com.soldebex.sdf.SecurityHandler.ChangeRevisionNumber(impl, revision); }

        public static void SetEncryptMetadata(long impl, boolean encryptMetadata) throws PDFNetException { com.soldebex.sdf.SecurityHandler.SetEncryptMetadata(impl, encryptMetadata); }

        public static int GetRevisionNumber(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.GetRevisionNumber(impl); }

        public static boolean IsUserPasswordRequired(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsUserPasswordRequired(impl); }

        public static boolean IsMasterPasswordRequired(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsMasterPasswordRequired(impl); }

        public static boolean IsAES(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsAES(impl); }

        /**
         * A second long argument selects this stream form over the one-argument IsAES. For
         * example, IsAES(h, s) reaches here while IsAES(h) reaches the form above.
         */
        public static boolean IsAES(long impl, long stream) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsAES(impl, stream); }

        public static boolean IsRC4(long impl) throws PDFNetException { return com.soldebex.sdf.SecurityHandler.IsRC4(impl); }
    }

    /**
     * This is a forwarding facade over com.soldebex.sdf.SDFDoc. Documents, objects, filters and
     * streams are all plain long handles, so the compiler cannot catch a handle of the wrong kind
     * passed to a parameter.
     */
    public static class SDFDoc {

        /**
         * Four constructors-by-handle are overloaded on the argument type. A null literal is
         * ambiguous between the String and byte[] forms and will not compile, so it needs a cast
         * such as (String) null. An int literal like 0 widens to long and picks the filter form.
         */
        public static long SDFDocCreate() throws PDFNetException { return com.soldebex.sdf.SDFDoc.SDFDocCreate(); }

        public static long SDFDocCreate(String path) throws PDFNetException { return com.soldebex.sdf.SDFDoc.SDFDocCreate(path); }

        public static long SDFDocCreate(long filter) throws PDFNetException { return com.soldebex.sdf.SDFDoc.SDFDocCreate(filter); }

        public static long SDFDocCreate(byte[] buffer) throws PDFNetException { return com.soldebex.sdf.SDFDoc.SDFDocCreate(buffer); }

        public static long MemStreamCreateMemFilt(long size) throws PDFNetException { return com.soldebex.sdf.SDFDoc.MemStreamCreateMemFilt(size); }

        /**
         * The length is forwarded separately from the array. Nothing here compares it with
         * data.length, so writing part of an array means passing a smaller length, for example 10
         * for the first ten bytes.
         */
        public static void MemStreamWriteData(long memFilter, byte[] data, int length) throws PDFNetException { com.soldebex.sdf.SDFDoc.MemStreamWriteData(memFilter, data, length); }

        public static long MemStreamCreateDoc(long memFilter) throws PDFNetException { return com.soldebex.sdf.SDFDoc.MemStreamCreateDoc(memFilter); }

        public static void Destroy(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.Destroy(impl); }

        public static boolean IsEncrypted(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.IsEncrypted(impl); }

        /**
         * The custom data is forwarded as a plain Object with no cast, unlike the progress
         * argument of the save methods, so no ClassCastException can arise in this wrapper.
         */
        public static boolean InitSecurityHandler(long impl, Object customData) throws PDFNetException { return com.soldebex.sdf.SDFDoc.InitSecurityHandler(impl, customData); }

        public static boolean InitStdSecurityHandler(long impl, String password) throws PDFNetException { return com.soldebex.sdf.SDFDoc.InitStdSecurityHandler(impl, password); }

        public static boolean IsModified(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.IsModified(impl); }

        public static boolean IsFullSaveRequired(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.IsFullSaveRequired(impl); }

        public static void EnableDiskCaching(long impl, boolean enable) throws PDFNetException { com.soldebex.sdf.SDFDoc.EnableDiskCaching(impl, enable); }

        public static long GetTrailer(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetTrailer(impl); }

        /**
         * Object numbers are long here. An int object number widens silently, so GetObj(doc, 5)
         * and GetObj(doc, 5L) reach the same target.
         */
        public static long GetObj(long impl, long objNum) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetObj(impl, objNum); }

        /**
         * The deepCopy flag is passed through as given, and its effect on what is copied is
         * decided by the target.
         */
        public static long ImportObj(long impl, long obj, boolean deepCopy) throws PDFNetException { return com.soldebex.sdf.SDFDoc.ImportObj(impl, obj, deepCopy); }

        /**
         * The array from the caller and the array from the target are passed by reference, and no
         * copy is made in this layer.
         */
        public static long[] ImportObjs(long impl, long[] objs) throws PDFNetException { return com.soldebex.sdf.SDFDoc.ImportObjs(impl, objs); }

        public static long XRefSize(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.XRefSize(impl); }

        public static void ClearMarks(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.ClearMarks(impl); }

        /**
         * This cast runs before the target is called. A null progress passes the cast unchanged,
         * while any object that is not a ProgressMonitor throws ClassCastException here, and the
         * save never starts. ProgressMonitor resolves to the type of this package because
         * SDFCompat declares no nested class of that name.
         */
        public static void Save(long impl, String path, long flags, Object progress, String header) throws PDFNetException { com.soldebex.sdf.SDFDoc.Save(impl, path, flags, (ProgressMonitor)progress, header); }

        /**
         * This overload has four parameters and no path, so arity separates it from the file form
         * above. It returns the target's byte array instead of void, with the same cast applied to
         * progress.
         */
        public static byte[] Save(long impl, long flags, Object progress, String header) throws PDFNetException { return com.soldebex.sdf.SDFDoc.Save(impl, flags, (ProgressMonitor)progress, header); }

        /**
         * This is the third method that casts progress. Its long[] result comes straight from the
         * target and is not interpreted here.
         */
        public static long[] SaveStream(long impl, long flags, Object progress, String header) throws PDFNetException { return com.soldebex.sdf.SDFDoc.SaveStream(impl, flags, (ProgressMonitor)progress, header); }

        /**
         * Unlike the rest of this class, the handle comes last and the buffer first. The length is
         * forwarded apart from buffer.length, with no check between them.
         */
        public static void ReadData(byte[] buffer, int length, long stream) throws PDFNetException { com.soldebex.sdf.SDFDoc.ReadData(buffer, length, stream); }

        public static String GetHeader(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetHeader(impl); }

        public static long GetSecurityHandler(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetSecurityHandler(impl); }

        public static void SetSecurityHandler(long impl, long handler) throws PDFNetException { com.soldebex.sdf.SDFDoc.SetSecurityHandler(impl, handler); }

        public static void RemoveSecurity(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.RemoveSecurity(impl); }

        /**
         * Both object numbers are long and positional. Because the operation is named Swap, order
         * may not matter to the target, but nothing here enforces that.
         */
        public static void Swap(long impl, long objNum1, long objNum2) throws PDFNetException { com.soldebex.sdf.SDFDoc.Swap(impl, objNum1, objNum2); }

        public static long CreateIndirectName(long impl, String name) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectName(impl, name); }

        public static long CreateIndirectArray(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectArray(impl); }

        public static long CreateIndirectBool(long impl, boolean value) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectBool(impl, value); }

        public static long CreateIndirectDict(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectDict(impl); }

        public static long CreateIndirectNull(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectNull(impl); }

        /**
         * The value is a double, so an int widens exactly. A long above 2^53 loses precision on
         * conversion, for example 9007199254740993L becomes 9007199254740992.0 before it is
         * forwarded.
         */
        public static long CreateIndirectNumber(long impl, double value) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectNumber(impl, value); }

        /**
         * String and byte[] overloads sit side by side, so CreateIndirectString(doc, null) is
         * ambiguous and will not compile. It needs (byte[]) null or (String) null to choose a
         * form.
         */
        public static long CreateIndirectString(long impl, byte[] value) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectString(impl, value); }

        public static long CreateIndirectString(long impl, String value) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectString(impl, value); }

        /**
         * The second argument's type picks the stream overload: a long selects this filterReader
         * form, and a byte[] selects the data form below. The trailing filter is a long in both.
         */
        public static long CreateIndirectStream(long impl, long filterReader, long filter) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectStream(impl, filterReader, filter); }

        public static long CreateIndirectStream(long impl, byte[] data, long filter) throws PDFNetException { return com.soldebex.sdf.SDFDoc.CreateIndirectStream(impl, data, filter); }

        public static boolean IsLinearized(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.IsLinearized(impl); }

        public static long GetLinearizationDict(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetLinearizationDict(impl); }

        public static long GetHintStream(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetHintStream(impl); }

        /**
         * Lock and Unlock forward independently and this layer keeps no count. Any pairing, such
         * as Unlock in a finally block after Lock, is up to the caller.
         */
        public static void Lock(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.Lock(impl); }

        public static void Unlock(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.Unlock(impl); }

        /**
         * The timeout is an int of milliseconds, so the largest value that fits is
         * Integer.MAX_VALUE, about 24.8 days. The boolean result is the target's and is returned
         * unchanged.
         */
        public static boolean TryLock(long impl, int milliseconds) throws PDFNetException { return com.soldebex.sdf.SDFDoc.TryLock(impl, milliseconds); }

        public static void LockRead(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.LockRead(impl); }

        public static void UnlockRead(long impl) throws PDFNetException { com.soldebex.sdf.SDFDoc.UnlockRead(impl); }

        /**
         * This mirrors TryLock for the read form, with the same int millisecond range and no state
         * kept here.
         */
        public static boolean TryLockRead(long impl, int milliseconds) throws PDFNetException { return com.soldebex.sdf.SDFDoc.TryLockRead(impl, milliseconds); }

        public static String GetFileName(long impl) throws PDFNetException { return com.soldebex.sdf.SDFDoc.GetFileName(impl); }

        /**
         * The private constructor keeps this static-only facade from being instantiated, as in
         * each nested class.
         */
        private SDFDoc() {}
    }

    /**
     * This forwards to com.soldebex.sdf.ObjSet. Objects created through it are returned as long
     * handles tied to the impl set passed in.
     */
    public static class ObjSet {

        /**
         * The set handle comes from the target untouched, and no record of it is kept for a later
         * Destroy.
         */
        public static long Create() throws PDFNetException { return com.soldebex.sdf.ObjSet.Create(); }

        public static void Destroy(long impl) throws PDFNetException { com.soldebex.sdf.ObjSet.Destroy(impl); }

        public static long CreateName(long impl, String name) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateName(impl, name); }

        public static long CreateArray(long impl) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateArray(impl); }

        public static long CreateBool(long impl, boolean value) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateBool(impl, value); }

        public static long CreateDict(long impl) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateDict(impl); }

        public static long CreateNull(long impl) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateNull(impl); }

        public static long CreateNumber(long impl, double value) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateNumber(impl, value); }

        /**
         * Only a String form exists here, with no byte[] overload, so a null literal resolves
         * without a cast. This differs from SDFDoc.CreateIndirectString.
         */
        public static long CreateString(long impl, String value) throws PDFNetException { return com.soldebex.sdf.ObjSet.CreateString(impl, value); }

        private ObjSet() {}
    }

    /**
     * This forwards to com.soldebex.sdf.Obj. Every accessor takes the object handle first, and type
     * checks such as IsDict or IsArray are not applied before a typed getter or putter is
     * forwarded.
     */
    public static class Obj {

        /**
         * The int type code is returned as the target gives it, and no mapping of codes to kinds
         * happens here.
         */
        public static int GetType(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetType(impl); }

        public static long GetDoc(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetDoc(impl); }

        public static void Write(long impl, long stream) throws PDFNetException { com.soldebex.sdf.Obj.Write(impl, stream); }

        public static boolean IsEqual(long impl, long other) throws PDFNetException { return com.soldebex.sdf.Obj.IsEqual(impl, other); }

        public static boolean IsBool(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsBool(impl); }

        public static boolean GetBool(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetBool(impl); }

        public static void SetBool(long impl, boolean value) throws PDFNetException { com.soldebex.sdf.Obj.SetBool(impl, value); }

        public static boolean IsNumber(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsNumber(impl); }

        public static double GetNumber(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetNumber(impl); }

        public static void SetNumber(long impl, double value) throws PDFNetException { com.soldebex.sdf.Obj.SetNumber(impl, value); }

        public static boolean IsNull(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsNull(impl); }

        public static boolean IsString(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsString(impl); }

        /**
         * Two reads of string content exist: this one returns raw bytes, and GetAsPDFText returns
         * a Java String. The wrapper forwards each without converting between them.
         */
        public static byte[] GetBuffer(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetBuffer(impl); }

        public static String GetAsPDFText(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetAsPDFText(impl); }

        public static void SetString(long impl, byte[] value) throws PDFNetException { com.soldebex.sdf.Obj.SetString(impl, value); }

        /**
         * With the byte[] overload above, SetString(h, null) is ambiguous and will not compile
         * unless the null is cast to String or byte[].
         */
        public static void SetString(long impl, String value) throws PDFNetException { com.soldebex.sdf.Obj.SetString(impl, value); }

        public static boolean IsName(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsName(impl); }

        public static String GetName(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetName(impl); }

        public static void SetName(long impl, String name) throws PDFNetException { com.soldebex.sdf.Obj.SetName(impl, name); }

        public static boolean IsIndirect(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsIndirect(impl); }

        public static long GetObjNum(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetObjNum(impl); }

        /**
         * The generation number comes back as a short. Widening to int keeps the sign, so a short
         * of -1 becomes int -1, not 65535.
         */
        public static short GetGenNum(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetGenNum(impl); }

        public static long GetOffset(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetOffset(impl); }

        public static boolean IsFree(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsFree(impl); }

        public static void SetMark(long impl, boolean mark) throws PDFNetException { com.soldebex.sdf.Obj.SetMark(impl, mark); }

        public static boolean IsMarked(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsMarked(impl); }

        public static boolean IsLoaded(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsLoaded(impl); }

        public static boolean IsContainer(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsContainer(impl); }

        /**
         * Size returns long while GetAt, the Insert methods and EraseAt take int indexes, so
         * callers must narrow. A cast such as (int) 2147483648L wraps to -2147483648.
         */
        public static long Size(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.Size(impl); }

        public static long GetDictIterator(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetDictIterator(impl); }

        public static boolean IsDict(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsDict(impl); }

        /**
         * Find, FindObj and Get share one signature and return a handle. Any difference between
         * them, such as on a missing key, is decided by the target.
         */
        public static long Find(long impl, String key) throws PDFNetException { return com.soldebex.sdf.Obj.Find(impl, key); }

        public static long FindObj(long impl, String key) throws PDFNetException { return com.soldebex.sdf.Obj.FindObj(impl, key); }

        public static long Get(long impl, String key) throws PDFNetException { return com.soldebex.sdf.Obj.Get(impl, key); }

        public static long PutName(long impl, String key, String name) throws PDFNetException { return com.soldebex.sdf.Obj.PutName(impl, key, name); }

        public static long PutArray(long impl, String key) throws PDFNetException { return com.soldebex.sdf.Obj.PutArray(impl, key); }

        public static long PutBool(long impl, String key, boolean value) throws PDFNetException { return com.soldebex.sdf.Obj.PutBool(impl, key, value); }

        public static long PutDict(long impl, String key) throws PDFNetException { return com.soldebex.sdf.Obj.PutDict(impl, key); }

        public static long PutNumber(long impl, String key, double value) throws PDFNetException { return com.soldebex.sdf.Obj.PutNumber(impl, key, value); }

        public static long PutString(long impl, String key, String value) throws PDFNetException { return com.soldebex.sdf.Obj.PutString(impl, key, value); }

        public static long PutString(long impl, String key, byte[] value) throws PDFNetException { return com.soldebex.sdf.Obj.PutString(impl, key, value); }

        public static long PutText(long impl, String key, String text) throws PDFNetException { return com.soldebex.sdf.Obj.PutText(impl, key, text); }

        /**
         * PutNull returns void while every other Put method returns the long handle the target
         * gives back.
         */
        public static void PutNull(long impl, String key) throws PDFNetException { com.soldebex.sdf.Obj.PutNull(impl, key); }

        public static long Put(long impl, String key, long obj) throws PDFNetException { return com.soldebex.sdf.Obj.Put(impl, key, obj); }

        /**
         * The four coordinates are positional doubles, so (x1, x2, y1, y2) in the wrong order
         * still compiles and is forwarded as written.
         */
        public static long PutRect(long impl, String key, double x1, double y1, double x2, double y2) throws PDFNetException { return com.soldebex.sdf.Obj.PutRect(impl, key, x1, y1, x2, y2); }

        public static long PutMatrix(long impl, String key, long matrix) throws PDFNetException { return com.soldebex.sdf.Obj.PutMatrix(impl, key, matrix); }

        /**
         * The key is the only reference-typed second parameter across the two Erase overloads, so
         * a null literal picks this String form over the iterator form.
         */
        public static void Erase(long impl, String key) throws PDFNetException { com.soldebex.sdf.Obj.Erase(impl, key); }

        public static void Erase(long impl, long iterator) throws PDFNetException { com.soldebex.sdf.Obj.Erase(impl, iterator); }

        /**
         * Rename forwards both keys in order and returns the target's boolean as is.
         */
        public static boolean Rename(long impl, String oldKey, String newKey) throws PDFNetException { return com.soldebex.sdf.Obj.Rename(impl, oldKey, newKey); }

        public static boolean IsArray(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsArray(impl); }

        /**
         * The index is an int. A long position taken from Size must be narrowed first, and this
         * layer applies no bounds check.
         */
        public static long GetAt(long impl, int index) throws PDFNetException { return com.soldebex.sdf.Obj.GetAt(impl, index); }

        public static long InsertName(long impl, int index, String name) throws PDFNetException { return com.soldebex.sdf.Obj.InsertName(impl, index, name); }

        public static long InsertArray(long impl, int index) throws PDFNetException { return com.soldebex.sdf.Obj.InsertArray(impl, index); }

        public static long InsertBool(long impl, int index, boolean value) throws PDFNetException { return com.soldebex.sdf.Obj.InsertBool(impl, index, value); }

        public static long InsertDict(long impl, int index) throws PDFNetException { return com.soldebex.sdf.Obj.InsertDict(impl, index); }

        public static long InsertNumber(long impl, int index, double value) throws PDFNetException { return com.soldebex.sdf.Obj.InsertNumber(impl, index, value); }

        public static long InsertString(long impl, int index, String value) throws PDFNetException { return com.soldebex.sdf.Obj.InsertString(impl, index, value); }

        /**
         * As with SetString, the String and byte[] overloads make a null value argument ambiguous,
         * so it needs a cast.
         */
        public static long InsertString(long impl, int index, byte[] value) throws PDFNetException { return com.soldebex.sdf.Obj.InsertString(impl, index, value); }

        public static long InsertText(long impl, int index, String text) throws PDFNetException { return com.soldebex.sdf.Obj.InsertText(impl, index, text); }

        /**
         * InsertNull returns a long handle, unlike PutNull, which returns void.
         */
        public static long InsertNull(long impl, int index) throws PDFNetException { return com.soldebex.sdf.Obj.InsertNull(impl, index); }

        public static long Insert(long impl, int index, long obj) throws PDFNetException { return com.soldebex.sdf.Obj.Insert(impl, index, obj); }

        public static long InsertRect(long impl, int index, double x1, double y1, double x2, double y2) throws PDFNetException { return com.soldebex.sdf.Obj.InsertRect(impl, index, x1, y1, x2, y2); }

        public static long InsertMatrix(long impl, int index, long matrix) throws PDFNetException { return com.soldebex.sdf.Obj.InsertMatrix(impl, index, matrix); }

        public static long PushBackName(long impl, String name) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackName(impl, name); }

        public static long PushBackArray(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackArray(impl); }

        public static long PushBackBool(long impl, boolean value) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackBool(impl, value); }

        public static long PushBackDict(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackDict(impl); }

        public static long PushBackNumber(long impl, double value) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackNumber(impl, value); }

        public static long PushBackString(long impl, String value) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackString(impl, value); }

        public static long PushBackString(long impl, byte[] value) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackString(impl, value); }

        public static long PushBackText(long impl, String text) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackText(impl, text); }

        public static long PushBackNull(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackNull(impl); }

        /**
         * PushBack takes an object handle as a long, so any long, including a number meant as a
         * value, compiles here.
         */
        public static long PushBack(long impl, long obj) throws PDFNetException { return com.soldebex.sdf.Obj.PushBack(impl, obj); }

        public static long PushBackRect(long impl, double x1, double y1, double x2, double y2) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackRect(impl, x1, y1, x2, y2); }

        public static long PushBackMatrix(long impl, long matrix) throws PDFNetException { return com.soldebex.sdf.Obj.PushBackMatrix(impl, matrix); }

        /**
         * Like GetAt, EraseAt takes an int index and forwards it with no range check.
         */
        public static void EraseAt(long impl, int index) throws PDFNetException { com.soldebex.sdf.Obj.EraseAt(impl, index); }

        public static boolean IsStream(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.IsStream(impl); }

        public static long GetRawStreamLength(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetRawStreamLength(impl); }

        /**
         * The decrypt flag passes through unchanged, and the returned long is whatever handle the
         * target returns.
         */
        public static long GetRawStream(long impl, boolean decrypt) throws PDFNetException { return com.soldebex.sdf.Obj.GetRawStream(impl, decrypt); }

        public static long GetDecodedStream(long impl) throws PDFNetException { return com.soldebex.sdf.Obj.GetDecodedStream(impl); }

        /**
         * The data array and filter handle are forwarded together. A filter of 0 is passed as
         * given, since no value is treated specially here.
         */
        public static void SetStreamData(long impl, byte[] data, long filter) throws PDFNetException { com.soldebex.sdf.Obj.SetStreamData(impl, data, filter); }

        private Obj() {}
    }

    /**
     * This forwards to com.soldebex.sdf.NumberTree. Keys are long numbers and values are object
     * handles, which are also long, so a swapped key and value still compiles.
     */
    public static class NumberTree {
        public static long NumberTreeCreate(long root) throws PDFNetException { return com.soldebex.sdf.NumberTree.NumberTreeCreate(root); }

        public static boolean IsValid(long impl) throws PDFNetException { return com.soldebex.sdf.NumberTree.IsValid(impl); }

        /**
         * Arity separates the two GetIterator overloads: one with a key reaches here, and one
         * without reaches the form below. An int key widens to long.
         */
        public static long GetIterator(long impl, long key) throws PDFNetException { return com.soldebex.sdf.NumberTree.GetIterator(impl, key); }

        public static long GetValue(long impl, long key) throws PDFNetException { return com.soldebex.sdf.NumberTree.GetValue(impl, key); }

        public static long GetIterator(long impl) throws PDFNetException { return com.soldebex.sdf.NumberTree.GetIterator(impl); }

        public static void Put(long impl, long key, long value) throws PDFNetException { com.soldebex.sdf.NumberTree.Put(impl, key, value); }

        public static void Erase(long impl, long key) throws PDFNetException { com.soldebex.sdf.NumberTree.Erase(impl, key); }

        /**
         * This cannot be a second Erase overload because Erase(long, long) already takes a long
         * key, and an iterator form would have the identical signature, so the language forces a
         * distinct name.
         */
        public static void EraseIt(long impl, long iterator) throws PDFNetException { com.soldebex.sdf.NumberTree.EraseIt(impl, iterator); }

        private NumberTree() {}
    }

    /**
     * This forwards to com.soldebex.sdf.NameTree. Keys are byte arrays, which leaves Erase free to
     * be overloaded with a long iterator.
     */
    public static class NameTree {

        /**
         * Create and Find take a document handle and a String name, while the other NameTree
         * methods take a tree handle and byte[] keys.
         */
        public static long Create(long doc, String name) throws PDFNetException { return com.soldebex.sdf.NameTree.Create(doc, name); }

        public static long Find(long doc, String name) throws PDFNetException { return com.soldebex.sdf.NameTree.Find(doc, name); }

        public static boolean IsValid(long impl) throws PDFNetException { return com.soldebex.sdf.NameTree.IsValid(impl); }

        public static long GetIterator(long impl, byte[] key) throws PDFNetException { return com.soldebex.sdf.NameTree.GetIterator(impl, key); }

        public static long GetValue(long impl, byte[] key) throws PDFNetException { return com.soldebex.sdf.NameTree.GetValue(impl, key); }

        public static long GetIterator(long impl) throws PDFNetException { return com.soldebex.sdf.NameTree.GetIterator(impl); }

        /**
         * The key array reference is forwarded as given, with no copy made here.
         */
        public static void Put(long impl, byte[] key, long value) throws PDFNetException { com.soldebex.sdf.NameTree.Put(impl, key, value); }

        public static void Erase(long impl, byte[] key) throws PDFNetException { com.soldebex.sdf.NameTree.Erase(impl, key); }

        /**
         * A null literal as the second argument resolves to the byte[] Erase above, because this
         * form takes a primitive long.
         */
        public static void Erase(long impl, long iterator) throws PDFNetException { com.soldebex.sdf.NameTree.Erase(impl, iterator); }

        private NameTree() {}
    }

    /**
     * This forwards to com.soldebex.sdf.DictIterator. Key and Value return object handles, and no
     * end-of-iteration check is added before forwarding.
     */
    public static class DictIterator {

        public static void Destroy(long impl) throws PDFNetException { com.soldebex.sdf.DictIterator.Destroy(impl); }

        /**
         * Next returns void, so its progress can only be observed through HasNext, Key and Value
         * on the same handle.
         */
        public static void Next(long impl) throws PDFNetException { com.soldebex.sdf.DictIterator.Next(impl); }

        public static long Key(long impl) throws PDFNetException { return com.soldebex.sdf.DictIterator.Key(impl); }

        public static long Value(long impl) throws PDFNetException { return com.soldebex.sdf.DictIterator.Value(impl); }

        /**
         * The boolean comes straight from the target, and this wrapper adds no extra
         * end-of-iteration guard.
         */
        public static boolean HasNext(long impl) throws PDFNetException { return com.soldebex.sdf.DictIterator.HasNext(impl); }

        /**
         * As in the other nested classes, the private constructor prevents instances of a class
         * that has only static forwarders.
         */
        private DictIterator() {}
    }
}
