/*
 * Opens the gift full-screen activity in both variants and checks layout and caption. The sending
 * variant's gift box must be a square whose side is the display width divided by 1.4, with the
 * gift image narrower than that side. A received gift shows a different caption suffix.
 */
package com.meltavex.tata.activity.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.tata.AppDriver;

import app.util2.ScreenUtils;

import org.junit.Test;

/** The gift full screen: the gift's name and direction, V1 in a square box of width / 1.4. */
public class GiftFrameActivityTest extends AppDriver {

    @Test
    public void theBoxIsSquareAndHoldsTheGift() {
        signIn("13900006161");
        GiftFrameActivity frame = (GiftFrameActivity) open(new Intent(app(), GiftFrameActivity.class)
                .putExtra("icon", "").putExtra("name", "玫瑰").putExtra("isSend", true));
        // The cast truncates toward zero to match an int layout size; a 1080-pixel display gives
        // 771.43, so the side is 771.
        int side = (int) (ScreenUtils.getDisplayWidth() / 1.4);
        assertEquals(side, frame.layout_gift.getWidth());
        assertEquals(side, frame.layout_gift.getHeight());
        assertTrue(frame.image_gift.getWidth() < side);
        assertTrue(screenText(frame).contains("玫瑰 | 赠送礼物"));
    }

    @Test
    public void aReceivedGiftSaysSo() {
        signIn("13900006162");
        // No isSend extra is passed here, and the caption is expected in its received form.
        Activity frame = open(new Intent(app(), GiftFrameV2Activity.class).putExtra("icon", "").putExtra("name", "蛋糕"));
        assertTrue(screenText(frame).contains("蛋糕 | 获得礼物"));
    }
}
