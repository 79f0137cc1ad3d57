package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavex.tata.R;

/**
 * A yes/no dialog: an optional title, a message, a cancel button and a confirm button. Confirm
 * calls the listener with {@code true} and leaves closing the dialog to it; cancel calls it with
 * {@code false} and then closes the dialog. With {@link #setNoCancel(boolean) setNoCancel(true)}
 * there is no cancel button and neither back nor a touch outside closes the dialog. Setters
 * return the dialog for chaining and take effect before or after {@code show()}.
 */
public class ConfirmDialog extends Dialog {

    /** Told which button was pressed: {@code confirm} is true for the confirm button. */
    public interface DialogClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String message;
    private final DialogClickListener listener;
    private String title;
    private String positiveText;
    private String negativeText;
    private boolean noCancel;

    private TextView titleView;
    private TextView messageView;
    private TextView positiveView;
    private TextView negativeView;

    public ConfirmDialog(Context context, int themeResId, String message, DialogClickListener listener) {
        super(context, themeResId);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_confirm);
        titleView = findViewById(R.id.confirm_title);
        messageView = findViewById(R.id.confirm_message);
        positiveView = findViewById(R.id.confirm_positive);
        negativeView = findViewById(R.id.confirm_negative);
        messageView.setText(message);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, true);
                }
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ConfirmDialog.this, false);
                }
                dismiss();
            }
        });
        applyTexts();
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        applyTexts();
        return this;
    }

    public ConfirmDialog setPositiveButton(String text) {
        this.positiveText = text;
        applyTexts();
        return this;
    }

    public ConfirmDialog setNegativeButton(String text) {
        this.negativeText = text;
        applyTexts();
        return this;
    }

    /** True: no cancel button, and back or a touch outside does not close the dialog. */
    public ConfirmDialog setNoCancel(boolean noCancel) {
        this.noCancel = noCancel;
        setCancelable(!noCancel);
        setCanceledOnTouchOutside(!noCancel);
        applyTexts();
        return this;
    }

    /** Puts the texts set so far on the views, once they exist. */
    private void applyTexts() {
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveView.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeView.setText(negativeText);
        }
        negativeView.setVisibility(noCancel ? View.GONE : View.VISIBLE);
    }
}
