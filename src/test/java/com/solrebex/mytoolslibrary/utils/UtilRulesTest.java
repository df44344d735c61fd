package com.solrebex.mytoolslibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The date, money and string rules the screens use.
 */
public class UtilRulesTest {

    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void serverSecondsTimesTheThousandFormatAsLocalDates() {
        assertEquals("2017-07-14 10:40:00", DateUtil.getStringDateLong(1500000000 * 1000L));
        assertEquals("2017-07-14", DateUtil.getStringDateShortFramt(1500000000 * 1000L));
    }

    @Test
    public void shortDatesParseToTheStartOfTheDayAndBadTextToZero() {
        long millis = DateUtil.shortStrToLong("2000-01-01");
        assertEquals("2000-01-01 00:00:00", DateUtil.getStringDateLong(millis));
        assertTrue(DateUtil.shortStrToLong("1900-01-01") < millis);
        assertEquals(0, DateUtil.shortStrToLong("2000-13-40"));
        assertEquals(0, DateUtil.shortStrToLong("abc"));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReachedThisYear() {
        // Today is read once; each answer holds when the rule reads the next day (a run across midnight).
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -20);
        assertEquals(20, DateUtil.getAgeByBirthday(DateUtil.getStringDateShortFramt(c.getTimeInMillis())));
        c.add(Calendar.DAY_OF_MONTH, 2);
        assertEquals(19, DateUtil.getAgeByBirthday(DateUtil.getStringDateShortFramt(c.getTimeInMillis())));
        assertEquals(0, DateUtil.getAgeByBirthday("not a date"));
    }

    @Test
    public void cartTotalsAreExactDecimals() {
        assertEquals(0.3, BigDecimalUtils.add(0.1, 0.2), 0);
        assertEquals(59.7, BigDecimalUtils.mul(19.9, 3), 0);
        double total = BigDecimalUtils.add(BigDecimalUtils.mul(0.1, 3), BigDecimalUtils.mul(2.2, 1));
        assertEquals(2.5, total, 0);
    }

    @Test
    public void mobileNumbersAreElevenDigitsStartingWithOneThreeToNine() {
        assertTrue(StringUtil.isMobile("13800138000"));
        assertTrue(StringUtil.isMobile("19912345678"));
        assertFalse(StringUtil.isMobile("12345678901"));
        assertFalse(StringUtil.isMobile("1380013800"));
        assertFalse(StringUtil.isMobile("138001380001"));
        assertFalse(StringUtil.isMobile("1380013800a"));
        assertFalse(StringUtil.isMobile(""));
        assertFalse(StringUtil.isMobile(null));
    }

    @Test
    public void sizesAndDigestsReadAsTheScreensShowThem() {
        assertEquals("0B", StringUtil.getFormatSize(0));
        assertEquals("1023B", StringUtil.getFormatSize(1023));
        assertEquals("1.50KB", StringUtil.getFormatSize(1536));
        assertEquals("3.20MB", StringUtil.getFormatSize(3.2 * 1024 * 1024));
        assertEquals("1.00GB", StringUtil.getFormatSize(1024L * 1024 * 1024));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.toMd5("abc"));
    }
}
