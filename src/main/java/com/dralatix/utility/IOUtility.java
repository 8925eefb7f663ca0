package com.dralatix.utility;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.kamranzafar.jtar.TarEntry;
import org.kamranzafar.jtar.TarInputStream;

public class IOUtility {

    public static final String FOLDER_NAME = "/DralaTix/";
    /**
     * Copy file.
     *
     * @param sourceLocation the source location
     * @param targetLocation the target location
     */
    public static void copyFileOrDirectory(File sourceLocation, File targetLocation) throws IOException {

        if (sourceLocation.isDirectory()) {
            if (!targetLocation.exists()) {
                targetLocation.mkdir();
            }

            String[] children = sourceLocation.list();
            for (int i = 0; children != null && i < children.length; i++) {
                copyFileOrDirectory(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
            }
        } else {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(sourceLocation);
                out = new FileOutputStream(targetLocation);

                // Copy the bits from instream to outstream
                byte[] buf = new byte[1024];
                int len;
                // Stops at 0 as well as -1, which is fine for file streams since read blocks until
                // at least one byte or end of stream.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                // The input is closed before the output; if in.close throws, out is left unclosed.
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            }
        }
    }

    /**
     * Delete file/directory.
     *
     * @param sourceLocation the source location
     * @throws java.io.IOException
     */
    public static void deleteFileOrDirectory(File sourceLocation) throws IOException {
        if (sourceLocation.isDirectory()) {
            String[] children = sourceLocation.list();
            for (int i = 0; children != null && i < children.length; i++) {
                deleteFileOrDirectory(new File(sourceLocation, children[i]));
            }
        }
        // Children are removed first because File.delete cannot remove a non-empty directory;
        // failures are silent.
        sourceLocation.delete();
    }

    /**
     * Gets the stream contents.
     *
     * @param context     the context
     * @param inputStream the input stream
     * @return the stream contents
     */
    public static String getStreamContents(Context context, InputStream inputStream) {
        String str = "";

        try {
            ByteArrayOutputStream stringOutPut = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = 0;

            while((length = inputStream.read(buffer)) > 0) {
                stringOutPut.write(buffer, 0, length);
            }

            // Bytes are decoded with the platform default charset, and any read error yields an
            // empty string.
            str = new String(stringOutPut.toByteArray());
            stringOutPut.close();
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }

        return str;
    }

    /**
     * Decompress a gzip file
     * @param targetFile
     * @param decompFile
     * @return true if and only if the gzip file was successfully decompressed
     */
    public static boolean unGunzipFile(QMContext qmContext, String targetFile, String decompFile) {
        byte[] buffer = new byte[1024];
        // Stays true unless an IOException occurs while opening, reading or writing; close
        // failures are only logged.
        boolean success = true;
        GZIPInputStream gzipInputStream = null;
        FileOutputStream out = null;
        try {
            gzipInputStream = new GZIPInputStream(new FileInputStream(targetFile));
            out = new FileOutputStream(decompFile);

            int bytes_read;
            while ((bytes_read = gzipInputStream.read(buffer)) > 0) {
                out.write(buffer, 0, bytes_read);
            }
        } catch (IOException e) {
            QL.tag(qmContext, TAG).w("Could not unzip the gzip file at " + targetFile);
            success = false;
        } finally {
            if (gzipInputStream != null){
                try {
                    gzipInputStream.close();
                } catch (IOException e) {
                    QL.tag(qmContext, TAG).w("unable to close " + targetFile);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    QL.tag(qmContext, TAG).w("unable to close " + decompFile);
                }
            }
        }
        return success;
    }

