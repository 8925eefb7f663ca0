/*
 * Shows a Snackbar with white action text, multi-line message text and a shared background color.
 * Callers chain make, optional setAction and setCallback, then show. Built from a View, it uses
 * the standard Snackbar attached to that view. Built from a Context, it adds a TYPE_TOAST
 * FrameLayout window; once that window is attached, a panel window holding a CoordinatorLayout is
 * added with its token, and once that panel is attached, the Snackbar is shown inside it. On
 * dismissal both windows are removed and the external callback is told.
 */
package com.dralatix.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dralatix.conference13.R;

public class QMSnackbar {

    private final int duration;
    private final CharSequence text;

    /**
     * Set only by the Context constructor, as the application context, and used to reach the
     * WindowManager; it stays null for the View form.
     */
    @Nullable private Context context;
    @Nullable private View snackBarContainer;
    @Nullable private Action action;
    @Nullable private Snackbar.Callback externalCallback;

    /**
     * Shared by every instance and applied at show time. Until setBackgroundColor is called it is
     * 0, a fully transparent color.
     */
    private static int backgroundColor;


    public static void setBackgroundColor(int color) {
        backgroundColor = color;
    }


    @NonNull
    public static QMSnackbar make(@NonNull Context context, @NonNull CharSequence text, int duration) {
        return new QMSnackbar(context, text, duration);
    }

    @NonNull
    public static QMSnackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return new QMSnackbar(view, text, duration);
    }

    @NonNull
    public QMSnackbar setCallback(@Nullable Snackbar.Callback callback) {
        externalCallback = callback;
        return this;
    }

    @NonNull
    public QMSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        action = new Action(text, listener);
        return this;
    }

    private QMSnackbar(@NonNull Context context, @NonNull CharSequence text, int duration) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
    }

    private QMSnackbar(@NonNull View view, @NonNull CharSequence text, int duration) {
        this.snackBarContainer = view;
        this.text = text;
        this.duration = duration;
    }

    /**
     * The view path takes precedence, and the window path runs only for an instance built from a
     * Context. Each call builds a new Snackbar.
     */
    public void show() {
        if (snackBarContainer != null) {
            Snackbar snackbar = Snackbar.make(snackBarContainer, text, duration);
            snackbar.setActionTextColor(Color.WHITE);
            View view = snackbar.getView();
            view.setBackgroundColor(backgroundColor);
            TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
            tv.setSingleLine(false);
            if (action != null) {
                snackbar.setAction(action.text, action.listener);
            }
            snackbar.setCallback(externalCallback);
            snackbar.show();
        } else if (context != null) {
            // No view to attach to: host the snackbar in its own window
            WindowManager.LayoutParams layoutParams = createDefaultLayoutParams(WindowManager.LayoutParams.TYPE_TOAST, null);
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // If the system refuses the window, the exception is caught and nothing is shown.
            try {
                // The panel needs this window's token, which exists only once it is attached, so
                // the next step runs from onAttachedToWindow.
                windowManager.addView(new FrameLayout(context) {
                    @Override
                    protected void onAttachedToWindow() {
                        super.onAttachedToWindow();
                        onRootViewAvailable(this);
                    }
                }, layoutParams);
            } catch (WindowManager.BadTokenException e) {
                // ignored
            }
        }
    }

    /**
     * Adds the second window as an application panel tied to the toast window's token, with a
     * CoordinatorLayout themed by ToolbarStyle as its content.
     */
    private void onRootViewAvailable(final FrameLayout rootView) {
        final CoordinatorLayout snackbarContainer = new CoordinatorLayout(new ContextThemeWrapper(context, R.style.ToolbarStyle)) {
            @Override
            public void onAttachedToWindow() {
                super.onAttachedToWindow();
                onSnackbarContainerAttached(rootView, this);
            }
        };
        WindowManager lp = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp.addView(snackbarContainer, createDefaultLayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, rootView.getWindowToken()));
    }

    private void onSnackbarContainerAttached(final View rootView, final CoordinatorLayout snackbarContainer) {
        final Snackbar snackbar = Snackbar.make(snackbarContainer, text, duration);
        // Snackbar.make ran only after the container was attached, so the windows it removes on
        // dismissal already exist.
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                // Both parents are checked so that a repeated dismissal does not remove the
                // windows twice. The panel is removed before the window whose token it uses.
                if (snackbarContainer.getParent() != null && rootView.getParent() != null) {
                    WindowManager WM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    WM.removeView(snackbarContainer);
                    WM.removeView(rootView);
                }
                if (externalCallback != null) {
                    externalCallback.onDismissed(snackbar, event);
                    // Cleared so the external callback hears only one dismissal.
                    externalCallback = null;
                }
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                if (externalCallback != null) {
                    externalCallback.onShown(snackbar);
                }
            }
        });
        // Same styling as the view path in show(); changes must be made in both places.
        snackbar.setActionTextColor(Color.WHITE);
        View view = snackbar.getView();
        view.setBackgroundColor(backgroundColor);
        TextView tv = (TextView) view.findViewById(R.id.snackbar_text);
        tv.setSingleLine(false);
        if (action != null) {
            snackbar.setAction(action.text, action.listener);
        }
        snackbar.show();
    }

    /**
     * Full-width, content-high window at the bottom center. FLAG_NOT_FOCUSABLE and
     * FLAG_NOT_TOUCH_MODAL let key input and touches outside it reach the windows beneath.
     */
    private WindowManager.LayoutParams createDefaultLayoutParams(int type, @Nullable IBinder windowToken) {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = GravityCompat.getAbsoluteGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.type = type;
        layoutParams.token = windowToken;
        return layoutParams;
    }

    /**
     * Text and listener saved by setAction and applied when the Snackbar is built.
     */
    private static class Action {
        private final CharSequence text;
        private final View.OnClickListener listener;

        public Action(CharSequence text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }
}
