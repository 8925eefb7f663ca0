/*
 * Gathers static entry points over the handle-based statics of the com.soldebex.pdf classes, with
 * one nested group per class, so callers can reach all of them through one type. Most PDF objects
 * travel as long handles; arrays, strings, primitives and a few object types travel alongside
 * them. Apart from AcquireHighlightsImpl, every method hands its arguments, in the same order, to
 * the same-named static of the same-named package class and returns that result. The groups hold
 * no state and require no call order of their own. Any create/destroy or begin/end pairing is left
 * to the target classes.
 */
package com.soldebex.pdf;

/**
 * Static forwarders to the native-handle methods of the com.soldebex.pdf classes.
 */
public class PDFCompat
{
    /**
     * No instances; this class only holds nested groups of static forwarders, one per
     * com.soldebex.pdf class.
     */
    private PDFCompat() {
    }

    /**
     * Each method passes its arguments unchanged to the same-named static in
     * com.soldebex.pdf.TextSearch and returns its result. Exceptions propagate as thrown.
     */
    public static class TextSearch {
        /**
         * The constructor is private, so code outside PDFCompat cannot create a TextSearch group.
         * Java still lets code inside PDFCompat's own body reach it, because private members of
         * nested classes are visible across the whole top-level class. The same holds for every
         * nested group below.
         */
        private TextSearch() {
        }

        /**
         * The target is fully qualified because, inside PDFCompat, the simple name TextSearch
         * resolves to this nested group rather than the package class. An unqualified
         * TextSearch.TextSearchCreate() here would call this same method again and end in a
         * StackOverflowError. The same reasoning applies to every forwarder in the file.
         */
        public static long TextSearchCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.TextSearchCreate();
        }

        /**
         * Nothing here inspects impl before passing it on. A zero or reused value reaches the
         * target exactly as given, and any PDFNetException it raises reaches the caller untouched.
         */
        public static void Delete(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextSearch.Delete(impl);
        }

