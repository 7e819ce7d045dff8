/*
 * Declares settings access: loading and clearing take a c_2, saving takes a StartupSequence, and
 * the notifications flag is set directly.
 */
package app.repository;

import Qc.c_2;

import app.main.viewmodel.StartupSequence;

import org.jetbrains.annotations.NotNull;

public interface SettingsStore {
    Object loadSettings(@NotNull c_2 continuationContext);

    Object saveSettings(@NotNull StartupSequence startupSequence);

    void setNotificationsEnabled(boolean enabled);

    Object clearSettings(@NotNull c_2 continuationContext);
}
