// Stand-in for GSYRickText (com.shuyu:textUtilsLib): sets up a RichEditText with the lists it
// keeps its topics and users in, the highlight colours and the '@'/'#' listener.
package com.shuyu.textutillib;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

public class RichEditBuilder {
    private RichEditText editText;
    private List<TopicModel> topicModels;
    private List<UserModel> userModels;
    private String colorTopic;
    private String colorAtUser;
    private OnEditTextUtilJumpListener listener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    /** The list the edit text adds each inserted topic to (and drops it from when its text is deleted). */
    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    /** Topic highlight colour, e.g. "#965ad4". */
    public RichEditBuilder setColorTopic(String colorTopic) {
        this.colorTopic = colorTopic;
        return this;
    }

    public RichEditBuilder setColorAtUser(String colorAtUser) {
        this.colorAtUser = colorAtUser;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        this.listener = listener;
        return this;
    }

    /** Applies the settings to the edit text and returns it. */
    public RichEditText builder() {
        if (editText == null) {
            throw new IllegalStateException("setEditText first");
        }
        editText.setup(topicModels, userModels, colorTopic, colorAtUser, listener);
        return editText;
    }
}