    /**
     * Untar a tar file to a directory
     * @param storage
     * @param tarPath
     * @return true if succeeded, false otherwise
     */
    public static boolean untarFile(QMContext qmContext, String storage, String tarPath) {
        BufferedOutputStream dest = null;

        // A trailing slash is appended so entry names concatenate into child paths, e.g.
        // "/sdcard/out" plus "a.txt" becomes "/sdcard/out/a.txt".
        if (!storage.endsWith("/"))
            storage += "/";

        TarInputStream tin = null;
        try {
            tin = new TarInputStream(new BufferedInputStream(new FileInputStream(tarPath)));
            TarEntry entry;

            /** Read each entry from the tar file **/
            while ((entry = tin.getNextEntry()) != null) {
                System.out.println();
                QL.tag(qmContext, TAG).d("Extracting: " + entry);
                int count;
                byte data[] = new byte[2048];

                // The entry path is resolved canonically and must equal the storage directory or
                // sit beneath it plus a separator; entries such as "../x" or absolute names that
                // escape are skipped rather than failing the whole archive.
                if (!isInsideDirectory(storage, new File(storage + entry.getName()))) {
                    QL.tag(qmContext, TAG).w("Skipping entry outside target directory: " + entry.getName());
                    continue;
                }

                // Directory entries only create folders; file entries below rely on their parent
                // already existing, since no parent directories are created for them.
                if (entry.isDirectory()) {
                    QL.tag(qmContext, TAG).d("Extracting to directory: " + entry.getName());
                    (new File(storage + entry.getName())).mkdirs();
                    continue;
                }

                /**
                 * Read each entry from the buffered input stream Get the file output stream for the file.
                 */
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(storage + entry.getName());

                    /**
                     * Open a buffered output stream Write out the entry byte by byte
                     */
                    dest = new BufferedOutputStream(fos, 2048);
                    // TarInputStream reports -1 at the end of the current entry, not the whole
                    // archive, so this loop copies exactly one entry's bytes before getNextEntry
                    // advances.
                    while ((count = tin.read(data, 0, 2048)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                } finally{
                    // Closing fos directly closes the file, but dest is flushed first above so
                    // buffered bytes are not lost; on an exception before the flush, buffered data
                    // is dropped.
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

        } catch (FileNotFoundException e) {
            QL.tag(qmContext, TAG).w("Could not untar the gzip file at " + tarPath);
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            QL.tag(qmContext, TAG).e("Could not untar the gzip file at " + tarPath);
            return false;
        } finally {
            if (tin != null) {
                try {
                    tin.close();
                } catch (IOException e) {
                    QL.tag(qmContext, TAG).e("Error closing " + tarPath);
                }
            }
        }

        return true;
    }

    /**
     * Unzip a zip file to a directory
     * @param storage
     * @param zipPath
     * @return true if succeeded, false otherwise
     */
    public static boolean unzipFile(QMContext qmContext, String storage, String zipPath) {
        BufferedOutputStream dest = null;

        // A trailing slash is appended so "storage + entry name" forms a path under storage.
        if (!storage.endsWith("/"))
            storage += "/";

        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            ZipEntry entry;

            /** Read each entry from the zip file **/
            while ((entry = zis.getNextEntry()) != null) {
                System.out.println();
                QL.tag(qmContext, TAG).d("Extracting: " + entry);
                int count;
                byte data[] = new byte[2048];

                // Same containment rule as the tar path: entries that resolve outside storage are
                // logged and skipped, and extraction continues with the next entry.
                if (!isInsideDirectory(storage, new File(storage + entry.getName()))) {
                    QL.tag(qmContext, TAG).w("Skipping entry outside target directory: " + entry.getName());
                    continue;
                }

                if (entry.isDirectory()) {
                    QL.tag(qmContext, TAG).d("Extracting to directory: " + entry.getName());
                    (new File(storage + entry.getName())).mkdirs();
                    continue;
                }

                /**
                 * Read each entry from the buffered input stream Get the file output stream for the file.
                 */
                FileOutputStream fos = null;
                try {
                    new File(storage + entry.getName()).getParentFile().mkdirs();
                    fos = new FileOutputStream(storage + entry.getName());

                    /**
                     * Open a buffered output stream Write out the entry byte by byte
                     */
                    dest = new BufferedOutputStream(fos, 2048);
                    // ZipInputStream returns -1 at the end of the current entry, so each output
                    // file receives only that entry's data.
                    while ((count = zis.read(data, 0, 2048)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                } finally{
                    if (fos != null) {
                        fos.close();
                    }
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    QL.tag(qmContext, TAG).e("Error closing " + zipPath);
                }
            }
        }

        return true;
    }

    /**
     * Checks that an archive entry resolves to a location inside the target directory.
     */
    private static boolean isInsideDirectory(String directory, File file) throws IOException {
        String base = new File(directory).getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator is required so a sibling like "/data/app2" does not pass as
        // inside "/data/app"; the equals case admits an entry naming the directory itself.
        return target.equals(base) || target.startsWith(base + File.separator);
    }

    /**
     * Gets the file path for download.
     *
     * @param context the context
     * @param docURL
     * @return the file path for download
     */
    public static String getFilePath(Context context, String docURL) {


        File extStorageAppBasePath = getExternalFilesDir(context);
        String docFileName = getUniqueFileNameForDownload(context, docURL);
        String filePath = extStorageAppBasePath.getPath()+FOLDER_NAME+ docFileName;
        return filePath;
    }

    /**
     * Gets the unique file name for a document which can be used to save or find an existing file.
     *
     * @param context   the context
     * @param url       the URL of the file
     * @return String   The file name
     */
    public static String getUniqueFileNameForDownload(Context context, String url){
        if(!url.startsWith("http")){
            url = "http://"+url;
        }
        String docHash = String.valueOf(url.hashCode());
        String docFileName = context.getString(R.string.AppName);
        // remove the special characters
        docFileName = docFileName.replaceAll("[^\\w\\s]","");

        docFileName += "_"+docHash;
        return docFileName;
    }

    /**
     * Checks if the file is downloaded and exist in the disk.
     *
     * @param context the context
     * @param docURL
     * @return the file
     */
    public static File isDocumentExistent(Context context, QMContext qmContext, String docURL){
        if(!docURL.startsWith("http")){
            docURL = "http://"+docURL;
        }
        File documentFile = null;

        File extStorageAppBasePath = getExternalFilesDir(context);
        File extStorageDirectory = new File(extStorageAppBasePath.getPath(), FOLDER_NAME);
        // A missing folder means nothing was downloaded yet; it is created for later downloads and
        // null is returned straight away.
        if (!extStorageDirectory.exists()) {
            extStorageDirectory.mkdirs();
            return null;
        }

        String docFileName = getUniqueFileNameForDownload(context, docURL);
        FilenameFilter filenameFilter = new SearchFile(docFileName);
        File[] fileList = extStorageDirectory.listFiles(filenameFilter);

        // The filter may match several files; the first listed is used and the duplicate is only
        // logged.
        if (fileList != null && fileList.length != 0){
            documentFile = fileList[0];

            if(fileList.length > 1){
                QL.tag(qmContext, TAG).e("There are more than one file named : " + docFileName + " in the folder " + extStorageAppBasePath.getPath() + FOLDER_NAME);
            }
        }


        if(documentFile != null){
            // A match that vanished or is a directory is reported as absent.
            if(!documentFile.exists() || documentFile.isDirectory()){
                documentFile = null;
            }
        }

        return documentFile;
    }

    /**
     * Zip file.
     * @param sourceFile the file to zip
     * @param targetFile the zip file
     */
    public static void zipFile(File sourceFile, File targetFile) {
        File[] files = { sourceFile };
        zipFile(files, targetFile);
    }

    /**
     * Zip file
     * @param sourceFiles Files to be zipped
     * @param targetFile Zip File
     */
    public static void zipFile(File[] sourceFiles, File targetFile) {
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(
                    targetFile)));
            byte[] bytes = new byte[8192];
            for (int x = 0; x < sourceFiles.length; x++) {
                File f = sourceFiles[x];
                // A source file sharing the target's name is skipped so the archive is not written
                // into itself, e.g. when zipping the directory that holds it.
                if(!f.getName().equals(targetFile.getName())) {
                    InputStream in = null;

                    try {
                        in = new FileInputStream(f);

                        ZipEntry entry = new ZipEntry(f.getName());
                        out.putNextEntry(entry);

                        int count;
                        while ((count = in.read(bytes)) != -1) {
                            out.write(bytes, 0, count);
                        }
                    }finally{
                        if(in != null){
                            in.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("zipFile", "Unable to close " + targetFile);
                }
            }
        }
    }

    /**
     * Zip all files in a given directory
     * @param logbackLogDirectory
     * @param targetFile
     */
    public static void zipAllFilesInDirectory(File logbackLogDirectory, File targetFile) {
        // listFiles returns null when the path is not a readable directory, which makes zipFile
        // fail inside its try block and only print the error.
        File[] files = logbackLogDirectory.listFiles();

        IOUtility.zipFile(files, targetFile);
    }

    /**
     * Sanitize a file path to prevent path manipulation
     * @param filepath
     * @param possibleExpectedWildcardPaths wildcard (*) allowed paths
     * @return
     */
    public static String sanitizedFilePath(String filepath, String... possibleExpectedWildcardPaths) {
        String sanitizedFilePath = TextUtility.removeCRLF(filepath);
        // With no patterns the CR/LF-stripped path passes through; with patterns it must match at
        // least one or the marker string is returned instead.
        if(possibleExpectedWildcardPaths.length != 0) {
            for(int i = 0; i < possibleExpectedWildcardPaths.length; i++) {
                if(pathMatches(sanitizedFilePath, possibleExpectedWildcardPaths[i])) {
                    return sanitizedFilePath;
                }
            }

            // path doesn't match any of the wildcard paths
            Log.e(TAG, "Unexpected file path provided.");
            return "UNEXPECTED_FILE_PATH";
        }
        return sanitizedFilePath;
    }

    /**
     * Check if a filepath matches one of the given wildcard paths
     * @param filePath
     * @param wildcardPath possible paths to match with possible single wildcard
     * @return
     */
    public static boolean pathMatches(String filePath, String wildcardPath){
        boolean returnBoolean;
        // Only the first "*" is treated as a wildcard; any later "*" is compared literally.
        int wildcardIndex = wildcardPath.indexOf("*");
        // no wildcard
        if(wildcardIndex == -1){
            // Without a wildcard the match is case-insensitive, but every wildcard branch below is
            // case-sensitive.
            returnBoolean = filePath.equalsIgnoreCase(wildcardPath);
        }
        // wildcard in beginning
        else if(wildcardPath.charAt(0) == '*'){
            returnBoolean = filePath.endsWith(wildcardPath.substring(1));
        }
        // wildcard in end
        else if (wildcardIndex == wildcardPath.length() - 1){
            String checkString = wildcardPath.substring(0, wildcardPath.length() - 1);
            returnBoolean =  filePath.startsWith(checkString);
        }
        // wildcard in middle
        else{
            String start = wildcardPath.substring(0, wildcardIndex);
            String end = wildcardPath.substring(wildcardIndex + 1);
            // Start and end may overlap: "ab*ba" matches "aba" because both prefix and suffix
            // checks use the same characters.
            returnBoolean = filePath.startsWith(start) && filePath.endsWith(end);
        }
        return returnBoolean;
    }

    /**
     * Move file
     * @param result
     * @param targetPath
     * @return
     */
    public static File moveFile(String result, String targetPath){

        File resultFile = new File(result);
        File targetFile = new File(targetPath);
        // The rename result is ignored, so the returned File points at the target path whether or
        // not the move succeeded.
        resultFile.renameTo(targetFile);
        return new File(targetPath);

    }

    /**
     *Delete file
     * @param result
     */
    public static void deleteFile(String result){
        File toDelete = new File(result);
        toDelete.delete();
    }

    /**
     * Deletes a temporary file, or schedules it for deletion on exit.
     * @param filePath the file path
     */
    public static void deleteTemporaryFile(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            // If immediate deletion fails, the file is queued for removal when the VM exits.
            if (!file.delete()) {
                file.deleteOnExit();
            }

        } catch (Exception e) {
            if (file != null) {
                try {
                    file.deleteOnExit();
                } catch (Exception e1) {
                    Log.e("IOUtility", "deleteTemporaryFile : Unable to delete " + filePath + " : " + e1);
                }
            }
        }
    }

    public static String mergePath(String... paths) throws  IOException{
        String mergePath = "";

        if (paths != null && paths.length > 0) {

            File file = new File(paths[0]);
            // Each later segment is resolved against the previous one; an absolute later segment
            // is still appended as a child by File.
            for (int i = 1; i < paths.length; i++) {
                file = new File(file, paths[i]);
            }

            // Canonicalizing resolves "." and ".." and may throw IOException; with no paths the
            // result is an empty string.
            mergePath = file.getCanonicalPath();
        }

        return mergePath;
    }

    public static File getExternalFilesDir(Context ctx){
        // On KitKat and newer the platform Documents constant is used; older releases get a
        // literal folder name.
        String dirname = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ?
                Environment.DIRECTORY_DOCUMENTS : "/Documents";

        File app_base_dir = ctx.getExternalFilesDir(dirname);
        // External storage may be unavailable, so internal app storage is used instead and the
        // result is never null.
        if (app_base_dir == null) {
            app_base_dir = ctx.getFilesDir();
        }

        return app_base_dir;
    }

    public static File getExternalCacheDir(Context ctx){
        File cache_dir = ctx.getExternalCacheDir();
        // Falls back to the internal cache when external storage is unavailable.
        if (cache_dir == null) {
            cache_dir = ctx.getCacheDir();
        }

        return cache_dir;
    }

    public static String getFileProviderAutority(Context ctx){
        // The authority is the package name plus ".fileprovider", e.g.
        // "com.example.app.fileprovider".
        return ctx.getPackageName() + ".fileprovider";
    }

    public static final String TAG = IOUtility.class.getName();
}
