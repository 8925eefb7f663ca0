/*
 * Shows a document's annotations as a dialog list, one "page: contents" label per annotation JSON
 * string. A tap sends that string back through the ResultReceiver in the arguments, with result
 * code 0, then calls requestFocus on the view control given to setCtrl.
 */
package com.dralatix.conference.pdfannotation.view.details;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.soldebex.pdf.PDFViewCtrl;
import com.dralatix.sdk.pdf.AnnotationInfo;

import java.util.ArrayList;

/**
 * Lists a document's annotations (ARG_ANNOTATIONS, each an AnnotationInfo as JSON); a tap sends
 * the annotation's JSON as "activityArgument" to the receiver "activityIsCalledForReturn" and
 * brings the PDF view back to the front.
 */
public class PDFAnnotationListFragment extends DialogFragment {

    public static final String ARG_ANNOTATIONS = "annotations";

    private PDFViewCtrl mCtrl;

    /**
     * The control is set only here, and a tap calls requestFocus on it.
     */
    public void setCtrl(PDFViewCtrl ctrl) {
        mCtrl = ctrl;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<String> annotations = getArguments().getStringArrayList(ARG_ANNOTATIONS);
        Gson gson = new Gson();
        String[] labels = new String[annotations.size()];
        for (int i = 0; i < labels.length; i++) {
            AnnotationInfo info = gson.fromJson(annotations.get(i), AnnotationInfo.class);
            // Null contents gives an empty text, e.g. page 3 with none reads "3: ".
            labels[i] = info.getPage() + ": " + (info.getContents() == null ? "" : info.getContents());
        }
        return new AlertDialog.Builder(getActivity()).setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle result = new Bundle();
                // which indexes the same position in annotations and labels, since both are built
                // in one order.
                result.putString("activityArgument", annotations.get(which));
                ((ResultReceiver) getArguments().getParcelable("activityIsCalledForReturn")).send(0, result);
                mCtrl.requestFocus();
            }
        }).create();
    }
}
