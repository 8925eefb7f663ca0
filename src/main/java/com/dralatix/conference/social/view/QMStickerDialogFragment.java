/*
 * Builds a single-choice dialog from the stickers passed in the arguments, labels each row with
 * the sticker's text form, and reports a tap or a cancel to the parent fragment. The list and the
 * title travel in the arguments Bundle, while the preselected index is a plain field set after
 * newInstance and before the dialog is built.
 */
package com.dralatix.conference.social.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.dralatix.conference.social.model.QMEmojiSticker;
import com.dralatix.qmactivity.QMDialogFragment;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

import java.util.ArrayList;

/**
 * Picks a sticker to send as a comment; the parent fragment, a QMStickerSelectionListener, is told
 * the choice, or that the picker was left.
 */
public class QMStickerDialogFragment extends QMDialogFragment {

    public static final String TAG = QMStickerDialogFragment.class.getName();

    public interface QMStickerSelectionListener {
        void onStickerSelected(QMEmojiSticker qmEmojiSticker);

        void onCancelSelection();
    }

    private static final String ARG_STICKERS = "stickers";
    private static final String ARG_TITLE = "title";

    /**
     * Not stored in the Bundle, so a newly created instance starts again at -1.
     */
    private int mSelectedIndex = -1;

    public static QMStickerDialogFragment newInstance(QMQuickEvent quickEvent, ArrayList<QMEmojiSticker> stickers) {
        QMStickerDialogFragment fragment = new QMStickerDialogFragment();
        Bundle arguments = new Bundle();
        // An ArrayList of enum values is Serializable, so it fits in the Bundle; the title is
        // localized once here.
        arguments.putSerializable(ARG_STICKERS, stickers);
        arguments.putString(ARG_TITLE, quickEvent.getLocaler().getString(L.LABEL_TITLE_COMMENT));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The sticker marked as chosen when the picker opens; -1 for none.
     */
    public void setSelectedIndex(int selectedIndex) {
        // Takes effect only when called before onCreateDialog builds the dialog.
        mSelectedIndex = selectedIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<QMEmojiSticker> stickers = (ArrayList<QMEmojiSticker>) getArguments().getSerializable(ARG_STICKERS);
        // Row i shows stickers.get(i), so the tapped position maps straight back to its sticker.
        String[] texts = new String[stickers.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = stickers.get(i).getText();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString(ARG_TITLE))
                .setSingleChoiceItems(texts, mSelectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap selects at once, with no OK button: the dialog is dismissed, then
                        // the parent fragment, which must implement QMStickerSelectionListener, is
                        // told the sticker.
                        dismiss();
                        ((QMStickerSelectionListener) getParentFragment()).onStickerSelected(stickers.get(which));
                    }
                }).create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached on back press or a tap outside the dialog; dismiss() does not call onCancel, so
        // a selection never also reports a cancel.
        super.onCancel(dialog);
        ((QMStickerSelectionListener) getParentFragment()).onCancelSelection();
    }
}
