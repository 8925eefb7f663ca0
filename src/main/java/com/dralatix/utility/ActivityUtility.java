package com.dralatix.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.QMContext;
import com.dralatix.qmactivity.QMAlertDialogFragment;
import com.dralatix.qmactivity.QMWebActivity;
import com.dralatix.quickstart.localization.L;

import java.io.File;
import java.util.ArrayList;

/**
 * Helpers for screens: short messages, dialogs, the window's size, the network state, and the
 * intents that hand mail, calls, pages and documents to other apps.
 */
public class ActivityUtility {

    /**
     * Show and dismiss both find the dialog by this tag, so only one progress dialog per fragment
     * manager can be reached.
     */
    static final String PROGRESS_DIALOG_TAG = "progressDialog";

    /**
     * Runs the action on the main thread: at once when called there, else as soon as it is free.
     */
    public static void runOnUiThread(Context context, Runnable action) {
        // Comparing loopers tells the main thread apart; only it owns the main looper.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            action.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(action);
        }
    }

    /**
     * Shows the message in a snackbar from any thread: at the bottom of the activity when the
     * context is one, else in a window of its own.
     */
    public static void showSmartToastMessage(final Context context, final String message) {
        // Always posts, even from the main thread, so the message appears after the current work
        // ends.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // An activity without content yet gives null, and then the message takes a window
                // of its own.
                View content = context instanceof Activity
                        ? ((Activity) context).findViewById(android.R.id.content) : null;
                if (content != null) {
                    QMSnackbar.make(content, message, Snackbar.LENGTH_LONG).show();
                } else {
                    QMSnackbar.make(context, message, Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Shows the message in a long toast, from any thread.
     */
    public static void showLongToastMessage(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * True when the app is a debuggable build.
     */
    public static boolean isRunningDebugMode(Context context) {
        // The bit is set when the app's manifest marks it debuggable.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which reads as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * True when the device has a connected network; otherwise tells the user the action needs one.
     */
    public static boolean isOnlineForAction(Context context) {
        boolean online = isOnline(context);
        if (!online) {
            showMissingInternetToast(context);
        }
        return online;
    }

    /**
     * Tells the user the action needs a network.
     */
    public static void showMissingInternetToast(Context context) {
        showSmartToastMessage(context, L.getString(context, L.ALERT_CONNECTION_NEEDED));
    }

    /**
     * Shows the message in a dialog the user can't close, until dismissProgressDialog with the same
     * fragment manager.
     */
    public static void showProgressDialog(FragmentManager fragmentManager, String message) {
        QMAlertDialogFragment dialog = QMAlertDialogFragment.newInstance(0, null, null, message, null, null);
        // Not cancelable, so back and outside taps leave it open; only dismissProgressDialog
        // closes it.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, PROGRESS_DIALOG_TAG);
    }

    /**
     * Closes the dialog shown under PROGRESS_DIALOG_TAG; nothing happens when none is found.
     * Allowing state loss lets it run after the activity's state is saved.
     */
    public static void dismissProgressDialog(FragmentManager fragmentManager) {
        Fragment dialog = fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        // instanceof is false for null, so a missing dialog is skipped.
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /**
     * The width of the display in pixels.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Shows the message in a toast of the duration, in a debuggable build only.
     */
    public static void showDebugMessage(Context context, String message, int duration) {
        // The same debuggable test as isRunningDebugMode.
        if ((context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Toast.makeText(context, message, duration).show();
        }
    }

    /**
     * Shows the message in a short toast.
     */
    public static void showShortToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A progress dialog showing the message, not yet shown.
     */
    public static ProgressDialog getProgressDialog(Context context, boolean indeterminate, String message) {
        // The caller shows and dismisses it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(indeterminate);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * A chooser (titled chooserTitle) of the apps that send a mail to the address with the subject,
     * body and the files as attachments.
     */
    public static Intent getEmailComposerIntentWithAttachment(Context context, String to, String subject, String body,
                                                              String chooserTitle, ArrayList<Uri> attachments) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // This type narrows the chooser to apps that send mail.
        intent.setType("message/rfc822");
        // EXTRA_EMAIL takes an array of addresses, here one.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
        return Intent.createChooser(intent, chooserTitle);
    }

    public static AlertDialog.Builder getAlertDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * An intent that has a mail app compose a mail to the address with the subject and body.
     */
    public static Intent getEmailComposerIntent(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto URI reaches only mail apps; fromParts encodes the address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return intent;
    }

    /**
     * Opens the dialer with the tel: URI's number.
     */
    public static void dialNumber(Context context, Uri phoneUri) {
        // ACTION_DIAL fills in the number without calling, so no call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, phoneUri));
    }

    /**
     * Hands the URL to whichever app views it; startActivity throws ActivityNotFoundException when
     * none does.
     */
    public static void openInDeviceBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the URL in the app's web screen, titled, as a screen of the event's component.
     */
    public static void openUrlInAppBrowser(Context context, String title, String url, String componentId, String appId) {
        // "snapEventAppId" is the same extra the container screen returns, the event's app id.
        context.startActivity(new Intent(context, QMWebActivity.class).putExtra("activity_title", title)
                .putExtra(QMBundleKeys.QM_WEBVIEW_URL, url).putExtra("component_id", componentId)
                .putExtra("snapEventAppId", appId));
    }

    /**
     * An intent that has a viewer app open the document at the URL, typed by its extension.
     */
    public static Intent getOpenDocumentIntentWithUrl(Context context, QMContext qmContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The type is null when the extension is unknown.
        intent.setDataAndType(Uri.parse(url), getMimeType(url));
        return intent;
    }

    /**
     * An intent that has a viewer app open the local document, typed by its extension; null when
     * no app opens that type.
     */
    public static Intent getOpenDocumentIntent(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), getMimeType(path));
        // Lets the viewer read the document it is given.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Null rather than an intent no app handles, so callers can tell the user instead of
        // failing in startActivity.
        return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
    }

    private static String getMimeType(String path) {
        // E.g. "report.PDF" gives "PDF", lowered to "pdf" because the map is keyed in lower case,
        // giving "application/pdf".
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(TextUtility.toLower(extension));
    }

    /**
     * The length in dip as pixels of the display.
     */
    public static float convertDipToPx(Context context, float dip) {
        // E.g. 16 dip at density 2.0 gives 32 px.
        return dip * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Shows the fragment as the activity's content, in place of what it shows; with addToBackStack
     * the back button brings that back.
     */
    public static void setActivityFragmentContent(Activity activity, Fragment fragment, boolean addToBackStack) {
        // The activity must be a FragmentActivity, else the cast throws; the container is the
        // app's R.id.content, not android.R.id.content.
        android.support.v4.app.FragmentTransaction transaction = ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().beginTransaction().replace(com.dralatix.conference13.R.id.content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // The commit runs later on the main thread, and throws when the activity's state has
        // already been saved.
        transaction.commit();
    }
}
