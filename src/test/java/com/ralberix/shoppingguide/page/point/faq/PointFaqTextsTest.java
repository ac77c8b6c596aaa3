/*
 * Checks that the share reward notice is a format string whose placeholder takes the point count
 * and leaves no % behind.
 */
package com.ralberix.shoppingguide.page.point.faq;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PointFaqTextsTest {
    @Test
    public void theShareRewardNoticeTakesThePoints() {
        String notice = String.format(PointFaqTexts.shareRewardNotice, 30);
        assertTrue(notice.contains("每成功分享一次，您可获得 30 积分"));
        assertFalse(notice.contains("%"));
    }
}
