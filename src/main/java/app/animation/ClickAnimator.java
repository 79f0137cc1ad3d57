/*
 * Animates a view's response to a touch depending on where the finger lands. getTouchDirection
 * splits the view into a central zone and four edge triangles, then either shrinks the whole view
 * and drops its translationZ, or tilts it about its centre along rotationX or rotationY. It
 * returns the zone code, which the caller passes to animateTouchUp to run the matching return
 * animation. animatePress keeps the original translationZ in a view tag and resetTranslationZ
 * reads it back, so without an earlier press the elevation returns to 0. Every animation lasts
 * DURATION with one shared overshoot interpolator.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.meltavex.tata.R;

/**
 * 点击动画
 *
 */
public class ClickAnimator {

    /**
     * Milliseconds for each press and release animation.
     */
    public static final int DURATION = 300;

    /**
     * Both axes scale to 95% on a central press.
     */
    public static final float PRESSED_SCALE = 0.95f;

    public static final float DEFAULT_TRANSLATION_Z = 0;

    /**
     * Degrees of tilt: top and right presses use +7, bottom and left -7.
     */
    public static final float MAX_ROTATION = 7;

    /**
     * Tension 3 makes each animation run past its target and settle back; one instance serves all
     * animators.
     */
    public static OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(3f);

    /**
     * 点击时获取触摸方向
     *
     * @param pressed 是否为手指放上
     * @return 0-中央，1-上，2-右，3-下，4-左
     */
    public static int getTouchDirection(View view, boolean pressed, float x, float y) {
        // 不可点击，不处理点击事件
        if (!view.isClickable()) {
            return 1;
        }

        // 放下
        if (!pressed) {
            // Press
            animatePress(view);
            return 0;
        }

        int direction;
        int width = view.getWidth();
        int height = view.getHeight();

        // 中间区域按下
        if (width / 5 * 2 < x && x < width / 5 * 3 && height / 5 * 2 < y && y < height / 5 * 3) {
            // The centre is the middle fifth on each axis, with integer division: a 500 px wide
            // view counts 200 < x < 300, a 12 px one 4 < x < 6.
            direction = 0;
        }

        // 左上按下
        else if (x < width / 2 && y < height / 2) {
            // Dividing by half the width and height compares the edges as fractions, so the split
            // runs along the diagonal from corner to centre: in a 200 x 100 view, x 80 and y 20
            // give 0.8 > 0.4, so the top edge.
            if (x / (width / 2) > y / (height / 2)) {
                // 上
                direction = 1;
            } else {
                // 左
                direction = 4;
            }
        }
        // 左下按下
        else if (x < width / 2 && y >= height / 2) {
            // The other quarters use the same diagonal split, measuring from the right or bottom
            // edge where needed so both ratios meet at 1 in the centre and are equal at the
            // corner.
            if ((width - x) / (width / 2) > y / (height / 2)) {
                // 左
                direction = 4;
            } else {
                // 下
                direction = 3;
            }
        }
        // 右下按下
        else if (x >= width / 2 && y >= height / 2) {
            if ((width - x) / (width / 2) > (height - y) / (height / 2)) {
                // 下
                direction = 3;
            } else {
                // 右
                direction = 2;
            }
        }
        // 右上按下
        else {
            if (x / (width / 2) > (height - y) / (height / 2)) {
                // 右
                direction = 2;
            } else {
                // 上
                direction = 1;
            }
        }

        // 中央，整体下落 && 边缘，翻转下落
        if (direction == 0) {
            // The centre pivot makes the scale shrink toward, and the tilt turn about, the middle
            // of the view.
            view.setPivotX(width / 2);
            view.setPivotY(height / 2);
            // Press
            animatePress(view);
        } else {
            // 上下左右
            String curAction = "";
            // Top and bottom tilt about the horizontal axis, left and right about the vertical
            // one.
            switch (direction) {
                case 1:
                    // 上
                    curAction = "rotationX";
                    break;
                case 2:
                    // 右
                    curAction = "rotationY";
                    break;
                case 3:
                    // 下
                    curAction = "rotationX";
                    break;
                case 4:
                    // 左
                    curAction = "rotationY";
                    break;
            }
            view.setPivotX(width / 2);
            view.setPivotY(height / 2);
            // 倾斜按下：上 && 右 && 下 && 左
            animateTiltPress(view, direction, curAction);
        }


        // The caller keeps this code for animateTouchUp on release.
        return direction;
    }

