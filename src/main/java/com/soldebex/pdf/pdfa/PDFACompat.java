/*
 * Wraps PDF/A compliance operations in static methods of a nested holder, each forwarding to the
 * same-named static method of the top-level PDFACompliance class with its arguments untouched. The
 * creation overloads return a long, and the save, error query and Destroy methods take a long
 * compliance argument. This wrapper enforces no order between those calls and keeps no state of
 * its own.
 */
package com.soldebex.pdf.pdfa;

import com.soldebex.common.PDFNetException;

public class PDFACompat {
    private PDFACompat() {}

    public static class PDFACompliance {
        private PDFACompliance() {}
        /**
         * Six creation overloads differ by input: either a filePath with a password, or a byte
         * buffer with its buf_size and a filePath. They also differ by whether level, limits,
         * max_refs and resume are given. Each overload maps to the target overload with identical
         * parameters, so any defaults for omitted values are set there. The err_codes array
         * reference is handed over as is.
         */
        public static long PDFAComplianceCreate(boolean strict, String filePath, String password, int level, int[] err_codes, int err_code_limit, int max_refs, boolean resume) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, filePath, password, level, err_codes, err_code_limit, max_refs, resume); }
        public static long PDFAComplianceCreate(boolean strict, String filePath, String password, int level, int[] err_codes, int err_code_limit, int max_refs) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, filePath, password, level, err_codes, err_code_limit, max_refs); }
        public static long PDFAComplianceCreate(boolean strict, String filePath, String password, int[] err_codes, int err_limit_code) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, filePath, password, err_codes, err_limit_code); }
        public static long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int level, int[] err_codes, int err_code_limit, int max_refs, boolean resume) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, buf, buf_size, filePath, level, err_codes, err_code_limit, max_refs, resume); }
        public static long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int level, int[] err_codes, int err_code_limit, int max_refs) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, buf, buf_size, filePath, level, err_codes, err_code_limit, max_refs); }
        public static long PDFAComplianceCreate(boolean strict, byte[] buf, int buf_size, String filePath, int[] err_codes, int err_code_limit) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.PDFAComplianceCreate(strict, buf, buf_size, filePath, err_codes, err_code_limit); }
        public static void Save(long compliance, String save_as_filename, boolean linearized) throws PDFNetException { com.soldebex.pdf.pdfa.PDFACompliance.Save(compliance, save_as_filename, linearized); }
        /**
         * This Save returns the output as a byte array, whereas the overload above writes to
         * save_as_filename; both forward the linearized flag unchanged.
         */
        public static byte[] Save(long compliance, boolean linearized) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.Save(compliance, linearized); }
        public static int GetErrorCount(long compliance) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.GetErrorCount(compliance); }
        /**
         * err_idx, and ref_idx below, are forwarded without any range check. The counts from
         * GetErrorCount and, per error, GetRefObjCount are what a caller can check them against.
         */
        public static int GetError(long compliance, int err_idx) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.GetError(compliance, err_idx); }
        public static int GetRefObjCount(long compliance, int err_idx) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.GetRefObjCount(compliance, err_idx); }
        public static int GetRefObj(long compliance, int err_idx, int ref_idx) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.GetRefObj(compliance, err_idx, ref_idx); }
        /**
         * This method takes only an int error id, with no compliance argument.
         */
        public static String GetPDFAErrorMessage(int err_id) throws PDFNetException { return com.soldebex.pdf.pdfa.PDFACompliance.GetPDFAErrorMessage(err_id); }
        public static void Destroy(long compliance) throws PDFNetException { com.soldebex.pdf.pdfa.PDFACompliance.Destroy(compliance); }
    }

}
