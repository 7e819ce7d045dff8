/*
 * Frame for a suspended getPreviousVersion call on AppVersionChecker. On resume it stores the
 * result, sets the sign bit of label and calls getPreviousVersion again with itself. Its outcome,
 * including the suspended marker, is returned unchanged.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "insect.identifier.app.data.repository.AppInfoRepositoryImpl",
   f = "AppInfoRepositoryImpl.kt",
   l = {37},
   m = "getPreviousAppVersion"
)
public final class GetPreviousAppVersionContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AppVersionChecker repository;

   public GetPreviousAppVersionContinuation(AppVersionChecker repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // The OR keeps the existing low bits of label and adds only the sign bit.
      this.label |= Integer.MIN_VALUE;
      return this.repository.getPreviousVersion(this);
   }
}
