package com.dralatix.core.networking.retrofit;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.dralatix.core.QMContext;
import com.dralatix.core.networking.NetworkCallLogBuilder;
import com.dralatix.core.networking.NetworkProgressCallback;
import com.dralatix.core.tools.log.QL;
import com.dralatix.utility.IOUtilityImpl;
import com.dralatix.utility.TextUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import org.apache.commons.io.FilenameUtils;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that streams a non-JSON response body to a file, returning the File on
 * success or null, and serializes outgoing objects to JSON with the configured charset.
 */
public class QMFileConverter implements Converter {
    QMContext mQMContext;
    private final Gson gson;
    private String encoding;
    private String filePath;
    private String url;
    private NetworkProgressCallback callback;
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Create an instance using the supplied {@link Gson} instance for conversion. Encoding to JSON
     * will use UTF-8.
     */
    public QMFileConverter(QMContext qmContext, Gson gson, String filePath, String url, NetworkProgressCallback progressCallback) {
        // Delegates with UTF-8 as the encoding used only by toBody.
        this(qmContext, gson, "UTF-8", filePath, url, progressCallback);
    }

    /**
     * Create an instance using the supplied {@link Gson} instance for conversion. Encoding to JSON
     * will use the specified {@code charset}.
     */
    public QMFileConverter(QMContext qmContext, Gson gson, String charset, String filePath, String url, NetworkProgressCallback progressCallback) {
        this.mQMContext = qmContext;
        this.callback = progressCallback;
        this.gson = gson;
        this.encoding = charset;
        this.filePath = filePath;
        this.url = url;
    }

    @Override
    public Object fromBody(TypedInput tiBody, Type type) throws ConversionException {
        String mimeType = tiBody.mimeType();

        // Stays null for JSON, unknown or empty content types and for any failed download, so
        // callers see null rather than a partial file.
        Object responseObject = null;

        //Check Content Type for Binary Stream
        if (TextUtils.isEmpty(mimeType) || mimeType.equalsIgnoreCase("application/json") || mimeType.equalsIgnoreCase("application/unknown")) {
            //>empty || if application/json || application/unknown
            //> dont download... direct user to more descriptive HTTPFail response
            callback.finishedProcessing();
        } else {
            //This should be a binary stream. Write it to external storage and return it later.

            //Handle File Pathing
            IOUtilityImpl ioUtilImpl = new IOUtilityImpl();
            // Extension is taken from the mime type first; the URL is only a fallback.
            String ext = ioUtilImpl.getFileExtensionFromMimeType(mimeType);

            if (TextUtility.isEmpty(ext)) {
                //From mime wasn't picked up
                ext = FilenameUtils.getExtension(url);
                // A URL extension is kept only if Android knows a mime type for it, so query
                // strings or odd path endings are not appended to the file name.
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mime == null) {
                    ext = null;
                }
            }

            // The extension is appended only when the path does not already end with it, so
            // repeated conversions do not produce names like file.pdf.pdf.
            if (!TextUtility.isEmpty(ext) && !filePath.endsWith(ext)) {
                // A bare extension such as "pdf" needs the dot added; one that already contains a
                // dot is appended as is.
                if (!ext.contains(".")) {
                    filePath += ".";
                }
                filePath += ext;
            }

            //keep a local copy of the success field
            boolean success = true;

            InputStream input = null;
            OutputStream output = null;
            byte data[] = new byte[1024 * 2];
            // May be -1 or 0 when the server sends no length, in which case the percentage below
            // is not meaningful.
            long total = tiBody.length();
            int downloadsize = 0;
            int count;

            //appending a prefix to dl'ing files so that a partially
            //downloaded file isn't replaced by default.
            File realDest = new File(filePath);
            // Data is written to "_name_dlTemp" beside the target, so an interrupted download
            // never sits at the final path.
            String tempFileName = "_" + realDest.getName() + "_dlTemp";
            String tempPath = realDest.getParent() + "/" + tempFileName;
            File tempDest = new File(tempPath);

            StringBuilder bodyBuilder = new StringBuilder();

            //Begin Saving
            try {
                //first thing first make sure to delete the previous file.
                File dir = realDest.getParentFile();
                // Creates missing parent directories so the temp file can be opened.
                if (!dir.exists()) {dir.mkdirs();}
                // The old file is deleted before the new download starts, so a failed download
                // leaves no file at the final path.
                if(realDest.exists()){
                    QL.with(mQMContext,this).key(QL.LOG_KEY.NetworkRequest).d(String.format("Download File will delete previous file at %s before writing again.", realDest.getAbsoluteFile()));
                    realDest.delete();
                }

                // In where you expect a response
                input = tiBody.in();

                //The temp file handling.
                output = new FileOutputStream(tempDest.getCanonicalPath());
                // Reads until end of stream; read returns -1 at the end and never 0 for a
                // non-empty buffer.
                while ((count = input.read(data)) > 0) {
                    //this seems like it could be pretty expensive if we read a big file in. Limit it to 5k chars.
                    if(bodyBuilder.length()<5000){
                        bodyBuilder.append(new String(data, 0, count, Charset.defaultCharset()));
                    }

                    output.write(data, 0, count);
                    //finally handle the percentage notification
                    downloadsize += count;

                    // Float math avoids int overflow of downloadsize * 100; e.g. 1024 of 4096
                    // bytes gives 25.
                    int percentage = (int) ((downloadsize * 100f) / total);
                    callback.processing(percentage);
                }
            } catch (Exception e) {
                // Any read or write failure marks the download failed; the temp file is then left
                // in place and never renamed.
                success = false;
                //When we reach here the download isn't complete for some reason. (error, or perhaps an issue with the service
                //at the other end)
            } finally {
                //Close the streams; a failure while closing marks the download as unsuccessful
                try {
                    // Input is closed before output is flushed so both get closed even after an
                    // error above; a close failure also marks the download failed.
                    if (input != null) input.close();
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                }catch(Exception e){
                    success = false;
                }
            }

            String responseBody = bodyBuilder.toString();

            // A zero-byte body is logged with a warning instead of an empty value.
            if(TextUtils.isEmpty(responseBody)){
                responseBody = "Warning, no response returned from request. Error may have occured.";
            }
            NetworkCallLogBuilder builder = new NetworkCallLogBuilder(mQMContext,filePath,false);
            builder.logValueSameLine("FilePath",filePath);
            builder.logValueSameLine("MimeType",tiBody.mimeType());
            builder.logValueSameLine("Success",String.valueOf(success));
            builder.logValueSeparateLine("Body",responseBody);
            builder.log();

            if (success) {
                // The result of renameTo is not checked, so realDest is returned even if the move
                // did not happen.
                if (tempDest.exists()) {
                    //If this was the case, we consider the download a success and move the temp file into place.
                    tempDest.renameTo(realDest);
                    responseObject = realDest;
                };
            }

            // Signals completion on both the success and failure paths.
            callback.finishedProcessing();
        }
        return responseObject;
    }

    @Override
    public TypedOutput toBody(Object object) {
        try {
            // Encoding failures are treated as impossible, since the charset name is fixed at
            // construction.
            return new JsonTypedOutput(gson.toJson(object).getBytes(encoding), encoding);
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fixed request body holding pre-encoded JSON bytes with the charset in its mime type.
     */
    private static class JsonTypedOutput implements TypedOutput {
        private final byte[] jsonBytes;
        private final String mimeType;

        JsonTypedOutput(byte[] jsonBytes, String encode) {
            this.jsonBytes = jsonBytes;
            this.mimeType = "application/json; charset=" + encode;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return jsonBytes.length;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(jsonBytes);
        }
    }
}
