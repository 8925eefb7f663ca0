/*
 * Forwards structure-tree calls to this package's top-level classes through six nested static
 * holders, one per target class, keeping the target names and parameters. Every argument and
 * result passes straight through, mostly as long values for trees, elements, maps, content items
 * and attribute objects. PDFNetException propagates unchanged. Each holder names its target fully
 * qualified because its own simple name would otherwise refer to itself. No state lives here;
 * walking the tree means chaining calls, such as a kid count followed by indexed lookups.
 */
package com.soldebex.pdf.struct;

import com.soldebex.common.PDFNetException;

public class StructCompat {
    private StructCompat() {}

    public static class STree {
        private STree() {}
        public static boolean IsValid(long tree) throws PDFNetException { return com.soldebex.pdf.struct.STree.IsValid(tree); }
        public static int GetNumKids(long tree) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetNumKids(tree); }
        /**
         * idx reaches the target unchecked; GetNumKids on the same tree gives the count to compare
         * it against.
         */
        public static long GetKid(long tree, int idx) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetKid(tree, idx); }
        public static long GetElement(long tree, String id) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetElement(tree, id); }
        /**
         * This byte[] overload sits beside the String one, and Java chooses between them by the
         * static type of id. A bare null literal as id therefore does not compile, because both
         * overloads apply equally.
         */
        public static long GetElement(long tree, byte[] id) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetElement(tree, id); }
        public static long GetRoleMap(long tree) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetRoleMap(tree); }
        public static long GetClassMap(long tree) throws PDFNetException { return com.soldebex.pdf.struct.STree.GetClassMap(tree); }
    }

    public static class SElement {
        private SElement() {}
        /**
         * Destroy and SElementCreate are forwarded like every other call. Which element values
         * need releasing, and whether a released one may still be passed to these methods, is left
         * to the target class.
         */
        public static void Destroy(long element) throws PDFNetException { com.soldebex.pdf.struct.SElement.Destroy(element); }
        public static long SElementCreate(long type) throws PDFNetException { return com.soldebex.pdf.struct.SElement.SElementCreate(type); }
        public static boolean IsValid(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.IsValid(element); }
        public static String GetType(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetType(element); }
        public static int GetNumKids(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetNumKids(element); }
        /**
         * A kid at idx is read through one of two accessors, GetAsContentItem or GetAsStructElem.
         * IsContentItem is the forwarded test a caller can use first to choose between them, since
         * this wrapper makes no such check itself.
         */
        public static boolean IsContentItem(long element, int idx) throws PDFNetException { return com.soldebex.pdf.struct.SElement.IsContentItem(element, idx); }
        public static long GetAsContentItem(long element, int idx) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetAsContentItem(element, idx); }
        public static long GetAsStructElem(long element, int idx) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetAsStructElem(element, idx); }
        /**
         * GetParent and GetStructTreeRoot return long values that can be fed back into these
         * holders to walk upward.
         */
        public static long GetParent(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetParent(element); }
        public static long GetStructTreeRoot(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetStructTreeRoot(element); }
        /**
         * Each Has method is a separate forwarded call from its matching getter, so checking and
         * then reading takes two round trips to the target.
         */
        public static boolean HasTitle(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.HasTitle(element); }
        public static String GetTitle(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetTitle(element); }
        public static long GetID(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetID(element); }
        public static boolean HasActualText(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.HasActualText(element); }
        public static String GetActualText(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetActualText(element); }
        public static boolean HasAlt(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.HasAlt(element); }
        public static String GetAlt(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetAlt(element); }
        public static long GetSDFObj(long element) throws PDFNetException { return com.soldebex.pdf.struct.SElement.GetSDFObj(element); }
    }

    public static class RoleMap {
        private RoleMap() {}
        public static boolean IsValid(long role) throws PDFNetException { return com.soldebex.pdf.struct.RoleMap.IsValid(role); }
        public static String GetDirectMap(long role, String map_name) throws PDFNetException { return com.soldebex.pdf.struct.RoleMap.GetDirectMap(role, map_name); }
    }

    public static class ContentItem {
        private ContentItem() {}
        /**
         * Content items have their own Destroy here, forwarded without tracking, separate from
         * SElement.Destroy.
         */
        public static void Destroy(long item) throws PDFNetException { com.soldebex.pdf.struct.ContentItem.Destroy(item); }
        public static int GetType(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetType(item); }
        public static long GetParent(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetParent(item); }
        public static long GetPage(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetPage(item); }
        public static long GetSDFObj(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetSDFObj(item); }
        /**
         * GetMCID returns an int, while the other accessors in this holder return long values.
         */
        public static int GetMCID(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetMCID(item); }
        public static long GetContainingStm(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetContainingStm(item); }
        public static long GetStmOwner(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetStmOwner(item); }
        public static long GetRefObj(long item) throws PDFNetException { return com.soldebex.pdf.struct.ContentItem.GetRefObj(item); }
    }

    public static class ClassMap {
        private ClassMap() {}
        public static boolean IsValid(long map) throws PDFNetException { return com.soldebex.pdf.struct.ClassMap.IsValid(map); }
    }

    public static class AttrObj {
        private AttrObj() {}
        public static String GetOwner(long obj) throws PDFNetException { return com.soldebex.pdf.struct.AttrObj.GetOwner(obj); }
    }

}
