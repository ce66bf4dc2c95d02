/*
 * Shows an alert with the given title and message and a single OK button; the null listener means
 * a tap on OK only dismisses it.
 */
package com.mimevo.vehicleverfication.Models;

import android.app.AlertDialog;
import android.content.Context;

public final class CustomDialog {
    Context context;

    public CustomDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
