/*
 * Shows a short toast with no activity needed, and a two-button alert on a given context.
 */
package com.selverel.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class DialogUtils {

	public static void makeToast(String message) {
		// The toast uses the app context from AppKeys, so it works from callbacks that hold no
		// activity.
		Toast.makeText(AppKeys.getContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(Context context, String message, String yes, String no,
			DialogInterface.OnClickListener onYes) {
		new AlertDialog.Builder(context)
			.setMessage(message)
			.setPositiveButton(yes, onYes)
			.setNegativeButton(no, null)
			.show();
	}
}
