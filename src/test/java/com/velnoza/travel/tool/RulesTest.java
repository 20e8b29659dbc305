package com.velnoza.travel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The money and input rules that the order, wallet and account screens rest on. */
public class RulesTest {

    @Test
    public void moneyIsKeptInFenAndShownInYuan() {
        assertEquals("1999.00", DoubleUtils.deal100SaveTwo("199900"));
        assertEquals("0.05", DoubleUtils.deal100SaveTwo("5"));
        assertEquals("0.00", DoubleUtils.deal100SaveTwo(null));
        assertEquals("0.00", DoubleUtils.deal100SaveTwo("null"));
        assertEquals("123", DoubleUtils.dealAmount("12300"));
        assertEquals("123.45", DoubleUtils.dealAmount("12345"));
        assertEquals("101", DoubleUtils.dealAmountRInt("10050"));
        assertEquals("1999", DoubleUtils.multiplyAmount("19.99"));
        assertEquals("150", DoubleUtils.multiplyAmount("1.5"));
        assertEquals("109.5", DoubleUtils.addAmount("99.5", "10"));
    }

    @Test
    public void phoneAndIdChecks() {
        assertTrue(RegexUtils.isMobileSimple("13800138000"));
        assertFalse(RegexUtils.isMobileSimple("1380013800"));
        assertFalse(RegexUtils.isMobileExact("12800138000"));
        assertTrue(RegexUtils.isIDCard18("11010119900307777X"));
        assertFalse(RegexUtils.isIDCard18("110101199013077777"));
        assertEquals("138****8000", RegexUtils.startIdNo("13800138000", 3, 4));
    }
}