        /**
         * The six values go across in declared order: search handle, document handle, pattern,
         * mode, startPage, endPage. Both page bounds are plain ints, so passing them in reverse
         * order compiles without complaint. Only the target can notice the mistake.
         */
        public static boolean Begin(long impl, long doc, String pattern, int mode, int startPage, int endPage) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.Begin(impl, doc, pattern, mode, startPage, endPage);
        }

        /**
         * This is the only method in the group that returns an object type rather than a
         * primitive. The TextSearchResult reference is returned as received, with no null check or
         * copy at this layer.
         */
        public static com.soldebex.pdf.TextSearchResult Run(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.Run(impl);
        }

        /**
         * The boolean is the target's own answer, returned without interpretation. A false result
         * is not turned into an exception here.
         */
        public static boolean SetPattern(long impl, String pattern) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.SetPattern(impl, pattern);
        }

        /**
         * This pairs with SetMode below. The mode is a bare int in both directions, and this layer
         * neither caches nor validates it, so each call goes to the target.
         */
        public static int GetMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.GetMode(impl);
        }

        /**
         * Any int, including negative values, is passed through as given. Range checking, if any,
         * belongs to the target.
         */
        public static void SetMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextSearch.SetMode(impl, mode);
        }

        /**
         * The int page number comes straight from the target. No offset or base conversion is
         * applied here.
         */
        public static int GetCurrentPage(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextSearch.GetCurrentPage(impl);
        }

        /**
         * The flag is forwarded as is. This group has no matching getter for it.
         */
        public static void SetRightToLeftLanguage(long impl, boolean rightToLeft) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextSearch.SetRightToLeftLanguage(impl, rightToLeft);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.TextExtractor and merges four handle kinds into one group.
     * Methods prefixed Line take a line handle, Word a word handle, Style a style handle, and the
     * unprefixed ones the extractor handle. Every one of these is a long, so the compiler cannot
     * catch a word handle passed where a line or style handle is expected. The prefix and the
     * parameter name are the only guide.
     */
    public static class TextExtractor {
        /**
         * The constructor is private, so this group exists only for its static forwarders.
         */
        private TextExtractor() {
        }

        /**
         * The first argument is a line handle, not the extractor handle passed to Begin or
         * GetNumLines. This group does not check which kind of handle it receives.
         */
        public static int LineGetNumWords(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetNumWords(line);
        }

        /**
         * The boolean result is passed back without interpretation.
         */
        public static boolean LineIsSimpleLine(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineIsSimpleLine(line);
        }

        /**
         * The bounding box comes back as a long handle rather than as coordinate values. By
         * contrast, LineGetQuad just below returns a double[] the caller can read directly.
         */
        public static long LineGetBBox(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetBBox(line);
        }

        /**
         * The array reference is returned as the target gives it. This layer makes no copy and
         * does not check its length.
         */
        public static double[] LineGetQuad(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetQuad(line);
        }

        /**
         * There are two ways to reach words from a line. One starts with this first-word handle
         * and steps through WordGetNextWord. The other is LineGetWord with an index. Both hand
         * back word handles for the Word methods.
         */
        public static long LineGetFirstWord(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetFirstWord(line);
        }

        /**
         * The int index is forwarded with no range check against LineGetNumWords. Any bounds
         * handling happens in the target.
         */
        public static long LineGetWord(long line, int index) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetWord(line, index);
        }

        /**
         * Takes a line handle and yields another line handle. Together with GetFirstLine on the
         * extractor, this allows a walk from line to line without knowing GetNumLines in advance.
         */
        public static long LineGetNextLine(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetNextLine(line);
        }

        /**
         * The position number comes back as the target reports it. No base conversion is done
         * here.
         */
        public static int LineGetCurrentNum(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetCurrentNum(line);
        }

        /**
         * Returns a style handle for the Style methods further down this group. It is distinct
         * from the per-character styles that WordGetCharStyle returns.
         */
        public static long LineGetStyle(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetStyle(line);
        }

        /**
         * Both this and LineGetFlowID return raw ints, and this layer does not interpret them.
         */
        public static int LineGetParagraphID(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetParagraphID(line);
        }

        /**
         * The flow id is passed back unchanged. Since its type matches LineGetParagraphID,
         * confusing the two compiles without error.
         */
        public static int LineGetFlowID(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineGetFlowID(line);
        }

        /**
         * The boolean comes straight from the target. It relates to the dehyphen flag of GetAsText
         * only through the target's behavior.
         */
        public static boolean LineEndsWithHyphen(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineEndsWithHyphen(line);
        }

        /**
         * Equality is decided by the target from the two line handles. This method does not
         * compare the two long values itself.
         */
        public static boolean LineEquals(long line, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineEquals(line, other);
        }

        /**
         * The validity test happens in the target. A caller walking lines with LineGetNextLine can
         * use it on each handle returned.
         */
        public static boolean LineIsValid(long line) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.LineIsValid(line);
        }

        /**
         * This frees a line handle, which is separate from Destroy for the extractor and from
         * StyleDestroy and WordDestroy. Each kind of handle has its own release call in this
         * group.
         */
        public static void LineDestroy(long line) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextExtractor.LineDestroy(line);
        }

        /**
         * Takes no arguments. The returned long is the extractor handle that the unprefixed
         * methods of this group expect as impl.
         */
        public static long TextExtractorCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.TextExtractorCreate();
        }

        /**
         * This group names its release call Destroy, while TextSearch uses Delete. Both simply
         * forward, and the names follow the target classes.
         */
        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextExtractor.Destroy(impl);
        }

        /**
         * The forwarded order is extractor handle, page handle, clip-rectangle handle, then int
         * flags. The page and clip handles are both longs, so swapping them still compiles.
         */
        public static void Begin(long impl, long page, long clipRect, int flags) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextExtractor.Begin(impl, page, clipRect, flags);
        }

        /**
         * The count is returned as the target computes it. This layer keeps no count of its own.
         */
        public static int GetWordCount(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetWordCount(impl);
        }

        /**
         * The boolean is forwarded unchanged and the resulting String is returned without trimming
         * or copying.
         */
        public static String GetAsText(long impl, boolean dehyphen) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetAsText(impl, dehyphen);
        }

        /**
         * The int flags here are a separate argument from the flags given to Begin. Nothing in
         * this layer relates the two.
         */
        public static String GetAsXML(long impl, int flags) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetAsXML(impl, flags);
        }

        /**
         * The line count comes from the target, with no caching here. Two calls on the same handle
         * each reach the target.
         */
        public static int GetNumLines(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetNumLines(impl);
        }

        /**
         * This gives the starting line handle for the Line methods. From there, LineGetNextLine
         * advances one line at a time.
         */
        public static long GetFirstLine(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetFirstLine(impl);
        }

        /**
         * Takes the extractor handle and an annotation handle, both longs, in that order. The
         * returned String is passed back untouched.
         */
        public static String GetTextUnderAnnot(long impl, long annot) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.GetTextUnderAnnot(impl, annot);
        }

        /**
         * Takes a style handle and returns the font as a long handle. StyleGetFontName returns the
         * name as a String instead.
         */
        public static long StyleGetFont(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleGetFont(style);
        }

        /**
         * The font name String is returned as the target provides it.
         */
        public static String StyleGetFontName(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleGetFontName(style);
        }

        /**
         * The size is returned as a double with no rounding here.
         */
        public static double StyleGetFontSize(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleGetFontSize(style);
        }

        /**
         * The weight comes back as a raw int from the target.
         */
        public static int StyleGetWeight(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleGetWeight(style);
        }

        /**
         * Like StyleIsSerif below, this is a boolean taken straight from the target.
         */
        public static boolean StyleIsItalic(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleIsItalic(style);
        }

        /**
         * The boolean is passed back without interpretation.
         */
        public static boolean StyleIsSerif(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleIsSerif(style);
        }

        /**
         * The colour comes back as an int[] reference, not copied here. Any change the caller
         * makes to it affects only that array.
         */
        public static int[] StyleGetColor(long style) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleGetColor(style);
        }

        /**
         * Takes two style handles. Equality is decided by the target, not by comparing the two
         * longs.
         */
        public static boolean StyleEquals(long style, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.StyleEquals(style, other);
        }

        /**
         * This releases a style handle, whether it came from LineGetStyle, WordGetStyle or
         * WordGetCharStyle. This layer does not track which of those produced it.
         */
        public static void StyleDestroy(long style) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextExtractor.StyleDestroy(style);
        }

        /**
         * The glyph count is a useful bound for the index given to WordGetGlyphQuad and
         * WordGetCharStyle. This layer does not enforce that bound itself.
         */
        public static int WordGetNumGlyphs(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetNumGlyphs(word);
        }

        /**
         * The word's box comes back as a long handle, just as LineGetBBox does for a line.
         */
        public static long WordGetBBox(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetBBox(word);
        }

        /**
         * The double[] reference is passed back as received, with no copy.
         */
        public static double[] WordGetQuad(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetQuad(word);
        }

        /**
         * The int index is forwarded with no check against WordGetNumGlyphs. Out-of-range handling
         * is left to the target.
         */
        public static double[] WordGetGlyphQuad(long word, int index) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetGlyphQuad(word, index);
        }

        /**
         * The int index selects a character within the word. The result is a style handle, usable
         * with the Style methods and releasable with StyleDestroy.
         */
        public static long WordGetCharStyle(long word, int index) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetCharStyle(word, index);
        }

        /**
         * Returns the word-level style handle, as opposed to the per-character one from
         * WordGetCharStyle.
         */
        public static long WordGetStyle(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetStyle(word);
        }

        /**
         * The length is reported by the target. This layer does not compare it with the length of
         * WordGetString's result.
         */
        public static int WordGetStringLen(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetStringLen(word);
        }

        /**
         * The String is returned untouched.
         */
        public static String WordGetString(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetString(word);
        }

        /**
         * Continues the walk that LineGetFirstWord starts, one word handle at a time.
         */
        public static long WordGetNextWord(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetNextWord(word);
        }

        /**
         * The position number comes back exactly as the target reports it.
         */
        public static int WordGetCurrentNum(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordGetCurrentNum(word);
        }

        /**
         * Takes two word handles, and the target decides whether they are equal.
         */
        public static boolean WordEquals(long word, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordEquals(word, other);
        }

        /**
         * The validity check runs in the target. It is useful on each handle produced by
         * WordGetNextWord.
         */
        public static boolean WordIsValid(long word) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.TextExtractor.WordIsValid(word);
        }

        /**
         * Releases a word handle, separately from LineDestroy and StyleDestroy.
         */
        public static void WordDestroy(long word) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.TextExtractor.WordDestroy(word);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Stamper. DeleteStamps and HasStamps take a document, not a
     * stamper handle.
     */
    public static class Stamper {
        /**
         * The private constructor means the Stamper group is only a namespace for static
         * forwarders.
         */
        private Stamper() {
        }

        /**
         * The int sizeType and the two doubles form the same triple that SetSize takes later.
         * Width and height are both doubles, so passing them in reverse order compiles without
         * warning.
         */
        public static long StamperCreate(int sizeType, double width, double height) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Stamper.StamperCreate(sizeType, width, height);
        }

        /**
         * The stamper handle is passed on without any check at this layer.
         */
        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.Destroy(impl);
        }

        /**
         * Four handles go across in order: stamper, document, image, page set. All are longs, so
         * any two can be swapped without a compile error.
         */
        public static void StampImage(long impl, long doc, long image, long pageSet) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.StampImage(impl, doc, image, pageSet);
        }

        /**
         * This has the same shape as StampImage, but the third handle is the page to stamp.
         */
        public static void StampPage(long impl, long doc, long page, long pageSet) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.StampPage(impl, doc, page, pageSet);
        }

        /**
         * Here the stamp content is a String, while the handles around it stay longs.
         */
        public static void StampText(long impl, long doc, String text, long pageSet) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.StampText(impl, doc, text, pageSet);
        }

        /**
         * The font handle is forwarded unchanged.
         */
        public static void SetFont(long impl, long font) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetFont(impl, font);
        }

        /**
         * The colour travels as a long handle here, not as separate component values.
         */
        public static void SetFontColor(long impl, long color) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetFontColor(impl, color);
        }

        /**
         * The opacity double is passed through with no clamping here.
         */
        public static void SetOpacity(long impl, double opacity) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetOpacity(impl, opacity);
        }

        /**
         * The rotation double reaches the target as given. No unit conversion is applied here.
         */
        public static void SetRotation(long impl, double rotation) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetRotation(impl, rotation);
        }

        /**
         * This boolean and those of SetAsAnnotation, ShowsOnScreen and ShowsOnPrint are each
         * forwarded independently. This layer does not check how they combine.
         */
        public static void SetAsBackground(long impl, boolean background) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetAsBackground(impl, background);
        }

        /**
         * The flag is forwarded unchanged.
         */
        public static void SetAsAnnotation(long impl, boolean annotation) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetAsAnnotation(impl, annotation);
        }

        /**
         * Despite its name, this is a setter: it takes a boolean and returns nothing.
         */
        public static void ShowsOnScreen(long impl, boolean onScreen) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.ShowsOnScreen(impl, onScreen);
        }

        /**
         * Like ShowsOnScreen, this sets the flag and returns void.
         */
        public static void ShowsOnPrint(long impl, boolean onPrint) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.ShowsOnPrint(impl, onPrint);
        }

        /**
         * This overload has three parameters and calls the target's three-parameter overload. It
         * does not supply a default for percentage itself.
         */
        public static void SetPosition(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetPosition(impl, x, y);
        }

        /**
         * The extra boolean selects this four-parameter overload. For example, SetPosition(h, 10,
         * 20) goes to the overload above, and SetPosition(h, 10, 20, true) comes here. The int
         * literals widen to double in both cases.
         */
        public static void SetPosition(long impl, double x, double y, boolean percentage) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetPosition(impl, x, y, percentage);
        }

        /**
         * Horizontal comes before vertical. Both are ints, so reversing them compiles and only the
         * target can notice.
         */
        public static void SetAlignment(long impl, int horizontal, int vertical) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetAlignment(impl, horizontal, vertical);
        }

        /**
         * A single int alignment, separate from the pair that SetAlignment takes.
         */
        public static void SetTextAlignment(long impl, int alignment) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetTextAlignment(impl, alignment);
        }

        /**
         * This takes the same sizeType, width and height triple as StamperCreate, but applies it
         * to an existing stamper handle.
         */
        public static void SetSize(long impl, int sizeType, double width, double height) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.SetSize(impl, sizeType, width, height);
        }

        /**
         * The document handle comes first, then the page set. Both are longs, so the order matters
         * and is not checked here.
         */
        public static void DeleteStamps(long doc, long pageSet) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Stamper.DeleteStamps(doc, pageSet);
        }

        /**
         * The boolean answer comes from the target for the given document and page set.
         */
        public static boolean HasStamps(long doc, long pageSet) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Stamper.HasStamps(doc, pageSet);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Shading. GetTypeStatic takes a shading object handle, while
     * every other method here takes a shading handle. Both GetTypeStatic and GetType have the
     * signature (long) returning int, so Java needs two distinct names for them.
     */
    public static class Shading {
        /**
         * The private constructor keeps this group from being instantiated outside PDFCompat.
         */
        private Shading() {
        }

        /**
         * This works from a shading object handle and needs no shading handle. Its result is the
         * same kind of int type code that GetType returns.
         */
        public static int GetTypeStatic(long shadingObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetTypeStatic(shadingObj);
        }

        /**
         * This returns the type for an existing shading handle. Compare GetTypeStatic above.
         */
        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetType(impl);
        }

        /**
         * The base colour space comes back as a long handle.
         */
        public static long GetBaseColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetBaseColorSpace(impl);
        }

        /**
         * This pairs with GetBBox below, but this layer does not make GetBBox depend on it.
         */
        public static boolean HasBBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.HasBBox(impl);
        }

        /**
         * The box is returned as a long handle, without any HasBBox check here.
         */
        public static long GetBBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetBBox(impl);
        }

        /**
         * Like HasBBox, this is a separate query. GetBackground is forwarded whether or not it is
         * called first.
         */
        public static boolean HasBackground(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.HasBackground(impl);
        }

        /**
         * The background comes back as a long handle. Its meaning when HasBackground is false is
         * up to the target.
         */
        public static long GetBackground(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetBackground(impl);
        }

        /**
         * The boolean is returned unchanged.
         */
        public static boolean GetAntialias(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetAntialias(impl);
        }

        /**
         * This and GetParamEnd return the two bounds as doubles, passed back without adjustment.
         */
        public static double GetParamStart(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetParamStart(impl);
        }

        /**
         * The end bound is a double, returned untouched.
         */
        public static double GetParamEnd(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetParamEnd(impl);
        }

        /**
         * This and IsExtendEnd are separate boolean queries for the two ends.
         */
        public static boolean IsExtendStart(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.IsExtendStart(impl);
        }

        /**
         * The boolean is returned unchanged.
         */
        public static boolean IsExtendEnd(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.IsExtendEnd(impl);
        }

        /**
         * With one double parameter this is a different overload from the two-double GetColor
         * below. For example, GetColor(h, 0.5) comes here, and GetColor(h, 0.5, 0.25) goes to the
         * other one.
         */
        public static long GetColor(long impl, double t) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetColor(impl, t);
        }

        /**
         * The double[] reference comes back as the target gives it. GetCoordsRadial is the
         * separately named variant.
         */
        public static double[] GetCoords(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetCoords(impl);
        }

        /**
         * This has the same signature as GetCoords, so it needs its own name. Its array is
         * likewise returned without copying.
         */
        public static double[] GetCoordsRadial(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetCoordsRadial(impl);
        }

        /**
         * The domain comes back as a double[]. This layer does not check its length.
         */
        public static double[] GetDomain(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetDomain(impl);
        }

        /**
         * The matrix is a long handle, not an array of numbers.
         */
        public static long GetMatrix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetMatrix(impl);
        }

        /**
         * Two doubles select this overload. Both are passed on in x, y order.
         */
        public static long GetColor(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Shading.GetColor(impl, x, y);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Redactor.
     */
    public static class Redactor {
        /**
         * The private constructor leaves only the static forwarders usable.
         */
        private Redactor() {
        }

        /**
         * The page number is an int, while area is a long handle. The boolean negative and the
         * String text follow in that order.
         */
        public static long RedactionCreate(int pageNumber, long area, boolean negative, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Redactor.RedactionCreate(pageNumber, area, negative, text);
        }

        /**
         * This releases a redaction handle from RedactionCreate. Redact takes such handles in its
         * long[] argument.
         */
        public static void RedactionDestroy(long redaction) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Redactor.RedactionDestroy(redaction);
        }

        /**
         * All seventeen values are forwarded in declared order. Several neighbours share a type
         * and can be transposed without a compile error: the two overlay colour handles,
         * minFontSize and maxFontSize, and the two int text alignments. Many of the booleans are
         * also interchangeable by type. The redactions array is passed by reference, with no copy
         * at this layer.
         */
        public static void Redact(long doc, long[] redactions, boolean redactionOverlay, long positiveOverlayColor, long negativeOverlayColor, boolean border, boolean useOverlayText, long font, double minFontSize, double maxFontSize, long textColor, int horizTextAlignment, int vertTextAlignment, boolean showRedactedContentRegions, long redactedContentColor, boolean shrinkTextToFit, boolean redactIntersectingText) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Redactor.Redact(doc, redactions, redactionOverlay, positiveOverlayColor, negativeOverlayColor, border, useOverlayText, font, minFontSize, maxFontSize, textColor, horizTextAlignment, vertTextAlignment, showRedactedContentRegions, redactedContentColor, shrinkTextToFit, redactIntersectingText);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Rect. A rect handle can be made from four coordinates or from
     * an object handle, and it is then read or changed through x1, y1, x2 and y2. Equals and
     * HashCode are ordinary statics taking handles. They do not override the java.lang.Object
     * methods of the same names.
     */
    public static class Rect {
        /**
         * The private constructor stops instantiation outside PDFCompat.
         */
        private Rect() {
        }

        /**
         * A single long selects this overload. An int argument would also widen to long and land
         * here.
         */
        public static long RectCreate(long rectObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.RectCreate(rectObj);
        }

        /**
         * Four coordinates select this overload. For example, RectCreate(0, 0, 10, 10) widens its
         * int literals to double and comes here rather than to the one-long version.
         */
        public static long RectCreate(double x1, double y1, double x2, double y2) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.RectCreate(x1, y1, x2, y2);
        }

        /**
         * Takes two rect handles. The target decides equality; this method does not compare the
         * two longs.
         */
        public static boolean Equals(long impl, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Equals(impl, other);
        }

        /**
         * This is a static method taking a handle, not an override of Object.hashCode. A
         * collection holding PDFCompat.Rect would not call it.
         */
        public static int HashCode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.HashCode(impl);
        }

        /**
         * The rect handle comes first, then the object handle to attach. Both are longs, so their
         * order is not checked.
         */
        public static void Attach(long impl, long rectObj) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Attach(impl, rectObj);
        }

        /**
         * The boolean result is passed back unchanged.
         */
        public static boolean Update(long impl, long rectObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Update(impl, rectObj);
        }

        /**
         * All four values come back in one double[] reference. The four GetX1 to GetY2 methods are
         * the single-value alternatives.
         */
        public static double[] Get(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Get(impl);
        }

        /**
         * The order is x1, y1, x2, y2, matching the four-double RectCreate.
         */
        public static void Set(long impl, double x1, double y1, double x2, double y2) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Set(impl, x1, y1, x2, y2);
        }

        /**
         * The width is computed by the target and returned as a double.
         */
        public static double Width(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Width(impl);
        }

        /**
         * The height is returned from the target as a double.
         */
        public static double Height(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Height(impl);
        }

        /**
         * The point's x and y are forwarded in that order, and the boolean result returns
         * unchanged.
         */
        public static boolean Contains(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.Contains(impl, x, y);
        }

        /**
         * This takes three rect handles: the target rect, then the two rects to intersect. All are
         * longs, so the order rests with the caller.
         */
        public static boolean IntersectRect(long impl, long rect1, long rect2) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.IntersectRect(impl, rect1, rect2);
        }

        /**
         * This acts on the rect handle in place and returns nothing.
         */
        public static void Normalize(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Normalize(impl);
        }

        /**
         * One amount selects this overload. For example, Inflate(r, 2) widens the int to double
         * and lands here.
         */
        public static void Inflate(long impl, double amount) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Inflate(impl, amount);
        }

        /**
         * Two amounts select this overload. Inflate(r, 2, 3) passes x then y.
         */
        public static void Inflate(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Inflate(impl, x, y);
        }

        /**
         * This releases the rect handle. Nothing here clears or tracks the caller's copy of the
         * long.
         */
        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.Destroy(impl);
        }

        /**
         * GetX1, GetY1, GetX2 and GetY2 each read one coordinate. Get returns all four together.
         */
        public static double GetX1(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.GetX1(impl);
        }

        public static double GetY1(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.GetY1(impl);
        }

        public static double GetX2(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.GetX2(impl);
        }

        public static double GetY2(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Rect.GetY2(impl);
        }

        /**
         * SetX1, SetY1, SetX2 and SetY2 each change one coordinate. Set changes all four in one
         * call.
         */
        public static void SetX1(long impl, double x1) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.SetX1(impl, x1);
        }

        public static void SetY1(long impl, double y1) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.SetY1(impl, y1);
        }

        public static void SetX2(long impl, double x2) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.SetX2(impl, x2);
        }

        public static void SetY2(long impl, double y2) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Rect.SetY2(impl, y2);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PDFRasterizer. Two kinds of long handle appear here: the
     * rasterizer handle and a cancel-flag handle from PDFRasterizerCreateCancelFlag. SetCancel
     * takes only the flag. Destroy, RasterizeWithCancel and RasterizeToIntBuffer take both, and
     * the compiler cannot tell the two kinds apart.
     */
    public static class PDFRasterizer {
        /**
         * The private constructor limits this group to its static forwarders.
         */
        private PDFRasterizer() {
        }

        /**
         * Takes no arguments and returns the rasterizer handle used as impl below.
         */
        public static long PDFRasterizerCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFRasterizer.PDFRasterizerCreate();
        }

        /**
         * This is a separate handle from the rasterizer itself. It is what SetCancel, Destroy and
         * the cancellable rasterize calls expect as cancelFlag.
         */
        public static long PDFRasterizerCreateCancelFlag() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFRasterizer.PDFRasterizerCreateCancelFlag();
        }

        /**
         * Takes the rasterizer handle and the cancel-flag handle in that order. Both are longs, so
         * swapping them compiles.
         */
        public static void Destroy(long impl, long cancelFlag) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.Destroy(impl, cancelFlag);
        }

        /**
         * Each of these setters forwards one value and keeps nothing. Reading a setting back needs
         * a getter, and only GetColorPostProcessMode exists in this group.
         */
        public static void SetDrawAnnotations(long impl, boolean render) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetDrawAnnotations(impl, render);
        }

        public static void SetHighlightFields(long impl, boolean highlight) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetHighlightFields(impl, highlight);
        }

        public static void SetAntiAliasing(long impl, boolean enable) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetAntiAliasing(impl, enable);
        }

        public static void SetPathHinting(long impl, boolean enable) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetPathHinting(impl, enable);
        }

        /**
         * The two booleans go in the order pixelGrid, then strokeAdjust. Swapping them compiles
         * without complaint.
         */
        public static void SetThinLineAdjustment(long impl, boolean pixelGrid, boolean strokeAdjust) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetThinLineAdjustment(impl, pixelGrid, strokeAdjust);
        }

        /**
         * smoothing comes before highQuality. Both are booleans passed unchanged.
         */
        public static void SetImageSmoothing(long impl, boolean smoothing, boolean highQuality) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetImageSmoothing(impl, smoothing, highQuality);
        }

        public static void SetCaching(long impl, boolean enabled) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetCaching(impl, enabled);
        }

        /**
         * The gamma double is forwarded with no range check here.
         */
        public static void SetGamma(long impl, double gamma) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetGamma(impl, gamma);
        }

        /**
         * The context is a long handle passed through unchanged.
         */
        public static void SetOCGContext(long impl, long context) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetOCGContext(impl, context);
        }

        public static void SetPrintMode(long impl, boolean printing) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetPrintMode(impl, printing);
        }

        /**
         * The overprint mode is a raw int, with no validation at this layer.
         */
        public static void SetOverprint(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetOverprint(impl, mode);
        }

        /**
         * Java bytes are signed, so a channel value of 255 has to be written as (byte) 255, which
         * Java holds as -1. The forwarder passes these bytes on unchanged and does no unsigned
         * conversion.
         */
        public static void SetDefaultPageColor(long impl, byte red, byte green, byte blue) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetDefaultPageColor(impl, red, green, blue);
        }

        /**
         * This takes only the cancel-flag handle, not a rasterizer handle.
         */
        public static void SetCancel(long cancelFlag, boolean cancel) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetCancel(cancelFlag, cancel);
        }

        /**
         * This pairs with GetColorPostProcessMode below. The int mode is not cached here, so the
         * getter always asks the target.
         */
        public static void SetColorPostProcessMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.SetColorPostProcessMode(impl, mode);
        }

        public static int GetColorPostProcessMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFRasterizer.GetColorPostProcessMode(impl);
        }

        /**
         * The byte[] buffer is passed by reference, with no copy, so anything the target writes
         * into it is visible in the caller's array. The four ints go in the order width, height,
         * stride, numComps, and this layer does not check them against buffer.length. The two
         * trailing handles are deviceMatrix, then clip.
         */
        public static void Rasterize(long impl, long page, byte[] buffer, int width, int height, int stride, int numComps, boolean demult, long deviceMatrix, long clip) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.Rasterize(impl, page, buffer, width, height, stride, numComps, demult, deviceMatrix, clip);
        }

        /**
         * This has the same parameters as Rasterize plus the cancel-flag handle at the end.
         * SetCancel can toggle that flag separately.
         */
        public static void RasterizeWithCancel(long impl, long page, byte[] buffer, int width, int height, int stride, int numComps, boolean demult, long deviceMatrix, long clip, long cancelFlag) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.RasterizeWithCancel(impl, page, buffer, width, height, stride, numComps, demult, deviceMatrix, clip, cancelFlag);
        }

        /**
         * This writes to an int[] rather than a byte[]. It has no stride or numComps parameters,
         * and it adds a scrollClip handle before the cancel flag. As with Rasterize, the array is
         * passed by reference and its length is not checked here.
         */
        public static void RasterizeToIntBuffer(long impl, long page, int[] buffer, int width, int height, boolean demult, long deviceMatrix, long clip, long scrollClip, long cancelFlag) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFRasterizer.RasterizeToIntBuffer(impl, page, buffer, width, height, demult, deviceMatrix, clip, scrollClip, cancelFlag);
        }
    }

    /**
     * An empty group: it has only its private constructor, so it offers nothing to call and cannot
     * be instantiated from outside PDFCompat.
     */
    public static class PDFNet {
        private PDFNet() {
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PDFDraw. Most setters take the drawing handle and one or two
     * values. Destroy and DestroyProcData take a separate procData handle. SetErrorReportProc
     * returns a long, and this layer does not keep it.
     */
    public static class PDFDraw {
        /**
         * The private constructor leaves only the static methods.
         */
        private PDFDraw() {
        }

        /**
         * The dpi double is the only argument. The returned long is the handle taken by the rest
         * of this group.
         */
        public static long PDFDrawCreate(double dpi) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDraw.PDFDrawCreate(dpi);
        }

        /**
         * Takes both the drawing handle and a procData handle. This layer does not tie procData to
         * any earlier call.
         */
        public static void Destroy(long impl, long procData) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.Destroy(impl, procData);
        }

        /**
         * This takes only the procData handle, with no drawing handle.
         */
        public static void DestroyProcData(long procData) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.DestroyProcData(procData);
        }

        /**
         * The rasterizer type is a raw int, forwarded unchecked.
         */
        public static void SetRasterizerType(long impl, int type) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetRasterizerType(impl, type);
        }

        /**
         * This changes the dpi after creation, using the same double that PDFDrawCreate takes.
         */
        public static void SetDPI(long impl, double dpi) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetDPI(impl, dpi);
        }

        /**
         * Width comes before height, and both are ints. The boolean preserveAspectRatio comes
         * last.
         */
        public static void SetImageSize(long impl, int width, int height, boolean preserveAspectRatio) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetImageSize(impl, width, height, preserveAspectRatio);
        }

        /**
         * The region code is an int passed through unchanged.
         */
        public static void SetPageBox(long impl, int region) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetPageBox(impl, region);
        }

        public static void SetFlipYAxis(long impl, boolean flip) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetFlipYAxis(impl, flip);
        }

        /**
         * The rotation is an int here. The Stamper group takes rotation as a double.
         */
        public static void SetRotate(long impl, int rotation) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetRotate(impl, rotation);
        }

        public static void SetDrawAnnotations(long impl, boolean render) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetDrawAnnotations(impl, render);
        }

        public static void SetAntiAliasing(long impl, boolean enable) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetAntiAliasing(impl, enable);
        }

        /**
         * The two booleans go in the order pixelGrid, then strokeAdjust, just as in PDFRasterizer.
         */
        public static void SetThinLineAdjustment(long impl, boolean pixelGrid, boolean strokeAdjust) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetThinLineAdjustment(impl, pixelGrid, strokeAdjust);
        }

        /**
         * smoothing comes before highQuality, as in PDFRasterizer.
         */
        public static void SetImageSmoothing(long impl, boolean smoothing, boolean highQuality) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetImageSmoothing(impl, smoothing, highQuality);
        }

        public static void SetCaching(long impl, boolean enabled) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetCaching(impl, enabled);
        }

        public static void SetGamma(long impl, double gamma) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetGamma(impl, gamma);
        }

        public static void SetOCGContext(long impl, long context) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetOCGContext(impl, context);
        }

        public static void SetPrintMode(long impl, boolean printing) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetPrintMode(impl, printing);
        }

        /**
         * The boolean is forwarded unchanged.
         */
        public static void SetPageTransparent(long impl, boolean transparent) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetPageTransparent(impl, transparent);
        }

        /**
         * These are signed Java bytes, as in PDFRasterizer.SetDefaultPageColor. A channel of 200
         * must be passed as (byte) 200, which Java holds as -56.
         */
        public static void SetDefaultPageColor(long impl, byte red, byte green, byte blue) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetDefaultPageColor(impl, red, green, blue);
        }

        public static void SetOverprint(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetOverprint(impl, mode);
        }

        /**
         * Two Strings in a row, fileName then format, can be swapped without a compile error. The
         * encoderParams handle follows them.
         */
        public static void Export(long impl, long page, String fileName, String format, long encoderParams) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.Export(impl, page, fileName, format, encoderParams);
        }

        /**
         * The callback and data references are passed as is. ErrorReportProc is written without a
         * package, unlike most other types here. The long returned is the target's and is not
         * stored here.
         */
        public static long SetErrorReportProc(long impl, ErrorReportProc errorProc, Object data) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDraw.SetErrorReportProc(impl, errorProc, data);
        }

        /**
         * The result is a long[] reference, returned with no copy or length check.
         */
        public static long[] GetBitmap(long impl, long page) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDraw.GetBitmap(impl, page);
        }

        /**
         * The int[] buffer is passed by reference. SetDataBufByte below is the byte[] counterpart.
         */
        public static void SetDataBuf(long impl, long bitmap, int[] buffer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetDataBuf(impl, bitmap, buffer);
        }

        /**
         * This has the same role as SetDataBuf, but the buffer is a byte[].
         */
        public static void SetDataBufByte(long impl, long bitmap, byte[] buffer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDraw.SetDataBufByte(impl, bitmap, buffer);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PDFDocViewPrefs as getter and setter pairs over int codes and
     * booleans. Nothing is cached here, so every Get call reaches the target even right after a
     * Set call.
     */
    public static class PDFDocViewPrefs {
        /**
         * The private constructor blocks instantiation outside PDFCompat.
         */
        private PDFDocViewPrefs() {
        }

        /**
         * The destination is a long handle, while the page and layout modes below are ints.
         */
        public static void SetInitialPage(long impl, long dest) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetInitialPage(impl, dest);
        }

        public static void SetPageMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetPageMode(impl, mode);
        }

        public static int GetPageMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetPageMode(impl);
        }

        public static void SetLayoutMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetLayoutMode(impl, mode);
        }

        public static int GetLayoutMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetLayoutMode(impl);
        }

        /**
         * The pref selector is an int and its value a boolean. GetPref reads it back with the same
         * int.
         */
        public static void SetPref(long impl, int pref, boolean value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetPref(impl, pref, value);
        }

        public static boolean GetPref(long impl, int pref) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetPref(impl, pref);
        }

        public static void SetNonFullScreenPageMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetNonFullScreenPageMode(impl, mode);
        }

        public static int GetNonFullScreenPageMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetNonFullScreenPageMode(impl);
        }

        /**
         * The boolean is named leftToRight here. GetDirection returns that boolean unchanged.
         */
        public static void SetDirection(long impl, boolean leftToRight) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetDirection(impl, leftToRight);
        }

        public static boolean GetDirection(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetDirection(impl);
        }

        /**
         * ViewArea, ViewClip, PrintArea and PrintClip each take and return the same kind of int
         * box code. This layer does not check which codes are allowed.
         */
        public static void SetViewArea(long impl, int box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetViewArea(impl, box);
        }

        public static int GetViewArea(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetViewArea(impl);
        }

        public static void SetViewClip(long impl, int box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetViewClip(impl, box);
        }

        public static int GetViewClip(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetViewClip(impl);
        }

        public static void SetPrintArea(long impl, int box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetPrintArea(impl, box);
        }

        public static int GetPrintArea(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetPrintArea(impl);
        }

        public static void SetPrintClip(long impl, int box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocViewPrefs.SetPrintClip(impl, box);
        }

        public static int GetPrintClip(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocViewPrefs.GetPrintClip(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PDFDocInfo. Most fields have three forms: a String getter, an
     * Obj getter that returns a long handle, and a String setter. The two dates work only through
     * long handles.
     */
    public static class PDFDocInfo {
        /**
         * The private constructor keeps this a static-only group.
         */
        private PDFDocInfo() {
        }

        /**
         * This returns the value as a String. GetTitleObj gives the same field as a long handle.
         */
        public static String GetTitle(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetTitle(impl);
        }

        /**
         * This returns the field as a long handle rather than text.
         */
        public static long GetTitleObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetTitleObj(impl);
        }

        /**
         * The title String is forwarded unchanged. A null reference also passes through here
         * untouched.
         */
        public static void SetTitle(long impl, String title) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetTitle(impl, title);
        }

        public static String GetAuthor(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetAuthor(impl);
        }

        public static long GetAuthorObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetAuthorObj(impl);
        }

        public static void SetAuthor(long impl, String author) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetAuthor(impl, author);
        }

        public static String GetSubject(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetSubject(impl);
        }

        public static long GetSubjectObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetSubjectObj(impl);
        }

        public static void SetSubject(long impl, String subject) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetSubject(impl, subject);
        }

        public static String GetKeywords(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetKeywords(impl);
        }

        public static long GetKeywordsObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetKeywordsObj(impl);
        }

        public static void SetKeywords(long impl, String keywords) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetKeywords(impl, keywords);
        }

        public static String GetCreator(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetCreator(impl);
        }

        public static long GetCreatorObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetCreatorObj(impl);
        }

        public static void SetCreator(long impl, String creator) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetCreator(impl, creator);
        }

        public static String GetProducer(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetProducer(impl);
        }

        public static long GetProducerObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetProducerObj(impl);
        }

        public static void SetProducer(long impl, String producer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetProducer(impl, producer);
        }

        /**
         * Unlike the text fields, the creation date comes back as a long handle, with no String
         * form in this group.
         */
        public static long GetCreationDate(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetCreationDate(impl);
        }

        /**
         * The date is a long handle, such as one from the Date group, passed as is.
         */
        public static void SetCreationDate(long impl, long date) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetCreationDate(impl, date);
        }

        /**
         * This works like GetCreationDate, returning a long handle.
         */
        public static long GetModDate(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDocInfo.GetModDate(impl);
        }

        /**
         * This takes a long date handle, like SetCreationDate.
         */
        public static void SetModDate(long impl, long date) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDocInfo.SetModDate(impl, date);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PDFDoc. Only the progress-taking methods change an argument (the
     * ProgressMonitor cast); everything else passes through untouched.
     */
    public static class PDFDoc {
        /**
         * The private constructor leaves only the static methods of the PDFDoc group.
         */
        private PDFDoc() {
        }

        /**
         * The constructors differ by parameter: none, a String path, a long filter (under its own
         * name), or a byte[] buffer. A literal null argument would be ambiguous between the String
         * and byte[] overloads, so such a call needs a cast to compile.
         */
        public static long PDFDocCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.PDFDocCreate();
        }

        /**
         * A String argument selects this overload.
         */
        public static long PDFDocCreate(String filePath) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.PDFDocCreate(filePath);
        }

        /**
         * This takes a long filter under a separate name, so it cannot be confused with the String
         * and byte[] overloads.
         */
        public static long PDFDocCreateFilter(long filter) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.PDFDocCreateFilter(filter);
        }

        /**
         * The byte[] is passed by reference, with no copy at this layer.
         */
        public static long PDFDocCreate(byte[] buffer) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.PDFDocCreate(buffer);
        }

        /**
         * The returned long has the same role name, filter, as the first parameter of
         * MemStreamWriteData and MemStreamCreateDoc. This layer does not enforce any order among
         * the three calls.
         */
        public static long MemStreamCreateMemFilt(long size) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.MemStreamCreateMemFilt(size);
        }

        /**
         * The int length is a separate argument from data.length. It is not checked here against
         * the array's actual size.
         */
        public static void MemStreamWriteData(long filter, byte[] data, int length) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.MemStreamWriteData(filter, data, length);
        }

        /**
         * Takes a filter handle and returns a document handle, like PDFDocCreateFilter but under a
         * different name.
         */
        public static long MemStreamCreateDoc(long filter) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.MemStreamCreateDoc(filter);
        }

        /**
         * Closes through the target. The caller's long is not cleared here.
         */
        public static void Close(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.Close(impl);
        }

        public static boolean IsEncrypted(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.IsEncrypted(impl);
        }

        /**
         * customData is an untyped Object passed as is. Unlike the progress argument of Save, it
         * is not cast here.
         */
        public static boolean InitSecurityHandler(long impl, Object customData) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.InitSecurityHandler(impl, customData);
        }

        /**
         * The password String is forwarded untouched.
         */
        public static boolean InitStdSecurityHandler(long impl, String password) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.InitStdSecurityHandler(impl, password);
        }

        public static long GetSecurityHandler(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetSecurityHandler(impl);
        }

        /**
         * Takes the document handle, then the handler handle. Both are longs, so their order is
         * not checked.
         */
        public static void SetSecurityHandler(long impl, long handler) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.SetSecurityHandler(impl, handler);
        }

        public static long GetDocInfo(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetDocInfo(impl);
        }

        public static long GetViewPrefs(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetViewPrefs(impl);
        }

        public static boolean IsModified(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.IsModified(impl);
        }

        public static boolean IsLinearized(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.IsLinearized(impl);
        }

        /**
         * Casting progress to ProgressMonitor lets a null pass through as null. Any other object
         * that is not a ProgressMonitor throws ClassCastException here, before the target runs.
         * That exception is unchecked and so does not appear in the throws clause.
         */
        public static void Save(long impl, String path, long flags, Object progress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.Save(impl, path, flags, ((com.soldebex.pdf.ProgressMonitor) progress));
        }

        /**
         * This overload has three parameters, with no path, and returns the saved bytes as a
         * byte[]. Its progress argument gets the same cast as the overload above.
         */
        public static byte[] Save(long impl, long flags, Object progress) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.Save(impl, flags, ((com.soldebex.pdf.ProgressMonitor) progress));
        }

        /**
         * This has the same parameters and cast as the byte[] Save, but the result is a long[]
         * instead.
         */
        public static long[] SaveStream(long impl, long flags, Object progress) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.SaveStream(impl, flags, ((com.soldebex.pdf.ProgressMonitor) progress));
        }

        /**
         * Unlike the other save calls, this one has no progress argument. The flags value is a
         * long, as in Save.
         */
        public static void SaveCustomFilter(long impl, long filter, long flags) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.SaveCustomFilter(impl, filter, flags);
        }

        /**
         * There is no document handle here. The buffer and its int size come first, then the
         * filter handle. As with MemStreamWriteData, size is not checked against buffer.length.
         */
        public static void ReadData(byte[] buffer, int size, long filter) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.ReadData(buffer, size, filter);
        }

        public static void RemoveSecurity(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.RemoveSecurity(impl);
        }

        /**
         * Returns an iterator handle starting from the first page. GetPageIterator below starts at
         * a given page number.
         */
        public static long GetPageIteratorBegin(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPageIteratorBegin(impl);
        }

        /**
         * The int page number is forwarded with no range check against GetPagesCount.
         */
        public static long GetPageIterator(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPageIterator(impl, pageNumber);
        }

        /**
         * This returns a page handle directly, rather than an iterator.
         */
        public static long GetPage(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPage(impl, pageNumber);
        }

        /**
         * The second argument is an iterator handle, not a page handle. Both are longs, so the
         * compiler cannot tell them apart.
         */
        public static void PageRemove(long impl, long pageIterator) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.PageRemove(impl, pageIterator);
        }

        /**
         * where comes before page. Both are longs, so swapping them still compiles.
         */
        public static void PageInsert(long impl, long where, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.PageInsert(impl, where, page);
        }

        /**
         * The progress argument is cast to ProgressMonitor here, as in Save. A non-monitor object
         * throws ClassCastException before the insert starts, and null passes through.
         */
        public static void InsertPageSet(long impl, int insertBeforePage, long sourceDoc, long pageSet, int flag, Object progress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.InsertPageSet(impl, insertBeforePage, sourceDoc, pageSet, flag, ((com.soldebex.pdf.ProgressMonitor) progress));
        }

        /**
         * This has the same parameters and cast as InsertPageSet, with moveBeforePage in place of
         * insertBeforePage.
         */
        public static void MovePageSet(long impl, int moveBeforePage, long sourceDoc, long pageSet, int flag, Object progress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.MovePageSet(impl, moveBeforePage, sourceDoc, pageSet, flag, ((com.soldebex.pdf.ProgressMonitor) progress));
        }

        /**
         * PagePushFront and PagePushBack both take (document, page) handles. Only the name chooses
         * which end.
         */
        public static void PagePushFront(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.PagePushFront(impl, page);
        }

        public static void PagePushBack(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.PagePushBack(impl, page);
        }

        /**
         * The long[] of pages is passed by reference, and a new long[] comes back from the target.
         * This layer does not compare their lengths.
         */
        public static long[] ImportPages(long impl, long[] pages, boolean importBookmarks) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.ImportPages(impl, pages, importBookmarks);
        }

        /**
         * The media box is a long handle, and the page comes back as a long handle.
         */
        public static long PageCreate(long impl, long mediaBox) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.PageCreate(impl, mediaBox);
        }

        /**
         * Returns the first bookmark handle. The Bookmark group's GetNext and GetFirstChild
         * continue from there.
         */
        public static long GetFirstBookmark(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetFirstBookmark(impl);
        }

        /**
         * Takes the document handle, then the bookmark handle. Both are longs.
         */
        public static void AddRootBookmark(long impl, long bookmark) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.AddRootBookmark(impl, bookmark);
        }

        public static long GetTrailer(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetTrailer(impl);
        }

        public static long GetRoot(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetRoot(impl);
        }

        public static long GetPages(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPages(impl);
        }

        /**
         * The count comes from the target and is not cached, so each call asks again.
         */
        public static int GetPagesCount(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPagesCount(impl);
        }

        public static long GetFieldIteratorBegin(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetFieldIteratorBegin(impl);
        }

        /**
         * A name String selects the starting field. GetFieldIteratorBegin starts from the first
         * field instead.
         */
        public static long GetFieldIterator(long impl, String fieldName) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetFieldIterator(impl, fieldName);
        }

        public static long GetField(long impl, String fieldName) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetField(impl, fieldName);
        }

        /**
         * Long value and default handles select this overload. FieldCreate(doc, name, t, 0L, 0L)
         * comes here.
         */
        public static long FieldCreate(long impl, String fieldName, int type, long fieldValue, long defaultValue) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.FieldCreate(impl, fieldName, type, fieldValue, defaultValue);
        }

        /**
         * String values select this overload. FieldCreate(doc, name, t, null, null) also comes
         * here, because null cannot be a long.
         */
        public static long FieldCreate(long impl, String fieldName, int type, String fieldValue, String defaultValue) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.FieldCreate(impl, fieldName, type, fieldValue, defaultValue);
        }

        public static void RefreshFieldAppearances(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.RefreshFieldAppearances(impl);
        }

        /**
         * The boolean formsOnly is the only option here. FlattenAnnotationsAdvanced below takes a
         * long flags value instead.
         */
        public static void FlattenAnnotations(long impl, boolean formsOnly) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.FlattenAnnotations(impl, formsOnly);
        }

        /**
         * This is the long-flags counterpart of FlattenAnnotations, under a separate name.
         */
        public static void FlattenAnnotationsAdvanced(long impl, long flags) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.FlattenAnnotationsAdvanced(impl, flags);
        }

        public static long GetAcroForm(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetAcroForm(impl);
        }

        /**
         * The int flag is forwarded, and the result is a long handle that FDFMerge can take.
         */
        public static long FDFExtract(long impl, int flag) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.FDFExtract(impl, flag);
        }

        /**
         * Takes the document handle, then the FDF document handle, both longs.
         */
        public static void FDFMerge(long impl, long fdfDoc) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.FDFMerge(impl, fdfDoc);
        }

        public static long GetOpenAction(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetOpenAction(impl);
        }

        public static void SetOpenAction(long impl, long action) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.SetOpenAction(impl, action);
        }

        public static void AddFileAttachment(long impl, String fileKey, long embeddedFile) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.AddFileAttachment(impl, fileKey, embeddedFile);
        }

        /**
         * This and SetPageLabel and RemovePageLabel key labels by an int page number. No range
         * check is done here.
         */
        public static long GetPageLabel(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetPageLabel(impl, pageNumber);
        }

        public static void SetPageLabel(long impl, int pageNumber, long label) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.SetPageLabel(impl, pageNumber, label);
        }

        public static void RemovePageLabel(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.RemovePageLabel(impl, pageNumber);
        }

        public static long GetStructTree(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetStructTree(impl);
        }

        public static boolean HasOC(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.HasOC(impl);
        }

        public static long GetOCGs(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetOCGs(impl);
        }

        public static long GetOCGConfig(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetOCGConfig(impl);
        }

        /**
         * Each CreateIndirect method takes the document handle plus the value and returns a new
         * object handle from the target.
         */
        public static long CreateIndirectName(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectName(impl, name);
        }

        public static long CreateIndirectArray(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectArray(impl);
        }

        public static long CreateIndirectBool(long impl, boolean value) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectBool(impl, value);
        }

        public static long CreateIndirectDict(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectDict(impl);
        }

        public static long CreateIndirectNull(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectNull(impl);
        }

        public static long CreateIndirectNumber(long impl, double value) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectNumber(impl, value);
        }

        /**
         * The byte[] and String overloads share a name. A literal null would be ambiguous between
         * them and fails to compile unless cast.
         */
        public static long CreateIndirectString(long impl, byte[] value) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectString(impl, value);
        }

        public static long CreateIndirectString(long impl, String value) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectString(impl, value);
        }

        /**
         * This overload takes a data-reader handle. The byte[] overload below takes raw data. Both
         * end with the filterChain handle.
         */
        public static long CreateIndirectStream(long impl, long dataReader, long filterChain) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectStream(impl, dataReader, filterChain);
        }

        /**
         * The data array is passed by reference, with no copy here.
         */
        public static long CreateIndirectStream(long impl, byte[] data, long filterChain) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.CreateIndirectStream(impl, data, filterChain);
        }

        public static void Lock(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.Lock(impl);
        }

        public static void Unlock(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.Unlock(impl);
        }

        /**
         * The int timeout is forwarded unchanged. The boolean result from the target is returned
         * without interpretation.
         */
        public static boolean TryLock(long impl, int milliseconds) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.TryLock(impl, milliseconds);
        }

        public static void LockRead(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.LockRead(impl);
        }

        public static void UnlockRead(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.UnlockRead(impl);
        }

        /**
         * This is the read-side counterpart of TryLock, with the same int timeout and boolean
         * result.
         */
        public static boolean TryLockRead(long impl, int milliseconds) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.TryLockRead(impl, milliseconds);
        }

        /**
         * The highlights are a String here, not a handle from the Highlights group.
         */
        public static void AddHighlights(long impl, String highlights) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.AddHighlights(impl, highlights);
        }

        public static boolean IsTagged(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.IsTagged(impl);
        }

        public static String GetFileName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetFileName(impl);
        }

        public static void GenerateThumbnails(long impl, long size) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PDFDoc.GenerateThumbnails(impl, size);
        }

        public static boolean HasSignatures(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.HasSignatures(impl);
        }

        /**
         * The SignatureHandler object is passed by reference. The long returned is the id that
         * RemoveSignatureHandler and GetSignatureHandler take.
         */
        public static long AddSignatureHandler(long impl, com.soldebex.sdf.SignatureHandler signatureHandler) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.AddSignatureHandler(impl, signatureHandler);
        }

        /**
         * The file path and password are two Strings in a row, so swapping them compiles. The
         * buffer variant below takes a byte[] in place of the path.
         */
        public static long AddStdSignatureHandlerFromFile(long impl, String pkcs12File, String password) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.AddStdSignatureHandlerFromFile(impl, pkcs12File, password);
        }

        /**
         * The PKCS#12 bytes are passed by reference, followed by the password String.
         */
        public static long AddStdSignatureHandlerFromBuffer(long impl, byte[] pkcs12Buffer, String password) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.AddStdSignatureHandlerFromBuffer(impl, pkcs12Buffer, password);
        }

        /**
         * Returns the handler object that the target gives back for the id. It is not cast or
         * checked here.
         */
        public static com.soldebex.sdf.SignatureHandler RemoveSignatureHandler(long impl, long signatureHandlerId) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.RemoveSignatureHandler(impl, signatureHandlerId);
        }

        /**
         * This has the same signature as RemoveSignatureHandler and likewise returns the target's
         * object unchanged.
         */
        public static com.soldebex.sdf.SignatureHandler GetSignatureHandler(long impl, long signatureHandlerId) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PDFDoc.GetSignatureHandler(impl, signatureHandlerId);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PatternColor. GetTypeObj takes a pattern object handle, and
     * GetType takes a pattern-colour handle. Both are (long) returning int, so they need distinct
     * names.
     */
    public static class PatternColor {
        /**
         * The private constructor keeps this static-only.
         */
        private PatternColor() {
        }

        /**
         * The pattern object handle goes in, and a pattern-colour handle for the rest of this
         * group comes out.
         */
        public static long PatternColorCreate(long pattern) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.PatternColorCreate(pattern);
        }

        /**
         * Works from the pattern object handle, without creating a PatternColor first.
         */
        public static int GetTypeObj(long pattern) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetTypeObj(pattern);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetType(impl);
        }

        public static long GetMatrix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetMatrix(impl);
        }

        public static long GetShading(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetShading(impl);
        }

        public static int GetTilingType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetTilingType(impl);
        }

        public static long GetBBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetBBox(impl);
        }

        /**
         * GetXStep and GetYStep return doubles unchanged.
         */
        public static double GetXStep(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetXStep(impl);
        }

        public static double GetYStep(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PatternColor.GetYStep(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PageSet. The overloads are told apart by how many ints they
     * take. For example, PageSetCreate(5) takes a single page, PageSetCreate(1, 5) a range, and
     * PageSetCreate(1, 5, f) a range with a filter.
     */
    public static class PageSet {
        /**
         * The private constructor allows only static use.
         */
        private PageSet() {
        }

        public static long PageSetCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageSet.PageSetCreate();
        }

        /**
         * One int selects this overload.
         */
        public static long PageSetCreate(int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageSet.PageSetCreate(pageNumber);
        }

        /**
         * Two ints select this overload, with start before end. No ordering check is done here.
         */
        public static long PageSetCreate(int rangeStart, int rangeEnd) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageSet.PageSetCreate(rangeStart, rangeEnd);
        }

        /**
         * The third int is the filter, which AddRange's four-argument overload also takes.
         */
        public static long PageSetCreate(int rangeStart, int rangeEnd, int filter) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageSet.PageSetCreate(rangeStart, rangeEnd, filter);
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageSet.Destroy(impl);
        }

        /**
         * This adds one page to an existing set handle.
         */
        public static void AddPage(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageSet.AddPage(impl, pageNumber);
        }

        /**
         * Three arguments select this overload: the set handle, then start and end.
         */
        public static void AddRange(long impl, int rangeStart, int rangeEnd) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageSet.AddRange(impl, rangeStart, rangeEnd);
        }

        /**
         * The extra int filter selects this overload.
         */
        public static void AddRange(long impl, int rangeStart, int rangeEnd, int filter) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageSet.AddRange(impl, rangeStart, rangeEnd, filter);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.PageLabel. Create builds a label from a document, style, prefix
     * and start value. PageLabelCreate wraps an existing label object together with a page range.
     * Equals and HashCode are plain statics over handles.
     */
    public static class PageLabel {
        /**
         * The private constructor allows only static use.
         */
        private PageLabel() {
        }

        /**
         * The parameters are doc, style, prefix, startAt. The two ints, style and startAt, sit on
         * either side of the String, so they are hard to swap by accident.
         */
        public static long Create(long doc, int style, String prefix, int startAt) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.Create(doc, style, prefix, startAt);
        }

        /**
         * firstPage and lastPage are two ints in a row, so reversing them compiles. The label
         * object handle comes first.
         */
        public static long PageLabelCreate(long labelObj, int firstPage, int lastPage) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.PageLabelCreate(labelObj, firstPage, lastPage);
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageLabel.Destroy(impl);
        }

        /**
         * Equality is decided by the target. This static method is not Object.equals.
         */
        public static boolean Equals(long impl, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.Equals(impl, other);
        }

        /**
         * This is a static over a handle, not an override of Object.hashCode.
         */
        public static int HashCode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.HashCode(impl);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.IsValid(impl);
        }

        /**
         * The int page number is forwarded with no check against GetFirstPageNum or
         * GetLastPageNum.
         */
        public static String GetLabelTitle(long impl, int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetLabelTitle(impl, pageNumber);
        }

        public static void SetStyle(long impl, int style) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageLabel.SetStyle(impl, style);
        }

        public static int GetStyle(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetStyle(impl);
        }

        public static String GetPrefix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetPrefix(impl);
        }

        public static void SetPrefix(long impl, String prefix) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageLabel.SetPrefix(impl, prefix);
        }

        public static int GetStart(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetStart(impl);
        }

        public static void SetStart(long impl, int startAt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.PageLabel.SetStart(impl, startAt);
        }

        public static int GetFirstPageNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetFirstPageNum(impl);
        }

        public static int GetLastPageNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetLastPageNum(impl);
        }

        public static long GetSDFObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.PageLabel.GetSDFObj(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Page. Box queries come two ways: GetBox and SetBox take an int
     * box type, while GetCropBox, GetMediaBox and their setters are fixed. Annotations can be
     * removed by handle or by index through two AnnotRemove overloads.
     */
    public static class Page {
        /**
         * The private constructor keeps this a static-only group.
         */
        private Page() {
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.IsValid(impl);
        }

        public static int GetIndex(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetIndex(impl);
        }

        /**
         * The int type picks the box, and the result is a long handle. GetCropBox and GetMediaBox
         * are the named shortcuts.
         */
        public static long GetBox(long impl, int type) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetBox(impl, type);
        }

        /**
         * The int type comes before the box handle.
         */
        public static void SetBox(long impl, int type, long box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.SetBox(impl, type, box);
        }

        public static long GetCropBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetCropBox(impl);
        }

        public static void SetCropBox(long impl, long box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.SetCropBox(impl, box);
        }

        public static long GetMediaBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetMediaBox(impl);
        }

        public static void SetMediaBox(long impl, long box) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.SetMediaBox(impl, box);
        }

        public static long GetVisibleContentBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetVisibleContentBox(impl);
        }

        /**
         * This pairs with SetRotation. The angle is an int in both directions.
         */
        public static int GetRotation(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetRotation(impl);
        }

        public static void SetRotation(long impl, int angle) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.SetRotation(impl, angle);
        }

        /**
         * The boxType int picks which box the width is measured on. GetPageHeight takes the same
         * kind of code.
         */
        public static double GetPageWidth(long impl, int boxType) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetPageWidth(impl, boxType);
        }

        public static double GetPageHeight(long impl, int boxType) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetPageHeight(impl, boxType);
        }

        /**
         * The order is flipY, boxType, angle. The two ints, boxType and angle, are adjacent and
         * can be swapped without a compile error.
         */
        public static long GetDefaultMatrix(long impl, boolean flipY, int boxType, int angle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetDefaultMatrix(impl, flipY, boxType, angle);
        }

        public static long GetAnnots(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetAnnots(impl);
        }

        /**
         * The count is a useful bound for GetAnnot's index, but this layer does not enforce it.
         */
        public static int GetNumAnnots(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetNumAnnots(impl);
        }

        /**
         * The int index is forwarded with no range check here.
         */
        public static long GetAnnot(long impl, int index) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetAnnot(impl, index);
        }

        /**
         * The int position comes before the annotation handle.
         */
        public static void AnnotInsert(long impl, int position, long annot) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.AnnotInsert(impl, position, annot);
        }

        public static void AnnotPushBack(long impl, long annot) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.AnnotPushBack(impl, annot);
        }

        public static void AnnotPushFront(long impl, long annot) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.AnnotPushFront(impl, annot);
        }

        /**
         * This overload takes an annotation handle. AnnotRemove(p, 0L) comes here, while
         * AnnotRemove(p, 0) has an int argument and goes to the index overload below instead.
         */
        public static void AnnotRemove(long impl, long annot) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.AnnotRemove(impl, annot);
        }

        /**
         * An int argument selects this index overload over the handle one. A long variable would
         * select the handle one.
         */
        public static void AnnotRemove(long impl, int index) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.AnnotRemove(impl, index);
        }

        /**
         * The scale double is passed through unchanged.
         */
        public static void Scale(long impl, double scale) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.Scale(impl, scale);
        }

        /**
         * Takes a page handle and a field handle, both longs.
         */
        public static void FlattenField(long impl, long field) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.FlattenField(impl, field);
        }

        public static boolean HasTransition(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.HasTransition(impl);
        }

        public static double GetUserUnitSize(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetUserUnitSize(impl);
        }

        public static void SetUserUnitSize(long impl, double unitSize) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Page.SetUserUnitSize(impl, unitSize);
        }

        public static long GetResourceDict(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetResourceDict(impl);
        }

        public static long GetContents(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetContents(impl);
        }

        /**
         * The attribute is named by a String, and the result comes back as a long handle.
         */
        public static long FindInheritedAttribute(long impl, String attribute) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.FindInheritedAttribute(impl, attribute);
        }

        /**
         * The int[] comes back as received, with no copy or length check.
         */
        public static int[] GetThumbInfo(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetThumbInfo(impl);
        }

        public static long GetThumb(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Page.GetThumb(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Optimizer, whose only method takes the whole set of settings as
     * one flat argument list.
     */
    public static class Optimizer {
        /**
         * The private constructor blocks instantiation.
         */
        private Optimizer() {
        }

        /**
         * The twenty-five values go across in declared order, as three image blocks (colour, gray,
         * mono) and then the font and threshold settings. The mono block has no quality parameter,
         * so it is two values shorter. Many neighbours share a type, such as the max and resample
         * dpi doubles and the two force booleans. A transposition among them compiles without
         * complaint.
         */
        public static void Optimize(long doc, int colorCompression, int colorDownsampling, long colorQuality, double colorMaxDpi, double colorResampleDpi, boolean colorForceRecompress, boolean colorForceChanges, int grayCompression, int grayDownsampling, long grayQuality, double grayMaxDpi, double grayResampleDpi, boolean grayForceRecompress, boolean grayForceChanges, int monoCompression, int monoDownsampling, double monoMaxDpi, double monoResampleDpi, boolean monoForceRecompress, boolean monoForceChanges, boolean subsetFonts, boolean embedFonts, boolean removeCustom, double threshold) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Optimizer.Optimize(doc, colorCompression, colorDownsampling, colorQuality, colorMaxDpi, colorResampleDpi, colorForceRecompress, colorForceChanges, grayCompression, grayDownsampling, grayQuality, grayMaxDpi, grayResampleDpi, grayForceRecompress, grayForceChanges, monoCompression, monoDownsampling, monoMaxDpi, monoResampleDpi, monoForceRecompress, monoForceChanges, subsetFonts, embedFonts, removeCustom, threshold);
        }
    }

    public static class Image2RGBA {
        /**
         * The private constructor allows only the static methods.
         */
        private Image2RGBA() {
        }

        public static long Image2RGBAE(long element, boolean premultiply) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGBA.Image2RGBAE(element, premultiply);
        }

        /**
         * The parameter name is imageObj. Otherwise this is identical in shape to the other two.
         */
        public static long Image2RGBAO(long imageObj, boolean premultiply) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGBA.Image2RGBAO(imageObj, premultiply);
        }

        /**
         * The parameter name is image, with the same premultiply flag as the other two.
         */
        public static long Image2RGBAI(long image, boolean premultiply) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGBA.Image2RGBAI(image, premultiply);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Image2RGB, the single-argument counterpart of Image2RGBA. Its
     * three (long) methods are again told apart only by suffix.
     */
    public static class Image2RGB {
        /**
         * The private constructor allows only static use.
         */
        private Image2RGB() {
        }

        /**
         * The element handle is forwarded unchanged. Compare Image2RGBE in the RGBA group, which
         * also takes premultiply.
         */
        public static long Image2RGBE(long element) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGB.Image2RGBE(element);
        }

        public static long Image2RGBO(long imageObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGB.Image2RGBO(imageObj);
        }

        public static long Image2RGBI(long image) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image2RGB.Image2RGBI(image);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Image. Its many Create overloads differ in where the data comes
     * from (a file name, a byte[], a filter handle, or an int[] of pixels) and in whether the last
     * argument is a long encoderHints or an int inputFormat.
     */
    public static class Image {
        /**
         * The private constructor keeps this static-only.
         */
        private Image() {
        }

        /**
         * A String file name selects this overload. The encoderHints handle comes last.
         */
        public static long Create(long doc, String fileName, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, fileName, encoderHints);
        }

        /**
         * A byte[] as the second argument and a long last argument select this overload.
         * Create(doc, data, w, h, 8, cs, 0L) comes here. Create(doc, data, w, h, 8, cs, 0) does
         * not: its int literal exactly matches the inputFormat overload, and Java prefers that
         * over widening to long.
         */
        public static long Create(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long colorSpace, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, imageData, width, height, bitsPerComponent, colorSpace, encoderHints);
        }

        /**
         * This is the filter-handle counterpart of the byte[] overload above. A long second
         * argument and a long last argument land here.
         */
        public static long Create(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long colorSpace, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, imageDataFilter, width, height, bitsPerComponent, colorSpace, encoderHints);
        }

        /**
         * Unlike Create, this has no bitsPerComponent or colour space. It takes only the data,
         * width, height and hints.
         */
        public static long CreateImageMask(long doc, byte[] imageData, int width, int height, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.CreateImageMask(doc, imageData, width, height, encoderHints);
        }

        /**
         * This has the same shape as the byte[] CreateImageMask, but the data comes from a filter
         * handle.
         */
        public static long CreateImageMask(long doc, long imageDataFilter, int width, int height, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.CreateImageMask(doc, imageDataFilter, width, height, encoderHints);
        }

        /**
         * This adds bitsPerComponent compared with CreateImageMask. There is still no colour
         * space.
         */
        public static long CreateSoftMask(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.CreateSoftMask(doc, imageData, width, height, bitsPerComponent, encoderHints);
        }

        /**
         * This is the filter-handle counterpart of the byte[] CreateSoftMask.
         */
        public static long CreateSoftMask(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long encoderHints) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.CreateSoftMask(doc, imageDataFilter, width, height, bitsPerComponent, encoderHints);
        }

        /**
         * An int last argument selects this overload over the encoderHints one at the same
         * position. So a plain int variable for that argument always lands here.
         */
        public static long Create(long doc, byte[] imageData, int width, int height, int bitsPerComponent, long colorSpace, int inputFormat) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, imageData, width, height, bitsPerComponent, colorSpace, inputFormat);
        }

        /**
         * This is the filter-handle form of the inputFormat overload, chosen by an int last
         * argument.
         */
        public static long Create(long doc, long imageDataFilter, int width, int height, int bitsPerComponent, long colorSpace, int inputFormat) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, imageDataFilter, width, height, bitsPerComponent, colorSpace, inputFormat);
        }

        /**
         * An int[] of pixels with only width and height selects this overload. The array is passed
         * by reference.
         */
        public static long Create(long doc, int[] pixels, int width, int height) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Create(doc, pixels, width, height);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.IsValid(impl);
        }

        public static long GetImageData(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageData(impl);
        }

        /**
         * The size is an int from the target. This layer does not compare it with anything.
         */
        public static int GetImageDataSize(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageDataSize(impl);
        }

        public static long GetImageColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageColorSpace(impl);
        }

        public static int GetImageWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageWidth(impl);
        }

        public static int GetImageHeight(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageHeight(impl);
        }

        public static long GetDecodeArray(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetDecodeArray(impl);
        }

        public static int GetBitsPerComponent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetBitsPerComponent(impl);
        }

        public static int GetComponentNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetComponentNum(impl);
        }

        public static boolean IsImageMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.IsImageMask(impl);
        }

        public static boolean IsImageInterpolate(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.IsImageInterpolate(impl);
        }

        public static long GetMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetMask(impl);
        }

        /**
         * SetMask and SetMaskObj both have the signature (long, long), so they need separate
         * names. The parameter name here is imageMask, and it is mask there.
         */
        public static void SetMask(long impl, long imageMask) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.SetMask(impl, imageMask);
        }

        /**
         * This has the same signature as SetMask and takes a mask object handle.
         */
        public static void SetMaskObj(long impl, long mask) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.SetMaskObj(impl, mask);
        }

        public static long GetSoftMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetSoftMask(impl);
        }

        public static void SetSoftMask(long impl, long softMask) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.SetSoftMask(impl, softMask);
        }

        public static int GetImageRenderingIntent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetImageRenderingIntent(impl);
        }

        /**
         * The String overload of Export. Export(img, null) picks this one, because null cannot be
         * a long.
         */
        public static int Export(long impl, String fileName) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Export(impl, fileName);
        }

        /**
         * A long writer handle selects this overload. Both Export overloads return an int.
         */
        public static int Export(long impl, long writer) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.Export(impl, writer);
        }

        /**
         * The String path form. ExportAsTiff with a long takes a writer handle instead.
         */
        public static void ExportAsTiff(long impl, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.ExportAsTiff(impl, fileName);
        }

        public static void ExportAsTiff(long impl, long writer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.ExportAsTiff(impl, writer);
        }

        /**
         * The String path form. The overload below takes a long writer handle.
         */
        public static void ExportAsPng(long impl, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.ExportAsPng(impl, fileName);
        }

        public static void ExportAsPng(long impl, long writer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Image.ExportAsPng(impl, writer);
        }

        /**
         * The byte[] comes back as received, with no copy.
         */
        public static byte[] GetBitmap(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Image.GetBitmap(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Highlights, plus AcquireHighlightsImpl, which takes the handle
     * out of a wrapper.
     */
    public static class Highlights {
        /**
         * The private constructor allows only static access.
         */
        private Highlights() {
        }

        /**
         * Takes no arguments and returns a handle for the rest of this group.
         * AcquireHighlightsImpl is the other way to get one.
         */
        public static long HighlightsCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Highlights.HighlightsCreate();
        }

        public static void Delete(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Delete(impl);
        }

        /**
         * The file name String is forwarded unchanged. Save below writes through the same kind of
         * name.
         */
        public static void Load(long impl, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Load(impl, fileName);
        }

        public static void Save(long impl, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Save(impl, fileName);
        }

        /**
         * Takes two highlights handles, impl then other, both longs.
         */
        public static void Add(long impl, long other) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Add(impl, other);
        }

        public static void Clear(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Clear(impl);
        }

        /**
         * The document handle comes second.
         */
        public static void Begin(long impl, long doc) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Begin(impl, doc);
        }

        /**
         * HasNext, Next, GetCurrentPageNumber and GetCurrentQuads each forward one call. This
         * layer keeps no cursor of its own.
         */
        public static boolean HasNext(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Highlights.HasNext(impl);
        }

        public static void Next(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Highlights.Next(impl);
        }

        public static int GetCurrentPageNumber(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Highlights.GetCurrentPageNumber(impl);
        }

        /**
         * The double[] is returned as the target gives it, with no copy.
         */
        public static double[] GetCurrentQuads(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Highlights.GetCurrentQuads(impl);
        }

        // Takes the native handle away from the wrapper so the caller owns it.
        public static long AcquireHighlightsImpl(com.soldebex.pdf.Highlights highlights) {
            // The value is read before the field is cleared, and that order matters. Clearing
            // first would make this return 0. A null argument throws NullPointerException on this
            // read, before anything changes.
            long impl = highlights.a;
            // After this line the wrapper holds 0. A second call on the same wrapper therefore
            // returns 0L.
            highlights.a = 0L;
            // Unlike every other method in this file, this one declares no PDFNetException,
            // because it makes no call that throws it.
            return impl;
        }
    }

    /**
     * Forwards to com.soldebex.pdf.GState: getters and setters over one state handle. Colour
     * setters come in pairs with the same signature, such as SetStrokeColorPt and SetStrokeColor,
     * so they need separate names. Matrix setters are overloaded as either a matrix handle or six
     * doubles.
     */
    public static class GState {
        /**
         * The private constructor allows only static use.
         */
        private GState() {
        }

        /**
         * No state handle is needed. The name String maps to an int in the target, and that int is
         * returned unchanged.
         */
        public static int GetRenderingIntentType(String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetRenderingIntentType(name);
        }

        /**
         * Takes no arguments and returns the handle used as impl throughout this group.
         */
        public static long GStateCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GStateCreate();
        }

        public static long GetTransform(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetTransform(impl);
        }

        public static long GetStrokeColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetStrokeColorSpace(impl);
        }

        public static long GetFillColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFillColorSpace(impl);
        }

        public static long GetStrokeColor(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetStrokeColor(impl);
        }

        public static long GetStrokePattern(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetStrokePattern(impl);
        }

        public static long GetFillColor(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFillColor(impl);
        }

        public static long GetFillPattern(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFillPattern(impl);
        }

        public static double GetFlatness(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFlatness(impl);
        }

        public static int GetLineCap(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetLineCap(impl);
        }

        public static int GetLineJoin(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetLineJoin(impl);
        }

        public static double GetLineWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetLineWidth(impl);
        }

        public static double GetMiterLimit(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetMiterLimit(impl);
        }

        /**
         * The dash array comes back as a double[] reference. GetPhase is a separate call.
         */
        public static double[] GetDashes(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetDashes(impl);
        }

        public static double GetPhase(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetPhase(impl);
        }

        public static double GetCharSpacing(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetCharSpacing(impl);
        }

        public static double GetWordSpacing(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetWordSpacing(impl);
        }

        public static double GetHorizontalScale(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetHorizontalScale(impl);
        }

        public static double GetLeading(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetLeading(impl);
        }

        public static long GetFont(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFont(impl);
        }

        /**
         * The size is returned separately from GetFont's handle, though SetFont sets both
         * together.
         */
        public static double GetFontSize(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFontSize(impl);
        }

        public static int GetTextRenderMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetTextRenderMode(impl);
        }

        public static double GetTextRise(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetTextRise(impl);
        }

        public static boolean IsTextKnockout(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.IsTextKnockout(impl);
        }

        public static int GetRenderingIntent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetRenderingIntent(impl);
        }

        public static int GetBlendMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetBlendMode(impl);
        }

        public static double GetFillOpacity(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFillOpacity(impl);
        }

        public static double GetStrokeOpacity(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetStrokeOpacity(impl);
        }

        public static boolean GetAISFlag(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetAISFlag(impl);
        }

        public static long GetSoftMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetSoftMask(impl);
        }

        public static long GetSoftMaskTransform(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetSoftMaskTransform(impl);
        }

        public static boolean GetStrokeOverprint(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetStrokeOverprint(impl);
        }

        public static boolean GetFillOverprint(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetFillOverprint(impl);
        }

        public static int GetOverprintMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetOverprintMode(impl);
        }

        public static boolean GetAutoStrokeAdjust(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetAutoStrokeAdjust(impl);
        }

        public static double GetSmoothnessTolerance(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetSmoothnessTolerance(impl);
        }

        public static long GetTransferFunct(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetTransferFunct(impl);
        }

        public static long GetBlackGenFunct(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetBlackGenFunct(impl);
        }

        public static long GetUCRFunct(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetUCRFunct(impl);
        }

        public static long GetHalftone(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.GState.GetHalftone(impl);
        }

        /**
         * One matrix handle selects this overload. SetTransform with six doubles is the other one.
         */
        public static void SetTransform(long impl, long matrix) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTransform(impl, matrix);
        }

        /**
         * The second argument is skewY and the third is skewX. Reversing them still compiles,
         * since all six are doubles.
         */
        public static void SetTransform(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTransform(impl, scaleX, skewY, skewX, scaleY, translateX, translateY);
        }

        /**
         * This is the handle form of Concat, mirroring SetTransform's two overloads.
         */
        public static void Concat(long impl, long matrix) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.Concat(impl, matrix);
        }

        /**
         * The six doubles go in the same order as SetTransform: scaleX, skewY, skewX, scaleY,
         * translateX, translateY.
         */
        public static void Concat(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.Concat(impl, scaleX, skewY, skewX, scaleY, translateX, translateY);
        }

        public static void SetStrokeColorSpace(long impl, long colorSpace) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeColorSpace(impl, colorSpace);
        }

        public static void SetFillColorSpace(long impl, long colorSpace) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillColorSpace(impl, colorSpace);
        }

        /**
         * SetStrokeColorPt and SetStrokeColor(long, long) have identical signatures, so the
         * colour-point form needs its own name.
         */
        public static void SetStrokeColorPt(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeColorPt(impl, colorPt);
        }

        /**
         * A single long handle after impl, named pattern, selects this overload. Passing a colour
         * point here compiles but reaches the pattern path.
         */
        public static void SetStrokeColor(long impl, long pattern) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeColor(impl, pattern);
        }

        /**
         * Three longs select this overload. The pattern comes before the colour point.
         */
        public static void SetStrokeColor(long impl, long pattern, long colorPt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeColor(impl, pattern, colorPt);
        }

        /**
         * The fill-side counterpart of SetStrokeColorPt, named separately for the same signature
         * reason.
         */
        public static void SetFillColorPt(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillColorPt(impl, colorPt);
        }

        /**
         * The fill-side counterpart of the two-long SetStrokeColor.
         */
        public static void SetFillColor(long impl, long pattern) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillColor(impl, pattern);
        }

        /**
         * The fill-side counterpart of the three-long SetStrokeColor.
         */
        public static void SetFillColor(long impl, long pattern, long colorPt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillColor(impl, pattern, colorPt);
        }

        public static void SetFlatness(long impl, double flatness) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFlatness(impl, flatness);
        }

        public static void SetLineCap(long impl, int cap) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetLineCap(impl, cap);
        }

        public static void SetLineJoin(long impl, int join) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetLineJoin(impl, join);
        }

        public static void SetLineWidth(long impl, double width) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetLineWidth(impl, width);
        }

        public static void SetMiterLimit(long impl, double limit) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetMiterLimit(impl, limit);
        }

        /**
         * The double[] of dashes is passed by reference, and the phase double follows it.
         */
        public static void SetDashPattern(long impl, double[] dashes, double phase) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetDashPattern(impl, dashes, phase);
        }

        public static void SetCharSpacing(long impl, double spacing) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetCharSpacing(impl, spacing);
        }

        public static void SetWordSpacing(long impl, double spacing) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetWordSpacing(impl, spacing);
        }

        public static void SetHorizontalScale(long impl, double scale) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetHorizontalScale(impl, scale);
        }

        public static void SetLeading(long impl, double leading) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetLeading(impl, leading);
        }

        /**
         * The font handle and its size travel together here. GetFont and GetFontSize read them
         * back separately.
         */
        public static void SetFont(long impl, long font, double fontSize) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFont(impl, font, fontSize);
        }

        public static void SetTextRenderMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTextRenderMode(impl, mode);
        }

        public static void SetTextRise(long impl, double rise) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTextRise(impl, rise);
        }

        public static void SetTextKnockout(long impl, boolean knockout) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTextKnockout(impl, knockout);
        }

        /**
         * The intent is an int here. GetRenderingIntentType converts a name String into that kind
         * of int.
         */
        public static void SetRenderingIntent(long impl, int intent) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetRenderingIntent(impl, intent);
        }

        public static void SetBlendMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetBlendMode(impl, mode);
        }

        public static void SetFillOpacity(long impl, double opacity) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillOpacity(impl, opacity);
        }

        public static void SetStrokeOpacity(long impl, double opacity) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeOpacity(impl, opacity);
        }

        public static void SetAISFlag(long impl, boolean alphaIsShape) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetAISFlag(impl, alphaIsShape);
        }

        public static void SetSoftMask(long impl, long mask) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetSoftMask(impl, mask);
        }

        public static void SetStrokeOverprint(long impl, boolean overprint) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetStrokeOverprint(impl, overprint);
        }

        public static void SetFillOverprint(long impl, boolean overprint) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetFillOverprint(impl, overprint);
        }

        public static void SetOverprintMode(long impl, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetOverprintMode(impl, mode);
        }

        public static void SetAutoStrokeAdjust(long impl, boolean adjust) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetAutoStrokeAdjust(impl, adjust);
        }

        public static void SetSmoothnessTolerance(long impl, double tolerance) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetSmoothnessTolerance(impl, tolerance);
        }

        /**
         * SetBlackGenFunct, SetUCRFunct and SetTransferFunct each take a function handle as a
         * long.
         */
        public static void SetBlackGenFunct(long impl, long function) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetBlackGenFunct(impl, function);
        }

        public static void SetUCRFunct(long impl, long function) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetUCRFunct(impl, function);
        }

        public static void SetTransferFunct(long impl, long function) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetTransferFunct(impl, function);
        }

        public static void SetHalftone(long impl, long halftone) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.GState.SetHalftone(impl, halftone);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Function. Eval maps a double[] of inputs to a double[] of
     * outputs, and the cardinality getters report the expected sizes.
     */
    public static class Function {
        /**
         * The private constructor blocks instantiation outside PDFCompat.
         */
        private Function() {
        }

        /**
         * Takes an object handle and returns a function handle for this group.
         */
        public static long FunctionCreateFromObj(long functionObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.FunctionCreateFromObj(functionObj);
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Function.Destroy(impl);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.GetType(impl);
        }

        public static int GetInputCardinality(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.GetInputCardinality(impl);
        }

        public static int GetOutputCardinality(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.GetOutputCardinality(impl);
        }

        /**
         * The inputs array is passed by reference, and its length is not checked here against
         * GetInputCardinality. The output array is returned as received.
         */
        public static double[] Eval(long impl, double[] inputs) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.Eval(impl, inputs);
        }

        public static long GetSDFObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Function.GetSDFObj(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Font. Three Create overloads differ by their second and third
     * parameter types. Several CreateXxx methods read from a file path or an InputStream.
     * GetTypeStatic takes a font object handle, whereas GetType takes a font handle.
     */
    public static class Font {
        /**
         * The private constructor allows only static use.
         */
        private Font() {
        }

        /**
         * An int type and a boolean select this overload. Create(doc, 3, true) lands here.
         */
        public static long Create(long doc, int type, boolean embed) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.Create(doc, type, embed);
        }

        /**
         * A long font handle and a String charSet select this overload.
         */
        public static long Create(long doc, long fromFont, String charSet) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.Create(doc, fromFont, charSet);
        }

        /**
         * Two Strings select this overload. Create(doc, null, "x") also lands here, because null
         * cannot be a long.
         */
        public static long Create(long doc, String fontName, String charSet) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.Create(doc, fontName, charSet);
        }

        public static long CreateTrueTypeFont(long doc, String fontPath, boolean embed, boolean subset) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.CreateTrueTypeFont(doc, fontPath, embed, subset);
        }

        /**
         * The InputStream is passed by reference. This layer neither reads from nor closes it.
         */
        public static long CreateTrueTypeFontFromStream(long doc, java.io.InputStream stream, boolean embed, boolean subset) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.CreateTrueTypeFontFromStream(doc, stream, embed, subset);
        }

        /**
         * encoding is an int and ttcFontIndex a long, after the embed and subset booleans.
         */
        public static long CreateCIDTrueTypeFont(long doc, String fontPath, boolean embed, boolean subset, int encoding, long ttcFontIndex) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.CreateCIDTrueTypeFont(doc, fontPath, embed, subset, encoding, ttcFontIndex);
        }

        /**
         * This is the stream form of CreateCIDTrueTypeFont, with the same trailing parameters.
         * Again the stream is not read or closed here.
         */
        public static long CreateCIDTrueTypeFontFromStream(long doc, java.io.InputStream stream, boolean embed, boolean subset, int encoding, long ttcFontIndex) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.CreateCIDTrueTypeFontFromStream(doc, stream, embed, subset, encoding, ttcFontIndex);
        }

        public static long CreateType1Font(long doc, String fontPath, boolean embed) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.CreateType1Font(doc, fontPath, embed);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetType(impl);
        }

        public static boolean IsSimple(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsSimple(impl);
        }

        /**
         * Both this and GetType have the signature (long) returning int, which is why they have
         * different names. This one takes a font object handle.
         */
        public static int GetTypeStatic(long fontObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetTypeStatic(fontObj);
        }

        public static long GetDescriptor(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetDescriptor(impl);
        }

        public static String GetName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetName(impl);
        }

        public static String GetFamilyName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetFamilyName(impl);
        }

        public static boolean IsFixedWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsFixedWidth(impl);
        }

        public static boolean IsSerif(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsSerif(impl);
        }

        public static boolean IsSymbolic(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsSymbolic(impl);
        }

        public static boolean IsItalic(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsItalic(impl);
        }

        public static boolean IsAllCap(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsAllCap(impl);
        }

        public static boolean IsForceBold(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsForceBold(impl);
        }

        public static boolean IsHorizontalMode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsHorizontalMode(impl);
        }

        /**
         * The char code is a long here. MapToUnicode and MapToCID also take it as a long.
         */
        public static double GetWidth(long impl, long charCode) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetWidth(impl, charCode);
        }

        public static double GetMaxWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetMaxWidth(impl);
        }

        public static double GetMissingWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetMissingWidth(impl);
        }

        public static long GetCharCodeIterator(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetCharCodeIterator(impl);
        }

        /**
         * PathData is written without a package and is returned as received from the target.
         */
        public static PathData GetGlyphPath(long impl, long charCode, boolean conicsToCubics, long transform) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetGlyphPath(impl, charCode, conicsToCubics, transform);
        }

        /**
         * The char[] comes back as the target gives it, with no copy.
         */
        public static char[] MapToUnicode(long impl, long charCode) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.MapToUnicode(impl, charCode);
        }

        /**
         * The String[] is returned by reference.
         */
        public static String[] GetEncoding(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetEncoding(impl);
        }

        public static boolean IsEmbedded(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsEmbedded(impl);
        }

        public static String GetEmbeddedFontName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetEmbeddedFontName(impl);
        }

        public static long GetEmbeddedFont(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetEmbeddedFont(impl);
        }

        public static int GetEmbeddedFontBufSize(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetEmbeddedFontBufSize(impl);
        }

        /**
         * The result is a Java short, so any value above 32767 would appear negative to the
         * caller.
         */
        public static short GetUnitsPerEm(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetUnitsPerEm(impl);
        }

        public static long GetBBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetBBox(impl);
        }

        public static double GetAscent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetAscent(impl);
        }

        public static double GetDescent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetDescent(impl);
        }

        public static int GetStandardType1FontType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetStandardType1FontType(impl);
        }

        public static boolean IsCFF(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.IsCFF(impl);
        }

        public static long GetType3FontMatrix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetType3FontMatrix(impl);
        }

        /**
         * Takes the font handle and a long char code, and returns a stream handle.
         */
        public static long GetType3GlyphStream(long impl, long charCode) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetType3GlyphStream(impl, charCode);
        }

        /**
         * The double[] is returned as received.
         */
        public static double[] GetVerticalAdvance(long impl, long charCode) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetVerticalAdvance(impl, charCode);
        }

        public static long GetDescendant(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.GetDescendant(impl);
        }

        public static int MapToCID(long impl, long charCode) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Font.MapToCID(impl, charCode);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Flattener. The setters configure a flattener handle, and
     * Process then applies it to a document with an int mode.
     */
    public static class Flattener {
        /**
         * The private constructor allows only static access.
         */
        private Flattener() {
        }

        public static long FlattenerCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Flattener.FlattenerCreate();
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.Destroy(impl);
        }

        /**
         * The dpi is an int here, while PDFDraw takes it as a double.
         */
        public static void SetDPI(long impl, int dpi) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.SetDPI(impl, dpi);
        }

        public static void SetMaximumImagePixels(long impl, int pixels) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.SetMaximumImagePixels(impl, pixels);
        }

        public static void SetPreferJPG(long impl, boolean preferJpg) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.SetPreferJPG(impl, preferJpg);
        }

        /**
         * SetJPGQuality and SetThreshold both take a single int, forwarded without range checks.
         */
        public static void SetJPGQuality(long impl, int quality) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.SetJPGQuality(impl, quality);
        }

        public static void SetThreshold(long impl, int threshold) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.SetThreshold(impl, threshold);
        }

        /**
         * The flattener handle comes first, then the document handle, then the int mode.
         */
        public static void Process(long impl, long doc, int mode) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Flattener.Process(impl, doc, mode);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.FileSpec. Create takes a path and an embed flag, and CreateURL
     * takes only a URL String.
     */
    public static class FileSpec {
        /**
         * The private constructor keeps this static-only.
         */
        private FileSpec() {
        }

        /**
         * The boolean embed comes after the path String.
         */
        public static long Create(long doc, String path, boolean embed) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.Create(doc, path, embed);
        }

        public static long CreateURL(long doc, String url) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.CreateURL(doc, url);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.IsValid(impl);
        }

        /**
         * The result is the target's boolean, returned without interpretation.
         */
        public static boolean Export(long impl, String saveAs) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.Export(impl, saveAs);
        }

        /**
         * The file data comes back as a long handle, not as bytes.
         */
        public static long GetFileData(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.GetFileData(impl);
        }

        public static String GetFilePath(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.FileSpec.GetFilePath(impl);
        }

        public static void SetDesc(long impl, String description) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.FileSpec.SetDesc(impl, description);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Field. SetValue is overloaded on a long, a String and a
     * boolean. GetValue and GetValueAsString, together with the two default-value getters, read
     * values back in handle or String form.
     */
    public static class Field {
        /**
         * The private constructor blocks instantiation outside PDFCompat.
         */
        private Field() {
        }

        /**
         * Takes a field object handle and returns a field handle for this group.
         */
        public static long FieldCreate(long fieldObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.FieldCreate(fieldObj);
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.Destroy(impl);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.IsValid(impl);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetType(impl);
        }

        public static long GetValue(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetValue(impl);
        }

        public static String GetValueAsString(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetValueAsString(impl);
        }

        public static boolean GetValueAsBool(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetValueAsBool(impl);
        }

        /**
         * A long value selects this overload. SetValue(f, 1) also lands here, because the int
         * literal widens to long.
         */
        public static void SetValue(long impl, long value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetValue(impl, value);
        }

        /**
         * A String value selects this overload, including a literal null.
         */
        public static void SetValue(long impl, String value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetValue(impl, value);
        }

        /**
         * A boolean selects this overload. SetValue(f, true) comes here.
         */
        public static void SetValue(long impl, boolean value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetValue(impl, value);
        }

        public static void RefreshAppearance(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.RefreshAppearance(impl);
        }

        public static void EraseAppearance(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.EraseAppearance(impl);
        }

        public static long GetDefaultValue(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetDefaultValue(impl);
        }

        public static String GetDefaultValueAsString(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetDefaultValueAsString(impl);
        }

        public static long GetDefaultAppearance(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetDefaultAppearance(impl);
        }

        public static String GetName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetName(impl);
        }

        public static String GetPartialName(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetPartialName(impl);
        }

        /**
         * The new name String is forwarded unchanged.
         */
        public static void Rename(long impl, String fieldName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.Rename(impl, fieldName);
        }

        public static boolean IsAnnot(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.IsAnnot(impl);
        }

        /**
         * GetFlag and SetFlag take the same int flag selector. SetFlag adds the boolean value.
         */
        public static boolean GetFlag(long impl, int flag) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetFlag(impl, flag);
        }

        public static void SetFlag(long impl, int flag, boolean value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetFlag(impl, flag, value);
        }

        public static int GetJustification(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetJustification(impl);
        }

        public static void SetJustification(long impl, int justification) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetJustification(impl, justification);
        }

        /**
         * Takes a field handle and a page handle, both longs.
         */
        public static void Flatten(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.Flatten(impl, page);
        }

        public static long FindInheritedAttribute(long impl, String attribute) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.FindInheritedAttribute(impl, attribute);
        }

        public static long GetSDFObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetSDFObj(impl);
        }

        /**
         * The int maxLength is forwarded with no check. GetMaxLen reads it back from the target.
         */
        public static void SetMaxLen(long impl, int maxLength) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Field.SetMaxLen(impl, maxLength);
        }

        public static int GetMaxLen(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetMaxLen(impl);
        }

        public static long GetUpdateRect(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetUpdateRect(impl);
        }

        /**
         * Takes the signature handler id, the same kind of long that PDFDoc.AddSignatureHandler
         * returns. The long result is passed back unchanged.
         */
        public static long UseSignatureHandler(long impl, long signatureHandlerId) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.UseSignatureHandler(impl, signatureHandlerId);
        }

        public static int GetOptCount(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetOptCount(impl);
        }

        /**
         * The int index is forwarded with no check against GetOptCount.
         */
        public static String GetOpt(long impl, int index) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Field.GetOpt(impl, index);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ElementWriter. Begin(long, long, boolean) and BeginObj have
     * identical signatures, so the stream-object form needs its own name. The page form of Begin
     * takes extra placement and coordinate settings.
     */
    public static class ElementWriter {
        /**
         * The private constructor allows only static access.
         */
        private ElementWriter() {
        }

        public static long ElementWriterCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementWriter.ElementWriterCreate();
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.Destroy(impl);
        }

        /**
         * The page form: placement is an int, followed by the two booleans pageCoordSys and
         * compress.
         */
        public static void Begin(long impl, long page, int placement, boolean pageCoordSys, boolean compress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.Begin(impl, page, placement, pageCoordSys, compress);
        }

        /**
         * The document form: only a compress boolean follows the document handle.
         */
        public static void Begin(long impl, long doc, boolean compress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.Begin(impl, doc, compress);
        }

        /**
         * This has the same signature as the document Begin, which is why it has a different name.
         */
        public static void BeginObj(long impl, long streamObj, boolean compress) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.BeginObj(impl, streamObj, compress);
        }

        /**
         * The long result is returned from the target as is.
         */
        public static long End(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementWriter.End(impl);
        }

        /**
         * WriteElement and WritePlacedElement both take (writer, element) handles. Only the name
         * distinguishes them.
         */
        public static void WriteElement(long impl, long element) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.WriteElement(impl, element);
        }

        public static void WritePlacedElement(long impl, long element) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.WritePlacedElement(impl, element);
        }

        public static void Flush(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.Flush(impl);
        }

        /**
         * The byte[] is passed by reference, with no copy.
         */
        public static void WriteBuffer(long impl, byte[] data) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.WriteBuffer(impl, data);
        }

        public static void WriteString(long impl, String text) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementWriter.WriteString(impl, text);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ElementReader. Begin1 and BeginStm1 both take (long, long), and
     * Begin2 and BeginStm2 both take three longs. So the numbered names, not overloading, are what
     * separate the page and stream entry points.
     */
    public static class ElementReader {
        /**
         * The private constructor keeps this static-only.
         */
        private ElementReader() {
        }

        public static long ElementReaderCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.ElementReaderCreate();
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.Destroy(impl);
        }

        /**
         * The page handle is the only extra argument. Begin2 adds an OCG context handle.
         */
        public static void Begin1(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.Begin1(impl, page);
        }

        public static void Begin2(long impl, long page, long ocgContext) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.Begin2(impl, page, ocgContext);
        }

        /**
         * This has the same signature as Begin1. The second long here is a content stream handle
         * rather than a page handle.
         */
        public static void BeginStm1(long impl, long contentStream) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.BeginStm1(impl, contentStream);
        }

        /**
         * This adds a resources handle after the content stream.
         */
        public static void BeginStm2(long impl, long contentStream, long resources) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.BeginStm2(impl, contentStream, resources);
        }

        /**
         * This adds an OCG context handle after the resources handle, making four longs in a row
         * that can be swapped without a compile error.
         */
        public static void BeginStm3(long impl, long contentStream, long resources, long ocgContext) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.BeginStm3(impl, contentStream, resources, ocgContext);
        }

        /**
         * Next returns an element handle. Current returns one too without advancing. This layer
         * holds no cursor.
         */
        public static long Next(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.Next(impl);
        }

        public static long Current(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.Current(impl);
        }

        public static void FormBegin(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.FormBegin(impl);
        }

        /**
         * fillPattern comes before resetCtm, and both are booleans.
         */
        public static void PatternBegin(long impl, boolean fillPattern, boolean resetCtm) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.PatternBegin(impl, fillPattern, resetCtm);
        }

        /**
         * The character data handle comes before the resources handle.
         */
        public static void Type3FontBegin(long impl, long charData, long resources) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.Type3FontBegin(impl, charData, resources);
        }

        /**
         * The boolean from the target is returned unchanged.
         */
        public static boolean End(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.End(impl);
        }

        public static long GetChangesIterator(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetChangesIterator(impl);
        }

        /**
         * The int attribute selector is forwarded, and the boolean answer comes back untouched.
         */
        public static boolean IsChanged(long impl, int attribute) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.IsChanged(impl, attribute);
        }

        public static void ClearChangeList(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementReader.ClearChangeList(impl);
        }

        /**
         * Each resource lookup here takes a name String and returns a long handle from the target.
         */
        public static long GetFont(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetFont(impl, name);
        }

        public static long GetXObject(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetXObject(impl, name);
        }

        public static long GetShading(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetShading(impl, name);
        }

        public static long GetColorSpace(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetColorSpace(impl, name);
        }

        public static long GetPattern(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetPattern(impl, name);
        }

        public static long GetExtGState(long impl, String name) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementReader.GetExtGState(impl, name);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ElementBuilder. Many methods return a new element handle. The
     * path calls from PathBegin to PathEnd take only values and return nothing, except PathEnd,
     * which returns a handle. Several names are overloaded by parameter count.
     */
    public static class ElementBuilder {
        /**
         * The private constructor allows only static use.
         */
        private ElementBuilder() {
        }

        public static long ElementBuilderCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.ElementBuilderCreate();
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.Destroy(impl);
        }

        /**
         * Takes the builder handle and a graphics-state handle.
         */
        public static void Reset(long impl, long gstate) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.Reset(impl, gstate);
        }

        /**
         * Two arguments select this overload. The image is placed without a matrix or coordinates.
         */
        public static long CreateImage(long impl, long image) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateImage(impl, image);
        }

        /**
         * A third long, a matrix handle, selects this overload.
         */
        public static long CreateImage(long impl, long image, long matrix) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateImage(impl, image, matrix);
        }

        /**
         * Four doubles after the image select this overload. The order is x, y, width, height.
         */
        public static long CreateImage(long impl, long image, double x, double y, double width, double height) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateImage(impl, image, x, y, width, height);
        }

        public static long CreateGroupBegin(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateGroupBegin(impl);
        }

        public static long CreateGroupEnd(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateGroupEnd(impl);
        }

        public static long CreateShading(long impl, long shading) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateShading(impl, shading);
        }

        public static long CreateFormObj(long impl, long form) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateFormObj(impl, form);
        }

        /**
         * One page handle selects this overload. Adding a document handle selects the next one.
         */
        public static long CreateForm(long impl, long page) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateForm(impl, page);
        }

        public static long CreateForm(long impl, long page, long doc) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateForm(impl, page, doc);
        }

        /**
         * The font handle and size select this overload. CreateTextBegin with only the builder
         * handle is the other.
         */
        public static long CreateTextBegin(long impl, long font, double fontSize) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextBegin(impl, font, fontSize);
        }

        public static long CreateTextBegin(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextBegin(impl);
        }

        public static long CreateTextEnd(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextEnd(impl);
        }

        /**
         * A font and size after the text select this overload. CreateTextRun with only the text is
         * the other.
         */
        public static long CreateTextRun(long impl, String text, long font, double fontSize) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextRun(impl, text, font, fontSize);
        }

        public static long CreateTextRun(long impl, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextRun(impl, text);
        }

        /**
         * This has the same signature as the one-String CreateTextRun, so it needs its own name.
         */
        public static long CreateUnicodeTextRun(long impl, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateUnicodeTextRun(impl, text);
        }

        /**
         * Two doubles, dx then dy, select this overload. The one-argument form carries no offsets.
         */
        public static long CreateTextNewLine(long impl, double dx, double dy) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextNewLine(impl, dx, dy);
        }

        public static long CreateTextNewLine(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateTextNewLine(impl);
        }

        /**
         * The points double[] and segmentTypes byte[] are passed by reference, and this layer does
         * not check their lengths against each other.
         */
        public static long CreatePath(long impl, double[] points, byte[] segmentTypes) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreatePath(impl, points, segmentTypes);
        }

        /**
         * The order is x, y, width, height, all doubles.
         */
        public static long CreateRect(long impl, double x, double y, double width, double height) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateRect(impl, x, y, width, height);
        }

        /**
         * The order is centerX, centerY, radiusX, radiusY.
         */
        public static long CreateEllipse(long impl, double centerX, double centerY, double radiusX, double radiusY) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.CreateEllipse(impl, centerX, centerY, radiusX, radiusY);
        }

        /**
         * Returns void. The path is built up by MoveTo, LineTo and the other void calls and then
         * ended by PathEnd. This layer does not enforce that order.
         */
        public static void PathBegin(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.PathBegin(impl);
        }

        /**
         * Returns a long handle for the finished path, and the target decides what that handle is.
         */
        public static long PathEnd(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ElementBuilder.PathEnd(impl);
        }

        public static void Rect(long impl, double x, double y, double width, double height) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.Rect(impl, x, y, width, height);
        }

        public static void MoveTo(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.MoveTo(impl, x, y);
        }

        public static void LineTo(long impl, double x, double y) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.LineTo(impl, x, y);
        }

        /**
         * The six doubles are two control points and an end point, each in x, y order.
         */
        public static void CurveTo(long impl, double controlX1, double controlY1, double controlX2, double controlY2, double endX, double endY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.CurveTo(impl, controlX1, controlY1, controlX2, controlY2, endX, endY);
        }

        /**
         * Seven arguments in all: a box as x, y, width, height, followed by start and extent.
         */
        public static void ArcTo(long impl, double x, double y, double width, double height, double start, double extent) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.ArcTo(impl, x, y, width, height, start, extent);
        }

        /**
         * Eight arguments select this overload. The two booleans are largeArc, then sweep.
         */
        public static void ArcTo(long impl, double radiusX, double radiusY, double rotation, boolean largeArc, boolean sweep, double endX, double endY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.ArcTo(impl, radiusX, radiusY, rotation, largeArc, sweep, endX, endY);
        }

        /**
         * This has the same order as CreateEllipse but returns nothing. It feeds the path that
         * PathBegin started.
         */
        public static void Ellipse(long impl, double centerX, double centerY, double radiusX, double radiusY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.Ellipse(impl, centerX, centerY, radiusX, radiusY);
        }

        public static void ClosePath(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ElementBuilder.ClosePath(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Element. It covers getters and setters over an element handle
     * for path, image, text, shading and marked-content details. Two SetTextMatrix overloads take
     * either a matrix handle or six doubles.
     */
    public static class Element {
        /**
         * The private constructor blocks instantiation outside PDFCompat.
         */
        private Element() {
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetType(impl);
        }

        public static long GetGState(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetGState(impl);
        }

        public static long GetCTM(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetCTM(impl);
        }

        public static long GetBBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetBBox(impl);
        }

        public static long GetParentStructElement(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetParentStructElement(impl);
        }

        public static int GetStructMCID(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetStructMCID(impl);
        }

        public static boolean IsOCVisible(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsOCVisible(impl);
        }

        public static boolean IsClippingPath(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsClippingPath(impl);
        }

        public static boolean IsStroked(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsStroked(impl);
        }

        public static boolean IsFilled(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsFilled(impl);
        }

        public static boolean IsWindingFill(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsWindingFill(impl);
        }

        public static boolean IsClipWindingFill(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsClipWindingFill(impl);
        }

        /**
         * GetPathTypes returns a byte[] and GetPathPoints a double[]. They match the two arrays
         * that ElementBuilder.CreatePath takes.
         */
        public static byte[] GetPathTypes(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetPathTypes(impl);
        }

        public static double[] GetPathPoints(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetPathPoints(impl);
        }

        /**
         * SetPathClip, SetPathStroke and SetPathFill each forward one boolean.
         */
        public static void SetPathClip(long impl, boolean clip) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPathClip(impl, clip);
        }

        public static void SetPathStroke(long impl, boolean stroke) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPathStroke(impl, stroke);
        }

        public static void SetPathFill(long impl, boolean fill) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPathFill(impl, fill);
        }

        public static void SetWindingFill(long impl, boolean windingRule) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetWindingFill(impl, windingRule);
        }

        public static void SetClipWindingFill(long impl, boolean windingRule) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetClipWindingFill(impl, windingRule);
        }

        /**
         * The points array is passed by reference. SetPathTypes sets the matching byte[] in a
         * separate call.
         */
        public static void SetPathPoints(long impl, double[] points) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPathPoints(impl, points);
        }

        /**
         * The types array is passed by reference, with no length check against the points.
         */
        public static void SetPathTypes(long impl, byte[] types) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPathTypes(impl, types);
        }

        public static long GetXObject(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetXObject(impl);
        }

        public static long GetImageData(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageData(impl);
        }

        public static int GetImageDataSize(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageDataSize(impl);
        }

        public static long GetImageColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageColorSpace(impl);
        }

        public static int GetImageWidth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageWidth(impl);
        }

        public static int GetImageHeight(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageHeight(impl);
        }

        public static long GetDecodeArray(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetDecodeArray(impl);
        }

        public static int GetBitsPerComponent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetBitsPerComponent(impl);
        }

        public static int GetComponentNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetComponentNum(impl);
        }

        public static boolean IsImageMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsImageMask(impl);
        }

        public static boolean IsImageInterpolate(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.IsImageInterpolate(impl);
        }

        public static long GetMask(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetMask(impl);
        }

        public static int GetImageRenderingIntent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetImageRenderingIntent(impl);
        }

        /**
         * GetTextString returns a String, while GetTextData returns the raw byte[].
         */
        public static String GetTextString(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetTextString(impl);
        }

        public static byte[] GetTextData(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetTextData(impl);
        }

        public static long GetTextMatrix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetTextMatrix(impl);
        }

        /**
         * Returns an iterator handle, and the CharData group reads details from the items it
         * yields.
         */
        public static long GetCharIterator(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetCharIterator(impl);
        }

        public static double GetTextLength(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetTextLength(impl);
        }

        public static double GetPosAdjustment(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetPosAdjustment(impl);
        }

        /**
         * The offset comes back as a double[]. SetNewTextLineOffset takes it as two separate
         * doubles.
         */
        public static double[] GetNewTextLineOffset(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetNewTextLineOffset(impl);
        }

        public static boolean HasTextMatrix(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.HasTextMatrix(impl);
        }

        /**
         * The byte[] is passed by reference, with no copy.
         */
        public static void SetTextData(long impl, byte[] data) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetTextData(impl, data);
        }

        /**
         * A single matrix handle selects this overload.
         */
        public static void SetTextMatrix(long impl, long matrix) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetTextMatrix(impl, matrix);
        }

        /**
         * The six doubles follow the same order as GState.SetTransform, with skewY before skewX.
         */
        public static void SetTextMatrix(long impl, double scaleX, double skewY, double skewX, double scaleY, double translateX, double translateY) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetTextMatrix(impl, scaleX, skewY, skewX, scaleY, translateX, translateY);
        }

        public static void SetPosAdjustment(long impl, double adjustment) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetPosAdjustment(impl, adjustment);
        }

        public static void UpdateTextMetrics(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.UpdateTextMetrics(impl);
        }

        /**
         * dx comes before dy.
         */
        public static void SetNewTextLineOffset(long impl, double dx, double dy) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Element.SetNewTextLineOffset(impl, dx, dy);
        }

        public static long GetShading(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetShading(impl);
        }

        public static long GetMCPropertyDict(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetMCPropertyDict(impl);
        }

        public static long GetMCTag(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Element.GetMCTag(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Destination. Each CreateFit method takes a page handle plus the
     * coordinates its fit type names, and Create wraps an existing destination object.
     */
    public static class Destination {
        /**
         * The private constructor allows only static use.
         */
        private Destination() {
        }

        /**
         * left, top and zoom are three doubles, so any two can be swapped without a compile error.
         */
        public static long CreateXYZ(long page, double left, double top, double zoom) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateXYZ(page, left, top, zoom);
        }

        public static long CreateFit(long page) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFit(page);
        }

        public static long CreateFitH(long page, double top) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitH(page, top);
        }

        public static long CreateFitV(long page, double left) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitV(page, left);
        }

        /**
         * The order is left, bottom, right, top. It differs from the left, top order used by
         * CreateXYZ.
         */
        public static long CreateFitR(long page, double left, double bottom, double right, double top) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitR(page, left, bottom, right, top);
        }

        public static long CreateFitB(long page) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitB(page);
        }

        public static long CreateFitBH(long page, double top) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitBH(page, top);
        }

        public static long CreateFitBV(long page, double left) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.CreateFitBV(page, left);
        }

        /**
         * Takes a destination object handle rather than a page handle.
         */
        public static long Create(long destObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.Create(destObj);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.IsValid(impl);
        }

        public static int GetFitType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.GetFitType(impl);
        }

        public static long GetPage(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.GetPage(impl);
        }

        /**
         * Takes the destination handle, then the new page handle, both longs.
         */
        public static void SetPage(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Destination.SetPage(impl, page);
        }

        public static long GetExplicitDestObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Destination.GetExplicitDestObj(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Date. Each date part is a Java byte, except the year, which is
     * a short. The UT methods carry the offset parts separately.
     */
    public static class Date {
        /**
         * The private constructor allows only static use.
         */
        private Date() {
        }

        /**
         * Takes no arguments. DateCreate with a long or with six parts are the other overloads.
         */
        public static long DateCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.DateCreate();
        }

        /**
         * One long, an object handle, selects this overload.
         */
        public static long DateCreate(long dateObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.DateCreate(dateObj);
        }

        /**
         * The year is a short, whose range reaches 32767. Month, day, hour, minute and second are
         * signed bytes, so each value must fit in -128 to 127. Integer literals such as 12 or 59
         * fit, but an int variable needs a cast to byte to compile.
         */
        public static long DateCreate(short year, byte month, byte day, byte hour, byte minute, byte second) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.DateCreate(year, month, day, hour, minute, second);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.IsValid(impl);
        }

        /**
         * Equality is decided by the target. This static method is not Object.equals.
         */
        public static boolean Equals(long impl, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.Equals(impl, other);
        }

        /**
         * This is a static over a handle, not Object.hashCode.
         */
        public static int HashCode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.HashCode(impl);
        }

        public static void Attach(long impl, long dateObj) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.Attach(impl, dateObj);
        }

        public static boolean Update(long impl, long dateObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.Update(impl, dateObj);
        }

        /**
         * The boolean result is passed back unchanged.
         */
        public static boolean SetCurrentTime(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.SetCurrentTime(impl);
        }

        /**
         * GetYear returns a short. Every other part getter here returns a byte.
         */
        public static short GetYear(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetYear(impl);
        }

        public static byte GetMonth(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetMonth(impl);
        }

        public static byte GetDay(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetDay(impl);
        }

        public static byte GetHour(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetHour(impl);
        }

        public static byte GetMinute(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetMinute(impl);
        }

        public static byte GetSecond(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetSecond(impl);
        }

        public static byte GetUT(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetUT(impl);
        }

        public static byte GetUTHour(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetUTHour(impl);
        }

        public static byte GetUTMinutes(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Date.GetUTMinutes(impl);
        }

        public static void SetYear(long impl, short year) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetYear(impl, year);
        }

        public static void SetMonth(long impl, byte month) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetMonth(impl, month);
        }

        public static void SetDay(long impl, byte day) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetDay(impl, day);
        }

        public static void SetHour(long impl, byte hour) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetHour(impl, hour);
        }

        public static void SetMinute(long impl, byte minute) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetMinute(impl, minute);
        }

        public static void SetSecond(long impl, byte second) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetSecond(impl, second);
        }

        /**
         * SetUT, SetUTHour and SetUTMinutes each take one byte, with no check at this layer.
         */
        public static void SetUT(long impl, byte ut) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetUT(impl, ut);
        }

        public static void SetUTHour(long impl, byte hour) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetUTHour(impl, hour);
        }

        public static void SetUTMinutes(long impl, byte minutes) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Date.SetUTMinutes(impl, minutes);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Convert. The File methods start from an input path String, the
     * Doc methods from a document handle, and the Page methods from a page handle. The options
     * arguments are long handles.
     */
    public static class Convert {
        /**
         * The private constructor keeps this static-only.
         */
        private Convert() {
        }

        public static void FromXps(long doc, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FromXps(doc, fileName);
        }

        /**
         * The buffer form of FromXps, taking a byte[] by reference.
         */
        public static void FromXpsBuf(long doc, byte[] buffer) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FromXpsBuf(doc, buffer);
        }

        public static void FromEmf(long doc, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FromEmf(doc, fileName);
        }

        /**
         * The options handle follows the file name.
         */
        public static void FromText(long doc, String fileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FromText(doc, fileName, options);
        }

        public static void DocToEmf(long doc, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToEmf(doc, fileName);
        }

        public static void PageToEmf(long page, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.PageToEmf(page, fileName);
        }

        public static void DocToSvg(long doc, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToSvg(doc, fileName);
        }

        public static void DocToSvgWithOptions(long doc, String fileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToSvgWithOptions(doc, fileName, options);
        }

        public static void PageToSvg(long page, String fileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.PageToSvg(page, fileName);
        }

        public static void PageToSvgWithOptions(long page, String fileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.PageToSvgWithOptions(page, fileName, options);
        }

        public static void DocToXps(long doc, String fileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToXps(doc, fileName, options);
        }

        /**
         * Two path Strings in a row, input then output, compile the same if swapped.
         */
        public static void FileToXps(String inputFileName, String outputFileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToXps(inputFileName, outputFileName, options);
        }

        public static void FileToXod(String inputFileName, String outputFileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToXod(inputFileName, outputFileName, options);
        }

        public static void DocToXod(long doc, String outputFileName, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToXod(doc, outputFileName, options);
        }

        /**
         * Returns a long stream handle instead of writing to an output path.
         */
        public static long FileToXodStream(String inputFileName, long options) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Convert.FileToXodStream(inputFileName, options);
        }

        public static long DocToXodStream(long doc, long options) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Convert.DocToXodStream(doc, options);
        }

        public static void FileToHtml(String inputFileName, String outputPath, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToHtml(inputFileName, outputPath, options);
        }

        public static void DocToHtml(long doc, String outputPath, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToHtml(doc, outputPath, options);
        }

        /**
         * Two option handles, htmlOptions then epubOptions, both longs.
         */
        public static void FileToEpub(String inputFileName, String outputPath, long htmlOptions, long epubOptions) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToEpub(inputFileName, outputPath, htmlOptions, epubOptions);
        }

        public static void DocToEpub(long doc, String outputPath, long htmlOptions, long epubOptions) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToEpub(doc, outputPath, htmlOptions, epubOptions);
        }

        public static void FileToTiff(String inputFileName, String outputPath, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToTiff(inputFileName, outputPath, options);
        }

        public static void DocToTiff(long doc, String outputPath, long options) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.DocToTiff(doc, outputPath, options);
        }

        /**
         * The document handle comes first and the input path second. This is the reverse of the
         * other File methods, where the input path leads.
         */
        public static void FileToPdf(long doc, String inputFileName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Convert.FileToPdf(doc, inputFileName);
        }

        /**
         * Takes only a file name String and needs no document handle. The boolean is returned
         * unchanged.
         */
        public static boolean RequiresPrinter(String fileName) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Convert.RequiresPrinter(fileName);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ContentReplacer. The Add methods register replacements on a
     * replacer handle, and Process applies them to a page handle.
     */
    public static class ContentReplacer {
        /**
         * The private constructor allows only static use.
         */
        private ContentReplacer() {
        }

        public static long ContentReplacerCreate() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ContentReplacer.ContentReplacerCreate();
        }

        public static void ContentReplacerDestroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ContentReplacer.ContentReplacerDestroy(impl);
        }

        /**
         * The target region handle comes before the replacement image handle.
         */
        public static void AddImage(long impl, long targetRegion, long replacementImage) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ContentReplacer.AddImage(impl, targetRegion, replacementImage);
        }

        /**
         * The region handle is followed by the replacement text String.
         */
        public static void AddText(long impl, long targetRegion, String replacementText) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ContentReplacer.AddText(impl, targetRegion, replacementText);
        }

        /**
         * Two Strings, template then replacement, can be swapped without a compile error.
         */
        public static void AddString(long impl, String templateText, String replacementText) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ContentReplacer.AddString(impl, templateText, replacementText);
        }

        public static void Process(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ContentReplacer.Process(impl, page);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ColorSpace. The Create methods with an L suffix take no
     * arguments, the ICC forms take a file, filter or buffer, and the remaining methods work on a
     * colour-space handle.
     */
    public static class ColorSpace {
        /**
         * The private constructor allows only static access.
         */
        private ColorSpace() {
        }

        public static long CreateDeviceGrayL() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateDeviceGrayL();
        }

        public static long CreateDeviceRGBL() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateDeviceRGBL();
        }

        public static long CreateDeviceCMYKL() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateDeviceCMYKL();
        }

        public static long CreatePatternL() throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreatePatternL();
        }

        /**
         * The ICC colour space comes from a path String. The filter and buffer variants below take
         * a long handle and a byte[].
         */
        public static long CreateICCFromFile(long doc, String filePath) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateICCFromFile(doc, filePath);
        }

        public static long CreateICCFromFilter(long doc, long filter) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateICCFromFilter(doc, filter);
        }

        public static long CreateICCFromBuffer(long doc, byte[] buffer) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.CreateICCFromBuffer(doc, buffer);
        }

        public static long ColorSpaceCreate(long colorSpaceObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.ColorSpaceCreate(colorSpaceObj);
        }

        /**
         * An int type and an object handle select this overload. GetComponentNum with a single
         * long works from a colour-space handle.
         */
        public static int GetComponentNum(int type, long colorSpaceObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetComponentNum(type, colorSpaceObj);
        }

        /**
         * GetTypeStatic and GetType both have the signature (long) returning int, so they need
         * separate names.
         */
        public static int GetTypeStatic(long colorSpaceObj) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetTypeStatic(colorSpaceObj);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetType(impl);
        }

        public static int GetComponentNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetComponentNum(impl);
        }

        public static void InitColor(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorSpace.InitColor(impl, colorPt);
        }

        /**
         * lowRange and rangeSize are passed by reference, with no length check at this layer.
         */
        public static void InitComponentRanges(long impl, double[] lowRange, double[] rangeSize) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorSpace.InitComponentRanges(impl, lowRange, rangeSize);
        }

        /**
         * Convert2Gray, Convert2RGB and Convert2CMYK each take a colour-point handle and return a
         * new handle.
         */
        public static long Convert2Gray(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.Convert2Gray(impl, colorPt);
        }

        public static long Convert2RGB(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.Convert2RGB(impl, colorPt);
        }

        public static long Convert2CMYK(long impl, long colorPt) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.Convert2CMYK(impl, colorPt);
        }

        public static long GetAlternateColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetAlternateColorSpace(impl);
        }

        public static long GetBaseColorSpace(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetBaseColorSpace(impl);
        }

        /**
         * The lookup table comes back as a byte[] reference.
         */
        public static byte[] GetLookupTable(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetLookupTable(impl);
        }

        /**
         * colorIndex is a signed Java byte, so index 200 must be passed as (byte) 200, which Java
         * holds as -56. It is forwarded unchanged.
         */
        public static long GetBaseColor(long impl, byte colorIndex) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetBaseColor(impl, colorIndex);
        }

        public static long GetTintFunction(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.GetTintFunction(impl);
        }

        public static boolean IsAll(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.IsAll(impl);
        }

        public static boolean IsNone(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorSpace.IsNone(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.ColorPt. Set is overloaded as four components at once or as one
     * indexed component.
     */
    public static class ColorPt {
        /**
         * The private constructor blocks instantiation outside PDFCompat.
         */
        private ColorPt() {
        }

        /**
         * Always takes four doubles, x, y, z and w. SetColorantNum changes the count afterwards.
         */
        public static long ColorPtCreate(double x, double y, double z, double w) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorPt.ColorPtCreate(x, y, z, w);
        }

        public static void Destroy(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorPt.Destroy(impl);
        }

        /**
         * Equality is decided by the target from two handles.
         */
        public static boolean Equals(long impl, long other) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorPt.Equals(impl, other);
        }

        public static int HashCode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorPt.HashCode(impl);
        }

        /**
         * Four doubles select this overload.
         */
        public static void Set(long impl, double x, double y, double z, double w) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorPt.Set(impl, x, y, z, w);
        }

        /**
         * An int index and one double select this overload. Set(p, 1, 0.5) comes here.
         */
        public static void Set(long impl, int colorantIndex, double colorantValue) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorPt.Set(impl, colorantIndex, colorantValue);
        }

        /**
         * The int index is forwarded with no range check.
         */
        public static double Get(long impl, int colorantIndex) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.ColorPt.Get(impl, colorantIndex);
        }

        public static void SetColorantNum(long impl, int count) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.ColorPt.SetColorantNum(impl, count);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.CharData, reading the parts of a character handle.
     */
    public static class CharData {
        /**
         * The private constructor allows only static use.
         */
        private CharData() {
        }

        /**
         * The raw bytes come back as a byte[] reference. GetCharCode returns the code as a long.
         */
        public static byte[] GetCharData(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.CharData.GetCharData(impl);
        }

        public static long GetCharCode(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.CharData.GetCharCode(impl);
        }

        /**
         * GetGlyphX and GetGlyphY each return one double.
         */
        public static double GetGlyphX(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.CharData.GetGlyphX(impl);
        }

        public static double GetGlyphY(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.CharData.GetGlyphY(impl);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Bookmark. AddChild, AddNext and AddPrev each have two
     * overloads. The String form returns the new bookmark as a long, and the long form inserts an
     * existing bookmark and returns nothing.
     */
    public static class Bookmark {
        /**
         * The private constructor allows only static use.
         */
        private Bookmark() {
        }

        /**
         * Takes a document handle and the title String, and returns a bookmark handle.
         */
        public static long Create(long doc, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.Create(doc, text);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.IsValid(impl);
        }

        public static boolean HasChildren(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.HasChildren(impl);
        }

        /**
         * GetNext, GetPrev, GetFirstChild, GetLastChild and GetParent each step from one bookmark
         * handle to another.
         */
        public static long GetNext(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetNext(impl);
        }

        public static long GetPrev(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetPrev(impl);
        }

        public static long GetFirstChild(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetFirstChild(impl);
        }

        public static long GetLastChild(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetLastChild(impl);
        }

        public static long GetParent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetParent(impl);
        }

        /**
         * The title String is forwarded unchanged.
         */
        public static long Find(long impl, String title) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.Find(impl, title);
        }

        /**
         * A String argument selects this overload, and so does a literal null, since null cannot
         * be a long.
         */
        public static long AddChild(long impl, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.AddChild(impl, text);
        }

        /**
         * A long bookmark handle selects this overload, which returns void.
         */
        public static void AddChild(long impl, long bookmark) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.AddChild(impl, bookmark);
        }

        /**
         * The String form returns the new handle.
         */
        public static long AddNext(long impl, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.AddNext(impl, text);
        }

        /**
         * The long form inserts an existing bookmark.
         */
        public static void AddNext(long impl, long bookmark) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.AddNext(impl, bookmark);
        }

        public static long AddPrev(long impl, String text) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.AddPrev(impl, text);
        }

        public static void AddPrev(long impl, long bookmark) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.AddPrev(impl, bookmark);
        }

        /**
         * Delete and Unlink both take only the bookmark handle, and only the name distinguishes
         * them here.
         */
        public static void Delete(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.Delete(impl);
        }

        public static void Unlink(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.Unlink(impl);
        }

        public static int GetIndent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetIndent(impl);
        }

        public static boolean IsOpen(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.IsOpen(impl);
        }

        public static void SetOpen(long impl, boolean open) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.SetOpen(impl, open);
        }

        public static int GetOpenCount(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetOpenCount(impl);
        }

        public static String GetTitle(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetTitle(impl);
        }

        public static long GetTitleObj(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetTitleObj(impl);
        }

        public static void SetTitle(long impl, String title) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.SetTitle(impl, title);
        }

        public static long GetAction(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetAction(impl);
        }

        public static void SetAction(long impl, long action) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.SetAction(impl, action);
        }

        public static void RemoveAction(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.RemoveAction(impl);
        }

        public static int GetFlags(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetFlags(impl);
        }

        public static void SetFlags(long impl, int flags) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.SetFlags(impl, flags);
        }

        public static double[] GetColor(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Bookmark.GetColor(impl);
        }

        /**
         * Red, green and blue are three doubles in that order. GetColor returns them as a
         * double[].
         */
        public static void SetColor(long impl, double red, double green, double blue) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Bookmark.SetColor(impl, red, green, blue);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Annot. Most methods take an annotation handle. The BS-prefixed
     * methods and BorderStyleCreate work on a separate border-style handle, which GetBorderStyle
     * and SetBorderStyle connect to an annotation.
     */
    public static class Annot {
        /**
         * The private constructor allows only static access.
         */
        private Annot() {
        }

        /**
         * The int type sits between the document handle and the position handle.
         */
        public static long Create(long doc, int type, long position) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.Create(doc, type, position);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.IsValid(impl);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetType(impl);
        }

        public static long GetRect(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetRect(impl);
        }

        public static long GetVisibleContentBox(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetVisibleContentBox(impl);
        }

        public static boolean IsMarkup(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.IsMarkup(impl);
        }

        /**
         * The position is a rect handle. Resize also takes one.
         */
        public static void SetRect(long impl, long position) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetRect(impl, position);
        }

        public static String GetContents(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetContents(impl);
        }

        public static void SetContents(long impl, String contents) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetContents(impl, contents);
        }

        public static long GetPage(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetPage(impl);
        }

        /**
         * Unlike most setters here, this one returns a long, passed back from the target.
         */
        public static long SetPage(long impl, long page) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.SetPage(impl, page);
        }

        /**
         * The int flag selector is shared with SetFlag, which adds the boolean value.
         */
        public static boolean GetFlag(long impl, int flag) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetFlag(impl, flag);
        }

        public static void SetFlag(long impl, int flag, boolean value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetFlag(impl, flag, value);
        }

        public static long GetDate(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetDate(impl);
        }

        public static void SetDate(long impl, long date) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetDate(impl, date);
        }

        public static long GetUniqueID(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetUniqueID(impl);
        }

        /**
         * The id is set as a String but read back by GetUniqueID as a long handle.
         */
        public static void SetUniqueID(long impl, String id) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetUniqueID(impl, id);
        }

        public static long GetColorAsRGB(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetColorAsRGB(impl);
        }

        public static long GetColorAsCMYK(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetColorAsCMYK(impl);
        }

        public static long GetColorAsGray(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetColorAsGray(impl);
        }

        public static int GetColorCompNum(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetColorCompNum(impl);
        }

        /**
         * The colour-point handle is followed by an int component count. GetColorCompNum reads
         * that count back.
         */
        public static void SetColor(long impl, long colorPt, int componentCount) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetColor(impl, colorPt, componentCount);
        }

        public static int GetStructParent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetStructParent(impl);
        }

        public static void SetStructParent(long impl, int parentKey) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetStructParent(impl, parentKey);
        }

        public static long GetOptionalContent(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetOptionalContent(impl);
        }

        public static void SetOptionalContent(long impl, long content) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetOptionalContent(impl, content);
        }

        public static void RefreshAppearance(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.RefreshAppearance(impl);
        }

        public static void Resize(long impl, long newRect) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.Resize(impl, newRect);
        }

        /**
         * Four ints select this overload: style, width, horizontalRadius, verticalRadius.
         */
        public static long BorderStyleCreate(int style, int width, int horizontalRadius, int verticalRadius) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BorderStyleCreate(style, width, horizontalRadius, verticalRadius);
        }

        /**
         * The extra double[] dash selects this overload, and it is passed by reference.
         */
        public static long BorderStyleCreate(int style, int width, int horizontalRadius, int verticalRadius, double[] dash) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BorderStyleCreate(style, width, horizontalRadius, verticalRadius, dash);
        }

        /**
         * This releases a border-style handle, not an annotation handle.
         */
        public static void BorderStyleDestroy(long borderStyle) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BorderStyleDestroy(borderStyle);
        }

        /**
         * BSGetStyle, BSGetHR and BSGetVR return ints. BSGetWidth returns a double, even though
         * BorderStyleCreate takes width as an int.
         */
        public static int BSGetStyle(long borderStyle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BSGetStyle(borderStyle);
        }

        public static void BSSetStyle(long borderStyle, int style) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BSSetStyle(borderStyle, style);
        }

        public static int BSGetHR(long borderStyle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BSGetHR(borderStyle);
        }

        public static void BSSetHR(long borderStyle, int horizontalRadius) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BSSetHR(borderStyle, horizontalRadius);
        }

        public static int BSGetVR(long borderStyle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BSGetVR(borderStyle);
        }

        public static void BSSetVR(long borderStyle, int verticalRadius) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BSSetVR(borderStyle, verticalRadius);
        }

        public static double BSGetWidth(long borderStyle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BSGetWidth(borderStyle);
        }

        public static void BSSetWidth(long borderStyle, double width) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BSSetWidth(borderStyle, width);
        }

        /**
         * The dash array comes back as a double[] reference.
         */
        public static double[] BSGetDash(long borderStyle) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.BSGetDash(borderStyle);
        }

        public static void BSSetDash(long borderStyle, double[] dash) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.BSSetDash(borderStyle, dash);
        }

        public static long GetBorderStyle(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetBorderStyle(impl);
        }

        public static void SetBorderStyle(long impl, long borderStyle) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetBorderStyle(impl, borderStyle);
        }

        /**
         * The int annotState is followed by the appearanceState String.
         */
        public static long GetAppearance(long impl, int annotState, String appearanceState) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetAppearance(impl, annotState, appearanceState);
        }

        /**
         * The appearance stream handle comes before the state int and the state String.
         */
        public static void SetAppearance(long impl, long appearanceStream, int annotState, String appearanceState) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetAppearance(impl, appearanceStream, annotState, appearanceState);
        }

        public static void RemoveAppearance(long impl, int annotState, String appearanceState) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.RemoveAppearance(impl, annotState, appearanceState);
        }

        public static void Flatten(long impl, long page) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.Flatten(impl, page);
        }

        public static String GetActiveAppearanceState(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Annot.GetActiveAppearanceState(impl);
        }

        /**
         * The state name String is forwarded unchanged.
         */
        public static void SetActiveAppearanceState(long impl, String stateName) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Annot.SetActiveAppearanceState(impl, stateName);
        }
    }

    /**
     * Forwards to com.soldebex.pdf.Action. The create methods return new action handles.
     */
    public static class Action {
        /**
         * The private constructor allows only static access.
         */
        private Action() {
        }

        /**
         * One long destination selects this overload. The byte[] key form below adds a key before
         * the destination.
         */
        public static long CreateGoto(long dest) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateGoto(dest);
        }

        /**
         * The key array is passed by reference, followed by the destination handle.
         */
        public static long CreateGoto(byte[] key, long dest) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateGoto(key, dest);
        }

        public static long CreateGotoRemote(long fileSpec, int pageNumber) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateGotoRemote(fileSpec, pageNumber);
        }

        /**
         * The extra boolean newWindow selects this overload over the two-argument one.
         */
        public static long CreateGotoRemote(long fileSpec, int pageNumber, boolean newWindow) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateGotoRemote(fileSpec, pageNumber, newWindow);
        }

        public static long CreateURI(long doc, String uri) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateURI(doc, uri);
        }

        /**
         * This takes only a long url handle and no document handle.
         */
        public static long CreateSubmitForm(long url) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateSubmitForm(url);
        }

        public static long CreateLaunch(long doc, String path) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateLaunch(doc, path);
        }

        /**
         * The String[] of field names is passed by reference, with no copy.
         */
        public static long CreateHideField(long doc, String[] fieldNames) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateHideField(doc, fieldNames);
        }

        public static long CreateImportData(long doc, String path) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateImportData(doc, path);
        }

        public static long CreateResetForm(long doc) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateResetForm(doc);
        }

        public static long CreateJavaScript(long doc, String script) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.CreateJavaScript(doc, script);
        }

        public static void Execute(long impl) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Action.Execute(impl);
        }

        public static boolean IsValid(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.IsValid(impl);
        }

        public static int GetType(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.GetType(impl);
        }

        public static long GetDest(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.GetDest(impl);
        }

        /**
         * The getter returns an int, while SetFormActionFlag takes a boolean. Both use the same
         * int flag selector.
         */
        public static int GetFormActionFlag(long impl, int flag) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.GetFormActionFlag(impl, flag);
        }

        public static void SetFormActionFlag(long impl, int flag, boolean value) throws com.soldebex.common.PDFNetException {
            com.soldebex.pdf.Action.SetFormActionFlag(impl, flag, value);
        }

        /**
         * Returns the next action as a long handle from the target.
         */
        public static long GetNext(long impl) throws com.soldebex.common.PDFNetException {
            return com.soldebex.pdf.Action.GetNext(impl);
        }
    }

}
