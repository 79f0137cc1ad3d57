package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meltavex.tata.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.network.ApiClient;

import androidx.appcompat.app.AppCompatDialog;

import okhttp3.OkHttpClient;

public class LoadingDialog extends AppCompatDialog {

    /**
     * A single shared dialog. Each setContext call replaces it with one bound to the new activity.
     */
    public static LoadingDialog loadingDialog = null;
    public static Activity context;
    public AVLoadingIndicatorView avi;

    public static LoadingDialog getInstance(){return loadingDialog;}

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static void setContext(Activity context1) {
        context = context1;
        loadingDialog = new LoadingDialog(context, R.style.TransparentDialog);
        loadingDialog.setCancelable(true);
        // Cancelling the dialog also acts on the shared ApiClient client, if one exists.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OkHttpClient httpClient = ApiClient.httpClient;
                if (httpClient != null)
                    httpClient.dispatcher().cancelAll();
            }
        });
        // The back key cancels the dialog, but touches outside it do not.
        loadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_loading);
        //所有view必须在setContentView之后，否则null
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
    }

    @Override
    public void show() {
        // Skipped when no activity is set or it is finishing, so nothing is shown for a dying
        // activity.
        if(context != null && !context.isFinishing())
        super.show();
    }

    @Override
    public void dismiss() {
        // Uses the same guard as show().
        if(context != null && !context.isFinishing())
            super.dismiss();
    }
}
