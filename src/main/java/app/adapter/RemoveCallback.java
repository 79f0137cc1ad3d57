package app.adapter;

import cn.jpush.im.api.BasicCallback;

import com.hjq.toast.ToastUtils;

public class RemoveCallback extends BasicCallback {
    public final RemoveClickListener clickListener;
    private final int position;

    public RemoveCallback(RemoveClickListener listener) {
        clickListener = listener;
        position = listener.holder.getAdapterPosition();
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        // Code 0 is success. The row is removed at the holder's position taken when the click happened,
        // not when the result arrives. On failure the server message is added to the toast.
        if (responseCode == 0) {
            clickListener.adapter.removeItem(position);
            ToastUtils.show("移除成功");
        } else {
            ToastUtils.show("移除失败" + responseMessage);
        }
    }
}