    /**
     * 单击时触发动画
     *
     * @param touchDirection 0-中央，1-上，2-右，3-下，4-左
     */
    public static void animateTouchUp(View view, int touchDirection) {
        // 不可点击，不处理点击事件
        if (!view.isClickable()) {
            return;
        }

        // 整体弹上去 && 中央
        if (touchDirection == 0) {
            // Central releases undo scale and elevation; edge releases undo the tilt.
            resetTranslationZ(view);
            return;
        }

        // 上下左右
        String curAction = "";
        switch (touchDirection) {
            case 1:
                // 上
                curAction = "rotationX";
                break;
            case 2:
                // 右
                curAction = "rotationY";
                break;
            case 3:
                // 下
                curAction = "rotationX";
                break;
            case 4:
                // 左
                curAction = "rotationY";
                break;
        }

        // 倾斜弹上去：上 && 右 && 下 && 左
        resetRotation(view, touchDirection, curAction);
    }

    /**
     * 倾斜按下
     *
     * @param direction 1-上，2-右，3-下，4-左
     * @param action    动作
     */
    public static void animateTiltPress(View view, int direction, String action) {
        // 旋转角度
        float rotation = MAX_ROTATION;
        if (direction == 3 || direction == 4) {
            rotation *= -1;
        }

        // Starts from the view's current angle, so a release during the press continues from
        // there; the int cast drops any fractional degree.
        int startRotation = (int) (direction == 2 || direction == 4 ? view.getRotationY() : view.getRotationX());

        // 旋转角度按下
        ObjectAnimator animRotaionPress = ObjectAnimator.ofFloat(view,
                action, startRotation, rotation).setDuration(DURATION);
        animRotaionPress.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animRotaionPress.start();
    }

    /**
     * 翻转弹上去
     *
     * @param direction 1-上，2-右，3-下，4-左
     * @param action    动作
     */
    public static void resetRotation(View view, int direction, String action) {
        // 旋转角度
        float rotation = 0;

        // Same current-angle start as the tilt press, animating back to 0.
        int startRotation = (int) (direction == 2 || direction == 4 ? view.getRotationY() : view.getRotationX());

        // 旋转角度弹回
        ObjectAnimator animRotaionPress = ObjectAnimator.ofFloat(view,
                action, startRotation, rotation).setDuration(DURATION);
        animRotaionPress.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animRotaionPress.start();
    }

    /**
     * 整体按下
     */
    public static void animatePress(View view) {
        try {
            // View 原始的 translationZ 值，缺省值为 0
            float translationZ = DEFAULT_TRANSLATION_Z;
            Object tag = view.getTag(R.string.tag_key_translation_z);
            // translationZ exists from API 21; below that both ends of its animation stay 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                translationZ = view.getTranslationZ();
                // 存储 View 原始的 translationZ 值
                if (tag == null || !(tag instanceof Float)) {
                    view.setTag(R.string.tag_key_translation_z, translationZ);
                }
            }

            // translationZ 降为 0
            PropertyValuesHolder translationZProperty = PropertyValuesHolder.ofFloat("translationZ",
                    translationZ, DEFAULT_TRANSLATION_Z);

            // 压缩
            PropertyValuesHolder scaleXProperty = PropertyValuesHolder.ofFloat("scaleX",
                    view.getScaleX(), PRESSED_SCALE);
            PropertyValuesHolder scaleYProperty = PropertyValuesHolder.ofFloat("scaleY",
                    view.getScaleY(), PRESSED_SCALE);

            // Elevation and both scales animate together in one animator; exceptions are ignored.
            ObjectAnimator pressed = ObjectAnimator.ofPropertyValuesHolder(view,
                    translationZProperty, scaleXProperty, scaleYProperty)
                    .setDuration(DURATION);
            pressed.setInterpolator(OVERSHOOT_INTERPOLATOR);
            pressed.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * 整体弹上去
     */
    public static void resetTranslationZ(View view) {
        try {
            // 获取 View 原始的 translationZ 值
            float translationZ = DEFAULT_TRANSLATION_Z;
            float originalTranslationZ = DEFAULT_TRANSLATION_Z;
            Object tag = view.getTag(R.string.tag_key_translation_z);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                translationZ = view.getTranslationZ();
                // Without a stored Float the elevation animates to 0.
                if (tag != null && tag instanceof Float) {
                    originalTranslationZ = (float) tag;
                }
            }

            // translationZ 从当前值升到原始值
            PropertyValuesHolder translationZProperty = PropertyValuesHolder.ofFloat("translationZ",
                    translationZ, originalTranslationZ);

            // 膨胀
            PropertyValuesHolder scaleXProperty = PropertyValuesHolder.ofFloat("scaleX",
                    view.getScaleX(), 1f);
            PropertyValuesHolder scaleYProperty = PropertyValuesHolder.ofFloat("scaleY",
                    view.getScaleY(), 1f);

            // Scale returns to 1 along with the elevation.
            ObjectAnimator upresser = ObjectAnimator.ofPropertyValuesHolder(view,
                    translationZProperty, scaleXProperty, scaleYProperty)
                    .setDuration(DURATION);
            upresser.setInterpolator(OVERSHOOT_INTERPOLATOR);
            upresser.start();
        } catch (Exception ignored) {
        }

    }
}
