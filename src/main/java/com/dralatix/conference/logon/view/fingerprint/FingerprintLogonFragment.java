/*
 * Shows a non-cancelable dialog that runs a fingerprint scan bound to an Android Key Store AES key
 * and reports the outcome through a boolean callback. scanFingerprint builds the dialog and calls
 * init, which sets the context, fingerprint manager and callback and prepares the cipher, before
 * showing it. Each onResume starts a scan that wraps that cipher, and each onPause cancels it
 * through the shared cancellation signal, so a scan runs only while the dialog is resumed. The
 * nested callback shows help and failure text as toasts, dismisses the dialog on success or error,
 * and passes true or false to the caller.
 */
package com.dralatix.conference.logon.view.fingerprint;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.support.v4.app.Fragment;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.conference.logon.QMLogonComponent;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.localization.L;
import com.dralatix.quickstart.localization.Localer;
import com.dralatix.utility.ActivityUtility;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintLogonFragment extends QMAlertDialogFragment {

    /**
     * Provider name used both to open the key store and to generate the key inside it.
     */
    private static final String ANDROID_KEY_STORE_PROVIDER = "AndroidKeyStore";
    /**
     * Alias under which createKey generates the key and initCipher reads it back.
     */
    private static final String KEY_NAME = "dralatix";

    private KeyStore mKeyStore;
    private Cipher mCipher;
    private Context mContext;
    /**
     * Non-null only while a scan is running; stopListening cancels it and clears it.
     */
    private CancellationSignal mCancellationSignal;
    private FingerprintManagerCompat mFingerprintManager;
    private FingerprintCallback mFingerprintCallback;

    /**
     * Stores the title, message and cancel-button label as fragment arguments, which survive
     * recreation, unlike the fields set by init.
     */
    public static FingerprintLogonFragment newInstance(String dialogTitle, String message, String cancelButton) {
        FingerprintLogonFragment frag = new FingerprintLogonFragment();
        Bundle bundle = new Bundle();
        bundle.putString(QMBundleKeys.DIALOG_TITLE, dialogTitle);
        bundle.putString(QMBundleKeys.DIALOG_MESSAGE, message);
        bundle.putString(QMBundleKeys.DIALOG_NEGATIVE_BUTTON, cancelButton);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * The result arrives through callback: true on a matched fingerprint and false on a scan
     * error, while a rejected finger only shows a toast and scanning goes on. init runs before
     * show so the fields onResume needs are set before the dialog first resumes.
     */
    public static void scanFingerprint(Fragment fragment, QMLogonComponent logonComponent, Localer qmLocaler, String message, final QMCallback<Boolean> callback) {
        FingerprintLogonFragment fingerprintLogonFragment = FingerprintLogonFragment.newInstance(
                logonComponent.getTitle(),
                message,
                qmLocaler.getString(L.BUTTON_CANCEL)
        );
        fingerprintLogonFragment.init(
                fragment.getContext(),
                new FingerprintCallback(fingerprintLogonFragment, qmLocaler, callback)
        );
        // Not cancelable, so a back press or an outside touch does not close the dialog.
        fingerprintLogonFragment.setCancelable(false);
        fingerprintLogonFragment.show(fragment.getFragmentManager(), "fingerprint");
    }

    /**
     * Must be called before the dialog is shown: onResume needs mCipher, mContext and
     * mFingerprintManager, and none of them survive recreation of the fragment, so a recreated
     * dialog closes itself on resume.
     */
    public void init(Context context, FingerprintCallback fingerprintCallback) {
        mContext = context;
        mFingerprintManager = FingerprintManagerCompat.from(context);
        mFingerprintCallback = fingerprintCallback;
        initCipher();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreated by the system, the dialog has lost its caller's callback.
        if (mFingerprintCallback == null) {
            dismiss();
            return;
        }
        // A fresh CryptoObject is built on every resume around the same cipher.
        startListening(new FingerprintManagerCompat.CryptoObject(mCipher));
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    /**
     * Returns false when the key has been permanently invalidated, which leaves mCipher created
     * but not initialised; any other key store or crypto error is rethrown as a RuntimeException.
     */
    private boolean initCipher() {
        boolean success = true;
        try {
            // mKeyStore is assigned only in createKey, so the first call on a new instance
            // generates a fresh key under KEY_NAME before reading it.
            if (mKeyStore == null) {
                createKey();
            }
            mKeyStore.load(null);
            SecretKey secretKey = (SecretKey) mKeyStore.getKey(KEY_NAME, null);
            mCipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);

            // Because the key requires user authentication, this cipher becomes usable only once
            // the fingerprint scan that wraps it succeeds.
            mCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        } catch (KeyPermanentlyInvalidatedException e) {
            success = false;
        } catch (KeyStoreException
                | CertificateException
                | UnrecoverableKeyException
                | IOException
                | NoSuchAlgorithmException
                | InvalidKeyException
                | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
        return success;
    }

    /**
     * Creates a symmetric key in the Android Key Store which can only be used after the user has
     * authenticated with fingerprint.
     */
    public void createKey() {
        try {
            mKeyStore = KeyStore.getInstance(ANDROID_KEY_STORE_PROVIDER);
            mKeyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE_PROVIDER);
            // AES key limited to CBC mode with PKCS7 padding, matching the transformation that
            // initCipher requests, and usable for both encryption and decryption.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException
                | InvalidAlgorithmParameterException
                | KeyStoreException
                | CertificateException
                | NoSuchProviderException
                | IOException exc) {
            // Checked failures are wrapped unchecked, so they propagate out of initCipher, init
            // and scanFingerprint to the caller.
            throw new RuntimeException(exc);
        }
    }

    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Scanning starts only when the logon component reports fingerprint authentication
        // available for mContext; otherwise no signal is created and stopListening has nothing to
        // cancel.
        if (qmQuickEvent.getQMUserManager().getLogOnComponent().isFingerprintAuthAvailable(mContext)) {
            mCancellationSignal = new CancellationSignal();
            mFingerprintManager.authenticate(cryptoObject, 0, mCancellationSignal, mFingerprintCallback, null);
        }
    }

    /**
     * Once the signal is cleared, later calls do nothing, so onPause can call this whether or not
     * a scan started.
     */
    public void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @SuppressWarnings("unused")
    private static class FingerprintCallback extends FingerprintManagerCompat.AuthenticationCallback {

        private FingerprintLogonFragment mFingerprintFragment;
        private QMCallback<Boolean> mCallback;
        private Localer qmLocaler;

        public FingerprintCallback(FingerprintLogonFragment fragment, Localer localer, final QMCallback<Boolean> callback) {
            mFingerprintFragment = fragment;
            mCallback = callback;
            qmLocaler = localer;
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            if (mFingerprintFragment.isResumed()) {
                ActivityUtility.showSmartToastMessage(mFingerprintFragment.mContext, helpString.toString());
            }
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            if (mFingerprintFragment.isResumed()) {
                mFingerprintFragment.dismiss();
            }
            // Called whether or not the dialog was resumed, so the caller learns of every match.
            mCallback.done(true, null);
        }

        @Override
        public void onAuthenticationFailed() {
            // A rejected finger does not end the scan: only a toast is shown and the caller is not
            // notified.
            if (mFingerprintFragment.isResumed()) {
                ActivityUtility.showSmartToastMessage(mFingerprintFragment.mContext, qmLocaler.getString(L.ALERT_FINGERPRINT_FAILURE));
            }
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // A cancel while paused comes from onPause; the scan restarts on resume.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED && !mFingerprintFragment.isResumed()) {
                return;
            }
            // Any other error, or a cancel that arrives while resumed, shows the error text,
            // closes the dialog and reports false.
            if (mFingerprintFragment.isResumed()) {
                ActivityUtility.showSmartToastMessage(mFingerprintFragment.mContext, errString.toString());
                mFingerprintFragment.dismiss();
            }
            mCallback.done(false, null);
        }
    }
}
