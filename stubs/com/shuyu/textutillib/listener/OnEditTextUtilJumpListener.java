// Stand-in for GSYRickText (com.shuyu:textUtilsLib): told when the user types '@' or '#', so the
// app can open its user or topic picker.
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
