/*
 * No-argument function that builds a value by kind. Kind 0 compiles the config's regex source, and
 * any other kind packs the target's a and b fields into a long through F1.m_2.a and wraps it in a
 * new F1.l_2.
 */
package app.state;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

public final class PatternFactory extends Yc.s_2 implements Function0<Object> {
    public final int kind;
    public final Object target;

    public PatternFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        super(0);
    }

    @Override
    public final Object invoke() {
        int $kind = kind;
        switch ($kind) {
            case 0:
                {
                    String patternSource = ((ConfigHolder) target).patternSource;
                    // Flag 2 is Pattern.CASE_INSENSITIVE. A null source yields null, an invalid
                    // pattern throws PatternSyntaxException, and each call compiles afresh.
                    return patternSource != null ? Pattern.compile(patternSource, 2) : null;
                }
            default:
                {
                    F1.n_2 size = (F1.n_2) target;
                    long packed = F1.m_2.a(size.a, size.b);
                    return new F1.l_2(packed);
                }
        }
    }
}
