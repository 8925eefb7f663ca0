/*
 * Runs a web login and, when the arguments hold the SSO_LOGON_PARSE_COOKIE key, reads the result
 * from cookies instead of using the parent's link handling. After each finished page, it looks for
 * an authData cookie whose value is URL-encoded JSON with nameId and token fields, for example
 * authData=%7B%22nameId%22%3A%22a%22%2C%22token%22%3A%22b%22%7D. When both fields are non-empty,
 * they go back to the calling activity as an OK result and the fragment asks to return to the
 * previous state. All cookies in the shared CookieManager are cleared after every check and on
 * destroy. The keyboard resizes the window while the fragment is attached and pans after it
 * detaches.
 */
package com.dralatix.qmactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dralatix.common.QMBundleKeys;
import com.dralatix.core.tools.log.QL;
import com.dralatix.utility.TextUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QMWebSSOFragment extends QMWebFragment {


    private static String SSO_COOKIE_NAME_KEY = "nameId";
    private static String SSO_COOKIE_TOKEN_KEY = "token";
    private static String SSO_COOKIE_AUTH_DATA_KEY = "authData";

    public static QMWebSSOFragment newInstance(Bundle b){
        QMWebSSOFragment f = new QMWebSSOFragment();
        f.setArguments(b);
        return f;
    }


    @Override
    protected void setWebviewClientToHandleUrlClicksToStayInApp(){
        Bundle b = getArguments();
        if(b!=null && b.containsKey(QMBundleKeys.SSO_LOGON_PARSE_COOKIE)) {

            webView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url){
                    // Syncs the cookie store before reading it: flush on Lollipop and later,
                    // CookieSyncManager on older versions.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                        CookieManager.getInstance().flush();
                    }else {
                        CookieSyncManager.getInstance().sync();
                    }

                    String cookies = CookieManager.getInstance().getCookie(url);
                    // A cheap substring test: full parsing runs only if both key names appear
                    // somewhere in the page's cookie string.
                    if(cookies != null && cookies.contains(SSO_COOKIE_NAME_KEY) && cookies.contains(SSO_COOKIE_TOKEN_KEY)){

                        String[] cookieParts = cookies.split(";");
                        if(cookieParts!=null){
                            for(String s:cookieParts){
                                // Splits "name=value"; split[1] is the encoded value and must be
                                // present.
                                String[] split = s.split("=");
                                if(split !=null && split.length>1 && split[0].trim().equalsIgnoreCase(SSO_COOKIE_AUTH_DATA_KEY)){
                                    //we are strongly asserting the correct format of the cookie
                                    String resultData;
                                    String nameId, token;
                                    try {
                                        // The value is percent-decoded as UTF-8 before JSON
                                        // parsing.
                                        resultData = URLDecoder.decode(split[1].trim(), "UTF-8");
                                        JSONObject qmCookieResult = new JSONObject(resultData);
                                        nameId = qmCookieResult.getString(SSO_COOKIE_NAME_KEY);
                                        token = qmCookieResult.getString(SSO_COOKIE_TOKEN_KEY);
                                    } catch (JSONException ex) {
                                        QL.tag(qmContext, "QMWebSSOFragment").e("SSO Cookie not in JSON format");
                                        // A malformed authData value stops the scan; the cookies
                                        // are still cleared below.
                                        break;
                                    } catch (UnsupportedEncodingException ex) {
                                        QL.tag(qmContext, "QMWebSSOFragment").e("Unable to decode cookie value: " + ex.getLocalizedMessage());
                                        break;
                                    }

                                    // An empty name or token moves on to the next cookie instead
                                    // of returning a result.
                                    if(TextUtility.isEmpty(nameId) || TextUtility.isEmpty(token)){
                                        continue;
                                    }else {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra(QMBundleKeys.SSO_QM_NAME, nameId);
                                        resultIntent.putExtra(QMBundleKeys.SSO_QM_TOKEN, token);
                                        // The name and token reach the caller only through this
                                        // activity result.
                                        getActivity().setResult(Activity.RESULT_OK, resultIntent);
                                        requestReturnToPreviousState();
                                    }
                                    break; // we are done here
                                }
                            }

                        }
                        // Cookies are cleared whether or not a login result was found.
                        cleanUpCookies();
                    }else{
                        cleanUpCookies();
                    }

                }
            });

        }else{
            super.setWebviewClientToHandleUrlClicksToStayInApp();
        }

    }

    /**
     * Removes every cookie in the app-wide CookieManager, not just the SSO ones; on Lollipop and
     * later this is asynchronous with no callback.
     */
    private void cleanUpCookies(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            CookieManager.getInstance().removeAllCookies(null);
        }else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        cleanUpCookies();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Resize mode keeps the login form's fields visible above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDetach(){
        super.onDetach();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

}
