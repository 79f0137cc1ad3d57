package app.adapter;

import cn.jpush.im.api.BasicCallback;

import com.hjq.toast.ToastUtils;

public class RemoveCallback extends BasicCallback {
    public final RemoveClickListener clickListener;

    public RemoveCallback(RemoveClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void gotResult(int responseCode, String responseMessage) {
        // Code 0 is success. The row is removed at the holder's position when the result arrives,
        // not when the click happened. On failure the server message is added to the toast.
        if (responseCode == 0) {
            clickListener.adapter.removeItem(clickListener.holder.getAdapterPosition());
            ToastUtils.show("移除成功");
        } else {
            ToastUtils.show("移除失败" + responseMessage);
        }
    }
}
