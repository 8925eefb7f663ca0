package com.dralatix.utility;

import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralatix.qmstylesheet.QMStyleSheet;

import java.util.Locale;

/**
 * Null-safe text helpers.
 */import com.dralatix.qmstylesheet.QMStyleSheet;

public class TextUtility {

    /**
     * Hides the soft keyboard that the view brought up; nothing for null.
     */
    public static void hideKeyboardFromTextView(View view) {
        // Flags 0, without HIDE_IMPLICIT_ONLY, hide the keyboard even when it was shown
        // explicitly.
        if (view != null) {
            ((android.view.inputmethod.InputMethodManager) view.getContext()
                    .getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Gives the view the focus and shows the keyboard for it when the window opens.
     */
    public static void showKeyboardFrom(android.view.Window window, android.view.View view) {
        if (view != null) {
            view.requestFocus();
        }
        // The window mode is set even for a null view, so the keyboard still opens with the
        // window.
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * True for null or a text of length zero.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Compares the characters of two texts of any kind; two nulls are equal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // The comparison goes through toString, so a String and a StringBuilder with the same
        // characters are equal.
        return a.toString().equals(b.toString());
    }

    /**
     * The text without its carriage returns and line feeds, so that it can't start a new line in
     * a log or a path; null stays null.
     */
    public static String removeCRLF(String text) {
        if (text == null) {
            return null;
        }
        // Each character is removed, not replaced by a space: "a\r\nb" gives "ab".
        return text.replace("\r", "").replace("\n", "");
    }

    /**
     * A count as shown beside a like or comment button: as it is below a thousand, else in
     * thousands (K) or millions (M) with at most one decimal, e.g. 1250 gives "1.2K".
     */
    public static String getScaledCountInString(int count) {
        // Negative counts are below a thousand too, and come out as they are.
        if (count < 1000) {
            return String.valueOf(count);
        }
        boolean millions = count >= 1000000;
        // These are tenths of the unit, cut down rather than rounded: 1250 gives 12, 1999 gives 19
        // ("1.9K"), and 2500000 gives 25 ("2.5M").
        int tenths = count / (millions ? 100000 : 100);
        // A whole number drops the decimal: 1000 gives "1K", not "1.0K". 999999 gives "999.9K".
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10))
                + (millions ? "M" : "K");
    }

    /**
     * True for a text of the form of an e-mail address; false for null or empty.
     */
    public static boolean isEmailValid(CharSequence text) {
        // Only the form is checked, against the platform's pattern. The address is not looked up.
        return !isEmpty(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * The text in upper case; null for null.
     */
    public static String toUpper(String text) {
        // Locale.ROOT keeps the result the same on every device. Under a Turkish locale "i" would
        // become a dotted capital.
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }

    /**
     * The two texts joined, a null one counting as empty.
     */
    public static String concatStrings(String first, String second) {
        return (first == null ? "" : first) + (second == null ? "" : second);
    }

    /**
     * Lower case independent of the device's language; null stays null.
     */
    public static String toLower(String text) {
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /**
     * Shows the text in the view; a null view is left alone.
     */
    public static void setText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * Shows the HTML in the view as styled text with working links; a null view is left alone.
     */
    public static void setHtmlTextInTextView(TextView textView, String html) {
        if (textView != null) {
            // A null HTML clears the view's text.
            textView.setText(html == null ? null : Html.fromHtml(html));
            // Without LinkMovementMethod, the links in the HTML show but don't respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Sets the view's text colour; a null view is left alone.
     */
    /**
     * The style's primary text: the title colour.
     */
    public static void setTextStylePrimary(TextView textView, QMStyleSheet styleSheet) {
        // Only the view may be null here. A null styleSheet fails.
        setTextColor(textView, styleSheet.getTitleColor());
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Sets the colour of the hint of an empty field; a null view is left alone.
     */
    public static void setHintTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setHintTextColor(color);
        }
    }

    /**
     * Sets the text's size (in scaled pixels), colour and style (a Typeface style such as
     * Typeface.BOLD); a null view is left alone.
     */
    public static void setTextStyle(TextView textView, float size, int color, int style) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            textView.setTextColor(color);
            // Keeps the current typeface's family and changes only its style.
            textView.setTypeface(textView.getTypeface(), style);
        }
    }

    /**
     * Shows the text in a section header (a TextView) in the colour, size (in scaled pixels),
     * background colour and style (a Typeface style) given; a null header is left alone.
     */
    public static void setSectionHeaderView(View header, String text, int textColor, float textSize,
                                            int backgroundColor, int style) {
        if (header != null) {
            // The header must be a TextView; any other view fails the cast.
            setText((TextView) header, text);
            setTextStyle((TextView) header, textSize, textColor, style);
            header.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Shows or hides the view (a View visibility); a null view is left alone.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Shows the HTML in the web view, its text and links in the given "#RRGGBB" colours.
     */
    public static void setTextInWebView(WebView webView, String html, String textColor, String linkColor) {
        // textColor and linkColor go into the CSS as given, so they must be valid CSS colours.
        String page = "<html><head><style>body{color:" + textColor + ";}a{color:" + linkColor
                + ";}</style></head><body>" + html + "</body></html>";
        // UTF-8 is named so that non-ASCII text shows as written.
        webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
    }

    /**
     * Shows the HTML in the web view, wrapped as a page in the text and link colours when wrapInPage
     * (else as given), with JavaScript on or off.
     */
    public static void setTextInWebView(WebView webView, String html, String textColor, String linkColor,
                                        boolean wrapInPage, boolean enableJavaScript) {
        // JavaScript is set before the page loads, so the setting applies to this page.
        webView.getSettings().setJavaScriptEnabled(enableJavaScript);
        if (wrapInPage) {
            setTextInWebView(webView, html, textColor, linkColor);
        } else {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Sets the text's size in scaled pixels; a null view is left alone.
     */
    public static void setTextSize(TextView textView, float size) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * Sets the text's gravity; a null view is left alone.
     */
    public static void setTextGravity(TextView textView, int gravity) {
        if (textView != null) {
            textView.setGravity(gravity);
        }
    }

    /**
     * Sets the text's typeface style (e.g. Typeface.BOLD); a null view is left alone.
     */
    public static void setTextTypeFace(TextView textView, int style) {
        if (textView != null) {
            textView.setTypeface(textView.getTypeface(), style);
        }
    }

    /**
     * Sets the text's typeface; a null view is left alone.
     */
    public static void setTextTypeFace(TextView textView, Typeface typeface) {
        if (textView != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * True when the text starts with a letter or digit.
     */
    public static boolean isFirstCharAlphanumeric(String text) {
        // Only one UTF-16 unit is checked. A letter outside the basic plane starts with a
        // surrogate and counts as not alphanumeric.
        return !isEmpty(text) && Character.isLetterOrDigit(text.charAt(0));
    }

    /**
     * Shows or hides a text or its container; a null view is left alone.
     */
    public static void setTextVisibility(View view, int visibility) {
        setViewVisibility(view, visibility);
    }

    /**
     * The text as a flag ("true" or "1", "false" or "0", any case); the default for other text.
     */
    public static boolean parseString(String text, boolean defaultValue) {
        // "1" and "0" must match exactly. " true" with a space, "yes" and null all give the
        // default.
        if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
            return true;
        }
        if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
            return false;
        }
        return defaultValue;
    }

    /**
     * Shows or hides the views (a View visibility); null views are left alone.
     */
    public static void setViewVisibility(int visibility, View... views) {
        // views itself must not be null; only its elements may be.
        for (View view : views) {
            setViewVisibility(view, visibility);
        }
    }

    /**
     * The HTML with each deep link div (a div with a data-link attribute) turned into a link to
     * that address, keeping its content.
     */
    public static String convertDeepLinkDivTagsToURIs(String html) {
        // (?s) lets a div span lines. The content is matched lazily, so a div inside it ends the
        // match at its own closing tag. A space must come before data-link and the address must be
        // in double quotes: <div id="d" data-link="p">Hi</div> gives <a href="p">Hi</a>.
        return html == null ? null : html.replaceAll("(?s)<div[^>]*\\sdata-link=\"([^\"]*)\"[^>]*>(.*?)</div>", "<a href=\"$1\">$2</a>");
    }

    /**
     * Gives the tabs the style sheet's header colours: the bar's background, its titles and the
     * selected tab's mark.
     */
    public static void setTabStyle(TabLayout tabLayout, QMStyleSheet styleSheet) {
        tabLayout.setBackgroundColor(styleSheet.getHeaderBarColor());
        // Normal and selected titles get the same colour, so the selected tab shows only by its
        // indicator.
        tabLayout.setTabTextColors(styleSheet.getHeaderTitleColor(), styleSheet.getHeaderTitleColor());
        tabLayout.setSelectedTabIndicatorColor(styleSheet.getHeaderTitleColor());
    }

    /**
     * True for a latitude and longitude on the globe that are not both 0 (a venue without a place).
     */
    public static boolean isValidCoordinates(double latitude, double longitude) {
        // Exactly 0,0 counts as unset, while a point near it such as 0.0001,0 passes. NaN fails
        // the range checks.
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180 && !(latitude == 0 && longitude == 0);
    }

    /**
     * The address's non-empty parts joined by ", ", for geocoding or display.
     */
    public static String getFormattedAddress(String address, String city, String state, String zip, String country) {
        StringBuilder formatted = new StringBuilder();
        for (String part : new String[]{address, city, state, zip, country}) {
            if (!isEmpty(part)) {
                // A part is checked before it is trimmed, so a part of only spaces adds a
                // separator with nothing after it. For ("1 Main St", "Oslo", null, "", "NO") the
                // result is "1 Main St, Oslo, NO".
                formatted.append(formatted.length() > 0 ? ", " : "").append(part.trim());
            }
        }
        return formatted.toString();
    }
}
