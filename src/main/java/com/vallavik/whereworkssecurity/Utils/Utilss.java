package com.vallavik.whereworkssecurity.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

import es.dmoral.toasty.Toasty;

/**
 * Messages, dialogs, keyboard and connectivity helpers shared by every screen. The toasts take no
 * Context: they use the application context that AppController hands over at start.
 */
public class Utilss {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showErrorDialog(Context ctx, String message) {
        new AlertDialog.Builder(ctx)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public static boolean IsInternetAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoInternetDialog(Context ctx) {
        showErrorDialog(ctx, "No internet connection. Please check your connection and try again.");
    }

    public static void showSuccessToast(String message) {
        Toasty.success(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(String message) {
        Toasty.error(appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean isValidEmailAddress(String email) {
        return Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$").matcher(email).find();
    }

    public static void openDialPad(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * A chat image message: the image at the file uri as a data: URI, which Glide loads on every
     * phone the message reaches. Messages show it at 200x200, so it is scaled to at most 400 pixels
     * a side, which keeps the message and its stored row small.
     */
    public static String imageMessage(Uri uri) {
        Bitmap image = BitmapFactory.decodeFile(uri.getPath());
        float scale = Math.min(1f, 400f / Math.max(image.getWidth(), image.getHeight()));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true)
                .compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }
}
