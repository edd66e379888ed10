/*
 * Pins PriceFormatter's output. Fen amounts, given as longs or numeric strings, become yuan with
 * two decimals, and null or unparsable input gives 0.00; amounts already in yuan are only rounded.
 */
package com.galrelio.util.format;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PriceFormatterTest {

    @Test
    public void showsFenAsYuanWithTwoDecimals() {
        assertEquals("19.99", PriceFormatter.format(1999L));
        assertEquals("0.05", PriceFormatter.format(5L));
        assertEquals("-1.50", PriceFormatter.format(-150L));
        assertEquals("0.00", PriceFormatter.format((Long) null));
        assertEquals("19.99", PriceFormatter.formatPrice("1999"));
        assertEquals("0.00", PriceFormatter.formatPrice("abc"));
    }

    @Test
    public void amountsAlreadyInYuanAreOnlyRounded() {
        assertEquals("380.00", PriceFormatter.format("380.0", 2));
        assertEquals("12.35", PriceFormatter.formatAmount(12.345));
        // formatAmount drops the decimals of a whole amount: 5000.0 gives 5000.
        assertEquals("5000", PriceFormatter.formatAmount(5000.0));
    }
}
