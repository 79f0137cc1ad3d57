/*
 * Declares a presenter submitting a reply with content, type, voice id and grade, and a view told
 * the outcome.
 */
package app.contract;

import app.core.base.mvp.BaseView;

public class ReplyContract {
    public interface ReplyPresenter {
        void submitReply(String content, String type, String voiceId, int grade);
    }

    public interface ReplyView extends BaseView {
        void onReplyResult(boolean success, String data, String msg);
    }
}
