/*
 * Renders discussion comments as single styled lines. Each row is built from an HTML template,
 * formatted with escaped user text, then parsed back into styled text.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;

import app.util2.StringUtils;

import java.util.List;

public class CommentAdapter extends base.adapter.BaseListAdapter<DiscoverCommentResponse.DataBean> {
    public String replyFormat = "<font color='#4f8ed1'>%s</font>回复<font color='#4f8ed1'>%s</font> : <font color='#676767'>%s</font>";
    public String commentFormat = "<font color='#4f8ed1'>%s</font> : <font color='#676767'>%s</font>";

    public CommentAdapter(Context context, List<DiscoverCommentResponse.DataBean> list) {
        super(context, list, R.layout.activity_discover_comment_item);
    }

    @Override
    public void convert(base.adapter.ViewHolder holder, DiscoverCommentResponse.DataBean item) {
        // A non-zero user_note_comment_id marks a reply. It uses the three-slot template:
        // commenter, the 回复 ("reply") marker, replied-to name, then content. Zero uses the
        // two-slot template. For example, id 0 with nickname A and content "hi" renders "A : hi".
        holder.setText(R.id.tv_content, item.getUser_note_comment_id() != 0 ?
                StringUtils.fromHtmlCompat(String.format(replyFormat, escapeHtml(item.getNickname()), escapeHtml(item.getReply_nickname()), escapeHtml(item.getContent()))) :
                StringUtils.fromHtmlCompat(String.format(commentFormat, escapeHtml(item.getNickname()), escapeHtml(item.getContent()))));
    }

    // User text is escaped before it goes into the HTML template
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }
}
