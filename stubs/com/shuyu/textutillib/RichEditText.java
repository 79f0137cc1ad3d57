// Stand-in for GSYRickText (com.shuyu:textUtilsLib, not served by Maven Central): an EditText
// that inserts #topics# as coloured text, keeps the list of topics still in its text, and reports
// typed '@' and '#' to its listener.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RichEditText extends AppCompatEditText {
    private List<TopicModel> topicModels = new ArrayList<>();
    private List<UserModel> userModels = new ArrayList<>();
    private int colorTopic = Color.parseColor("#f77521");
    private int colorAtUser = Color.parseColor("#f77521");
    private OnEditTextUtilJumpListener listener;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null && count == 1 && before == 0) {
                    char typed = s.charAt(start);
                    if (typed == '@') listener.notifyAt();
                    else if (typed == '#') listener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                dropDeletedTopics(s.toString());
            }
        });
    }

    void setup(List<TopicModel> topics, List<UserModel> users, String topicColor, String atUserColor, OnEditTextUtilJumpListener listener) {
        if (topics != null) this.topicModels = topics;
        if (users != null) this.userModels = users;
        if (topicColor != null) this.colorTopic = Color.parseColor(topicColor);
        if (atUserColor != null) this.colorAtUser = Color.parseColor(atUserColor);
        this.listener = listener;
    }

    /** Inserts "#name#" at the cursor in the topic colour and adds the topic to the topic list once. */
    public void resolveTopicResult(TopicModel topicModel) {
        if (topicModel == null || topicModel.getTopicName() == null) return;
        String text = "#" + topicModel.getTopicName() + "#";
        Editable editable = getText();
        if (editable == null) return;
        int start = Math.max(getSelectionStart(), 0);
        boolean known = false;
        for (TopicModel topic : topicModels) {
            if (topic.getTopicId() != null && topic.getTopicId().equals(topicModel.getTopicId())) known = true;
        }
        if (!known) topicModels.add(topicModel);
        editable.insert(start, text);
        // The topic is only a coloured span here, so deleting removes its characters one at a
        // time, unlike GSYRickText, which deletes a whole #topic# at once.
        editable.setSpan(new ForegroundColorSpan(colorTopic), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + text.length());
    }

    public List<TopicModel> getRealTopicList() {
        return topicModels;
    }

    public List<UserModel> getRealUserList() {
        return userModels;
    }

    private void dropDeletedTopics(String text) {
        Iterator<TopicModel> it = topicModels.iterator();
        while (it.hasNext()) {
            TopicModel topic = it.next();
            if (!text.contains("#" + topic.getTopicName() + "#")) it.remove();
        }
    }
}
