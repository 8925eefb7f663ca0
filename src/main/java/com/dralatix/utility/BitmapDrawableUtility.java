package com.dralatix.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Colours the app's controls from style sheet colours.
 */
public class BitmapDrawableUtility {

    /**
     * In dp; roundedRect turns it into pixels by the view's density.
     */
    private static final float CORNER_RADIUS_DP = 4f;

    /**
     * Gives the button a rounded background in the colour: darker while pressed, faded while
     * disabled.
     */
    public static void styleButton(View button, int color) {
        StateListDrawable background = new StateListDrawable();
        // A state list takes the first matching entry, so disabled comes first (a disabled button
        // never looks pressed) and the empty state last as the catch-all. Alpha 255 gives 255 * 2
        // / 5 = 102.
        background.addState(new int[] {-android.R.attr.state_enabled},
                roundedRect(button, Color.argb(Color.alpha(color) * 2 / 5, Color.red(color),
                        Color.green(color), Color.blue(color))));
        background.addState(new int[] {android.R.attr.state_pressed},
                roundedRect(button, Color.argb(Color.alpha(color), Color.red(color) * 4 / 5,
                        Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5)));
        background.addState(new int[] {}, roundedRect(button, color));
        button.setBackgroundDrawable(background);
    }

    /**
     * Tints the view's current background with the colour; a view without one is left alone.
     */
    public static void styleImageViewBackground(View view, int color) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate keeps other views that share this drawable's state from being tinted too.
            background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * True when light text reads better on the colour than dark text (its luminance is under half).
     */
    public static boolean isColorDark(int color) {
        // Weighted by how bright each channel looks: white gives 1.0, pure red 0.299, which counts
        // as dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return luminance < 0.5;
    }

    /**
     * Tints the image shown by the view with the colour.
     */
    public static void styleImageView(ImageView imageView, int color) {
        // SRC_IN keeps the image's shape and fills it with the colour.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Lays the colour over the drawable; a see-through colour tints it.
     */
    public static void styleDrawable(Drawable drawable, int color) {
        // SRC_ATOP draws the colour only where the drawable is opaque.
        drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private static GradientDrawable roundedRect(View view, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(CORNER_RADIUS_DP * view.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * The image cached under the name in the app's cache folder, or null when none is cached.
     */
    public static BitmapDrawable getDrawableFromCacheDirector(Context context, String name) {
        File file = new File(context.getCacheDir(), name);
        // decodeFile gives null for a file it can't decode, which also yields null.
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Keeps the image as a PNG under the name in the app's cache folder.
     */
    public static void exportBitmapToCacheDirectory(Context context, QMContext qmContext, Bitmap bitmap, String name) {
        // A file of the same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), name))) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            QL.with(qmContext, BitmapDrawableUtility.class).e("Could not cache " + name, e);
        }
    }

    /**
     * The image scaled to a square of the width and cut to the circle inside it.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap, int width) {
        Bitmap circle = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The circle is drawn first as the mask; SRC_IN then keeps the image only inside it. The
        // image is stretched to the square, so its aspect ratio is lost.
        canvas.drawCircle(width / 2f, width / 2f, width / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, width), paint);
        return circle;
    }

    /**
     * The text as a QR code, black on white, as wide as the window's shorter side.
     */
    public static Drawable generateQRCode(Context context, QMContext qmContext, String text) {
        // E.g. a 1080 × 1920 display gives 1080.
        int size = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // White first, so only the dark modules need drawing; when encoding fails the plain white
        // square is returned.
        bitmap.eraseColor(Color.WHITE);
        try {
            // The loops read only size × size cells of the matrix.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        } catch (WriterException e) {
            QL.with(qmContext, BitmapDrawableUtility.class).e("Could not make a QR code of " + text, e);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
