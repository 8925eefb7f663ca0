package com.dralatix.conference.social.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The stickers a comment can be, each sent as its text form (":name:").
 */
public enum QMEmojiSticker {
    /**
     * Comments are matched to stickers by this exact text, so a changed text leaves comments
     * already sent with the old text showing as plain text.
     */
    THUMBS_UP(":thumbs_up:"),
    CLAP(":clap:"),
    SMILE(":smile:"),
    HEART(":heart:"),
    IDEA(":idea:");

    private final String mText;

    QMEmojiSticker(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * A new modifiable list on each call, in declaration order.
     */
    public static ArrayList<QMEmojiSticker> toArray() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * The sticker whose text form the text is; null when it is none.
     */
    public static QMEmojiSticker getEnum(String text) {
        for (QMEmojiSticker sticker : values()) {
            // Exact, case-sensitive match; a null text matches none and gives null.
            if (sticker.mText.equals(text)) {
                return sticker;
            }
        }
        return null;
    }

    public static boolean isTextASticker(String text) {
        return getEnum(text) != null;
    }
}
