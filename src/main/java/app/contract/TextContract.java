/*
 * Declares a presenter that submits text with two type strings and a grade, and a view told the
 * outcome.
 */
package app.contract;

import app.core.base.mvp.BaseView;

public class TextContract {
    public interface TextPresenter {
        void submitText(String type, String text, String type1, int grade);
    }

    public interface TextView2 extends BaseView {
        void onTextResult(boolean success, String data, String msg);
    }
}
