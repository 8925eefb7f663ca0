/*
 * Exposes the optional-content operations of this package as static methods in four nested holder
 * classes. Each holder is named after a top-level class in the same package and forwards every
 * call to that class's same-named static method. Arguments, including the long values for
 * documents, groups, contexts and configs, pass through unchanged. Results and any PDFNetException
 * come straight back. No state is kept here and no call order is imposed; validation, creation and
 * release all happen in the target classes.
 */
package com.soldebex.pdf.ocg;

import com.soldebex.common.PDFNetException;

public class OCGCompat {
    /**
     * The private constructor keeps the outer class from being instantiated, so it only serves as
     * a namespace for the nested holders.
     */
    private OCGCompat() {}

    public static class OCMD {
        private OCMD() {}
        /**
         * Inside this nested OCMD, the bare name OCMD means the nested class itself, so the fully
         * qualified name is what reaches the package's top-level OCMD. Written as OCMD.Create, the
         * call would resolve to this same method and recurse until the stack overflows. Every
         * holder in these files relies on the same qualification.
         */
        public static long Create(long doc, long ocgs, int policy) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.Create(doc, ocgs, policy); }
        public static boolean IsValid(long ocmd) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.IsValid(ocmd); }
        public static long GetOCGs(long ocmd) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.GetOCGs(ocmd); }
        public static int GetVisibilityPolicy(long ocmd) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.GetVisibilityPolicy(ocmd); }
        public static void SetVisibilityPolicy(long ocmd, int policy) throws PDFNetException { com.soldebex.pdf.ocg.OCMD.SetVisibilityPolicy(ocmd, policy); }
        public static long GetVisibilityExpression(long ocmd) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.GetVisibilityExpression(ocmd); }
        public static boolean IsCurrentlyVisible(long ocmd, long ctx) throws PDFNetException { return com.soldebex.pdf.ocg.OCMD.IsCurrentlyVisible(ocmd, ctx); }
    }

    /**
     * Holder for group calls. Each method names com.soldebex.pdf.ocg.Group in full because the
     * nested Group shadows it, and without that every method here would call itself.
     */
    public static class Group {
        private Group() {}
        public static long Create(long doc, String name) throws PDFNetException { return com.soldebex.pdf.ocg.Group.Create(doc, name); }
        public static boolean IsValid(long group) throws PDFNetException { return com.soldebex.pdf.ocg.Group.IsValid(group); }
        public static String GetName(long group) throws PDFNetException { return com.soldebex.pdf.ocg.Group.GetName(group); }
        public static void SetName(long group, String name) throws PDFNetException { com.soldebex.pdf.ocg.Group.SetName(group, name); }
        /**
         * Current state is read and written through a ctx argument, while initial state and the
         * lock flag below take a config argument instead. Both are plain long values and nothing
         * here tells them apart, so swapping one for the other is not caught at compile time.
         */
        public static boolean GetCurrentState(long group, long ctx) throws PDFNetException { return com.soldebex.pdf.ocg.Group.GetCurrentState(group, ctx); }
        public static void SetCurrentState(long group, long ctx, boolean state) throws PDFNetException { com.soldebex.pdf.ocg.Group.SetCurrentState(group, ctx, state); }
        public static boolean GetInitialState(long group, long config) throws PDFNetException { return com.soldebex.pdf.ocg.Group.GetInitialState(group, config); }
        public static void SetInitialState(long group, long config, boolean state) throws PDFNetException { com.soldebex.pdf.ocg.Group.SetInitialState(group, config, state); }
        public static long GetIntent(long group) throws PDFNetException { return com.soldebex.pdf.ocg.Group.GetIntent(group); }
        public static void SetIntent(long group, long intent) throws PDFNetException { com.soldebex.pdf.ocg.Group.SetIntent(group, intent); }
        public static boolean IsLocked(long group, long config) throws PDFNetException { return com.soldebex.pdf.ocg.Group.IsLocked(group, config); }
        public static void SetLocked(long group, long config, boolean locked) throws PDFNetException { com.soldebex.pdf.ocg.Group.SetLocked(group, config, locked); }
        /**
         * HasUsage takes only the group, while GetUsage also needs a key string, which is passed
         * on as given, null included.
         */
        public static boolean HasUsage(long group) throws PDFNetException { return com.soldebex.pdf.ocg.Group.HasUsage(group); }
        public static long GetUsage(long group, String key) throws PDFNetException { return com.soldebex.pdf.ocg.Group.GetUsage(group, key); }
    }

    public static class Context {
        private Context() {}
        public static long ContextCreateCtx(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Context.ContextCreateCtx(config); }
        public static long ContextCreateCfg(long doc) throws PDFNetException { return com.soldebex.pdf.ocg.Context.ContextCreateCfg(doc); }
        /**
         * Destroy is forwarded once per call and no record is kept of released ctx values. A
         * second Destroy, or any use of a ctx after it, is left entirely to the target class.
         */
        public static void Destroy(long ctx) throws PDFNetException { com.soldebex.pdf.ocg.Context.Destroy(ctx); }
        public static boolean GetState(long ctx, long group) throws PDFNetException { return com.soldebex.pdf.ocg.Context.GetState(ctx, group); }
        public static void SetState(long ctx, long group, boolean state) throws PDFNetException { com.soldebex.pdf.ocg.Context.SetState(ctx, group, state); }
        public static void ResetStates(long ctx, boolean initial) throws PDFNetException { com.soldebex.pdf.ocg.Context.ResetStates(ctx, initial); }
        public static void SetNonOCDrawing(long ctx, boolean draw) throws PDFNetException { com.soldebex.pdf.ocg.Context.SetNonOCDrawing(ctx, draw); }
        public static boolean GetNonOCDrawing(long ctx) throws PDFNetException { return com.soldebex.pdf.ocg.Context.GetNonOCDrawing(ctx); }
        /**
         * The setter and getter names differ (SetOCDrawMode and GetOCMode), matching the target's
         * method names one to one; mode is forwarded without a range check.
         */
        public static void SetOCDrawMode(long ctx, int mode) throws PDFNetException { com.soldebex.pdf.ocg.Context.SetOCDrawMode(ctx, mode); }
        public static int GetOCMode(long ctx) throws PDFNetException { return com.soldebex.pdf.ocg.Context.GetOCMode(ctx); }
    }

    public static class Config {
        private Config() {}
        public static long Create(long doc, boolean isDefault) throws PDFNetException { return com.soldebex.pdf.ocg.Config.Create(doc, isDefault); }
        public static long GetOrder(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetOrder(config); }
        public static void SetOrder(long config, long order) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetOrder(config, order); }
        public static String GetName(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetName(config); }
        public static void SetName(long config, String name) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetName(config, name); }
        public static String GetCreator(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetCreator(config); }
        public static void SetCreator(long config, String creator) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetCreator(config, creator); }
        /**
         * The base state is a String, while the on and off state lists are long values. As a
         * result, the three initial-state setters below take different argument types and are
         * separate calls with no combined update.
         */
        public static String GetInitBaseState(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetInitBaseState(config); }
        public static long GetInitOnStates(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetInitOnStates(config); }
        public static long GetInitOffStates(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetInitOffStates(config); }
        public static void SetInitBaseState(long config, String state) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetInitBaseState(config, state); }
        public static void SetInitOnStates(long config, long states) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetInitOnStates(config, states); }
        public static void SetInitOffStates(long config, long states) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetInitOffStates(config, states); }
        public static long GetIntent(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetIntent(config); }
        public static void SetIntent(long config, long intent) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetIntent(config, intent); }
        /**
         * Locked groups are read and replaced here as one long value for the whole config, whereas
         * Group.IsLocked and Group.SetLocked work on one group within a config.
         */
        public static long GetLockedOCGs(long config) throws PDFNetException { return com.soldebex.pdf.ocg.Config.GetLockedOCGs(config); }
        public static void SetLockedOCGs(long config, long ocgs) throws PDFNetException { com.soldebex.pdf.ocg.Config.SetLockedOCGs(config, ocgs); }
    }

}
