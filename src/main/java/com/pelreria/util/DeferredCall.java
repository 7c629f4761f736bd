/*
 * Holds twenty-two values captured at construction and hands them, plus one later argument, to a
 * single analytics call when invoked as a Kotlin one-argument function. A caller builds it with
 * the settings it already knows and passes it wherever a Function1 is expected; the string only
 * arrives when invoke runs. The fields carry no logic of their own, and their order is what
 * matters.
 */
package com.pelreria.util;

import attributes.UserAttributes;

import kotlin.jvm.functions.Function1;

// Forwards the captured values together with the received string to AnalyticsLogger.logUserSettings.
public final class DeferredCall implements Function1 {
    public final String firstText, secondText, thirdText, fourthText, fifthText, sixthText,
            seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText,
            thirteenthText, fourteenthText;
    public final UserAttributes attributes;
    public final int firstNumber, secondNumber;
    public final boolean firstFlag, secondFlag;
    public final int thirdNumber, fourthNumber, fifthNumber;

    @Override
    public final Object invoke(Object value) {
        // Arguments go out in declaration order, so the field order must match the logUserSettings
        // parameter list; the incoming value is cast to String, so a non-String argument throws
        // ClassCastException while null passes through.
        return AnalyticsLogger.logUserSettings(firstText, secondText, thirdText, fourthText, fifthText, sixthText,
                seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText,
                fourteenthText, attributes, firstNumber, secondNumber, firstFlag, secondFlag, thirdNumber,
                fourthNumber, fifthNumber, (String) value);
    }

    /**
     * Each parameter is stored one-to-one into a public final field, in the same order it is later
     * forwarded.
     */
    public DeferredCall(String firstText, String secondText, String thirdText, String fourthText,
                 String fifthText, String sixthText, String seventhText, String eighthText,
                 String ninthText, String tenthText, String eleventhText, String twelfthText,
                 String thirteenthText, String fourteenthText, UserAttributes attributes,
                 int firstNumber, int secondNumber, boolean firstFlag, boolean secondFlag,
                 int thirdNumber, int fourthNumber, int fifthNumber) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.attributes = attributes;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdNumber = thirdNumber;
        this.fourthNumber = fourthNumber;
        this.fifthNumber = fifthNumber;
    }
}
