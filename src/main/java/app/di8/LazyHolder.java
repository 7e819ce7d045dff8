/*
 * Holds one r_2, built by s_2.a from ConfigSwitch(1) at class initialization.
 */
package app.di8;

import Ie.r_2;
import Ie.s_2;

import app.ui.content.ConfigSwitch;

import org.jetbrains.annotations.NotNull;

public final class LazyHolder {
    @NotNull
    public static final r_2 lazyInstance = s_2.a(new ConfigSwitch(1));
}
