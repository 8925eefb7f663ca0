package com.dralatix.qmactivity;

/**
 * The web view component's about page, shown as its web page.
 */
public class QMAboutActivity extends QMWebActivity {
}
