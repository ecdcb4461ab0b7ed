/*
 * Limits typed text to a number with at most integerDigits whole digits and decimalDigits
 * fractional digits by vetoing each edit in filter, where returning null keeps the typed text and
 * returning "" drops it.
 */
package com.dalmeto.hssapp.Utills;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalInputFilter implements InputFilter {

    private int integerDigits;
    private int decimalDigits;

    public DecimalInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        this.integerDigits = digitsBeforeZero;
        this.decimalDigits = digitsAfterZero;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Every edit is dropped once the trimmed text already has integerDigits + decimalDigits
        // characters, and also when dest is null.
        if (dest != null && dest.toString().trim().length() < integerDigits + decimalDigits) {
            String currentText = dest.toString().trim();
            // With limits 5 and 2, a digit typed at the end of "12.3" (dstart 4) passes because 2
            // + 1 + 2 = 5 is above 4. At "12.34" the fraction is full, so the next branch drops
            // input after the dot.
            if (currentText.contains(".") && currentText.substring(currentText.indexOf(".")).length() < decimalDigits + 1) {
                if (currentText.indexOf(".") + 1 + decimalDigits <= dstart)
                    return "";
                else
                    return null;
            } else if (currentText.contains(".") && currentText.indexOf(".") < dstart) {
                return "";
            } else
                if (source != null && source.equals(".")) {
                    // Placing a dot at dstart 2 in "12345" is dropped because 5 - 2 = 3 digits
                    // would follow it; at dstart 3 only two follow, so it passes.
                    if (((currentText.length() - (dstart)) >= decimalDigits + 1))
                        return "";
                    else
                        return null;
                } else if (!currentText.contains(".") && !String.valueOf(source).contains(".") && currentText.length() - (dend - dstart) + (end - start) > integerDigits) {
                    return "";
                } else
                    return null;
        }
        return "";
    }
}
