/*
 * Declares a presenter for paged voice lists, optionally by type, and for playing, following and
 * liking a voice, and a view with four result callbacks, each led by success flag, data and
 * message.
 */
package app.contract;

import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;

import app.core.base.mvp.BaseView;

public class VoiceContract {
    public interface VoicePresenter {
        void loadVoices(int page);

        void loadVoicesByType(int page, int type);

        void playVoice(GoodVoiceResponse.DataBean voice);

        /**
         * position travels alongside voiceId, as it does for likeVoice.
         */
        void setVoiceFollow(boolean follow,long voiceId,int position);

        void likeVoice(long voiceId,int position);
    }

    public interface VoiceView extends BaseView {
        void onVoiceListResult(boolean success, GoodVoiceResponse data, String msg);

        /**
         * Hands back the voice the detail was loaded for, alongside the GetsetsResponse.
         */
        void onVoiceDetailResult(boolean success, GetsetsResponse data, String msg, GoodVoiceResponse.DataBean voice);

        /**
         * The comment and report callbacks both carry a grade after the message.
         */
        void onVoiceCommentResult(boolean success, String data, String msg, int grade);

        void onVoiceReportResult(boolean success, String data, String msg, int grade);
    }
}
