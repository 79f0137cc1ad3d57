/*
 * Builds a delete dialog, whichever of its two public factories is called; both return the same
 * dialog. The caller's listener is put on the delete button, and tapping outside the dialog
 * cancels it.
 */
package com.meltavex.tata.jmessage.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;

/**
 * 长按删除对话框：只有一个“删除”按钮，id 为 jmui_delete_message，点击交给调用方处理
 */
public class DialogCreator {

    public static Dialog createDelMessageDialog(Context context, View.OnClickListener listener) {
        return createDeleteDialog(context, listener);
    }

    public static Dialog createDelCommentDialog(Context context, View.OnClickListener listener) {
        return createDeleteDialog(context, listener);
    }

    private static Dialog createDeleteDialog(Context context, View.OnClickListener listener) {
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.jmui_dialog_delete_message);
        // Nothing here dismisses the dialog on click; the listener receives the button view and
        // decides.
        dialog.findViewById(R.id.jmui_delete_message).setOnClickListener(listener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
