/*
 * Keeps the state of a suspended checkAppVersionUpdated call on AppVersionChecker so that it can
 * resume. invokeSuspend records the resume value, flags label and hands this frame back to
 * checkAppVersionUpdated, returning its outcome unchanged.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

import prefs.PreferenceStore;

import versions.AppVersion;

@DebugMetadata(
   c = "insect.identifier.app.data.repository.AppInfoRepositoryImpl",
   f = "AppInfoRepositoryImpl.kt",
   l = {23, 24, 27, 32},
   m = "checkAppVersionUpdated"
)
public final class CheckAppVersionUpdatedContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   // data, preferences, updated and version are not read or written in this class; any use is by
   // code holding this frame.
   public Object data;
   public PreferenceStore.Editor preferences;
   public boolean updated;
   public AppVersion version;
   public final AppVersionChecker repository;

   public CheckAppVersionUpdatedContinuation(AppVersionChecker repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Sets only the sign bit, leaving the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      return this.repository.checkAppVersionUpdated(this);
   }
}
