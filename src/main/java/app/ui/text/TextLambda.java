/*
 * Restart lambda that calls TextComposables.render again with a plain String text and every other
 * argument captured at construction. On invoke it takes the composer from the first argument and
 * ignores the second. It sets the force bit on changed, runs each changed-flag word through
 * updateChangedFlags, forwards everything and returns Unit.
 */
package app.ui.text;

import alignment.AlignmentSetting;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import fonts.AlignSetting;
import fonts.TintColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import styles.MotionSetting;

public final class TextLambda implements Function2 {
    /**
     * The String passed as render's first argument.
     */
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final long fontSize;
    public final long lineHeight;
    public final long letterSpacing;
    public final AlignSetting textAlign;
    public final TintColors textDirection;
    public final FontFamily lineBreak;
    public final long textIndent;
    public final MotionSetting textMotion;
    public final AlignmentSetting shadow;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final FontWeight fontFamily;
    public final Function1 onTextLayout;
    public final TextStyle textStyle;
    /**
     * Forwarded unchanged; no scaling is applied here.
     */
    public final float scale;
    /**
     * changed, changedMask and changedMask2 hold the caller's changed flags; invoke adjusts all
     * three before forwarding.
     */
    public final int changed;
    public final int changedMask;
    public final int changedMask2;
    /**
     * Passed to render without adjustment.
     */
    public final int defaultMask;


    public TextLambda(String text, Modifier modifier, long color, FontWeight fontWeight, FontStyle fontStyle, long fontSize, long lineHeight, long letterSpacing, AlignSetting textAlign, TintColors textDirection, FontFamily lineBreak, long textIndent, MotionSetting textMotion, AlignmentSetting shadow, int overflow, boolean softWrap, int maxLines, int minLines, FontWeight fontFamily, Function1 onTextLayout, TextStyle textStyle, float scale, int changed, int changedMask, int changedMask2, int defaultMask) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineBreak = lineBreak;
        this.textIndent = textIndent;
        this.textMotion = textMotion;
        this.shadow = shadow;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.fontFamily = fontFamily;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.scale = scale;
        this.changed = changed;
        this.changedMask = changedMask;
        this.changedMask2 = changedMask2;
        this.defaultMask = defaultMask;

    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;

        // Bit 0 is ORed in so that the callee treats the call as forced, even when no argument
        // reports a change.
        int changedValue = changed | 1;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changedValue);
        int maskValue = changedMask;
        // The second and third flag words are adjusted the same way as the first.
        int updatedMask = RecomposeScopeImplKt.updateChangedFlags(maskValue);
        int maskValue2 = changedMask2;
        int updatedMask2 = RecomposeScopeImplKt.updateChangedFlags(maskValue2);
        // Values are passed by position, so this order must follow render's parameter list. The
        // adjusted flag words replace the stored ones.
        TextComposables.render(this.text, this.modifier, this.color, this.fontWeight, this.fontStyle, this.fontSize, this.lineHeight, this.letterSpacing, this.textAlign, this.textDirection, this.lineBreak, this.textIndent, this.textMotion, this.shadow, this.overflow, this.softWrap, this.maxLines, this.minLines, this.fontFamily, this.onTextLayout, this.textStyle, this.scale, composer, updatedChanged, updatedMask, updatedMask2, defaultMask);
        return Unit.INSTANCE;
    }
}
