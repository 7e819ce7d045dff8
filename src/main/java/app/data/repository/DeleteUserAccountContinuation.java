/*
 * Stores the state of a suspended deleteUserAccount call on ProcessorKey. When resumed it saves
 * the incoming result, sets the flag on label and re-enters deleteUserAccount with itself. A
 * result that is not the suspended marker is boxed in a kotlin Result before being returned.
 */
package app.data.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "insect.identifier.app.data.repository.UserAuthRepositoryImpl",
   f = "UserAuthRepositoryImpl.kt",
   l = {83},
   m = "deleteUserAccount-IoAF18A"
)
public final class DeleteUserAccountContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ProcessorKey repository;

   public DeleteUserAccountContinuation(ProcessorKey repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Setting only the sign bit leaves the lower bits of label unchanged.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.repository.deleteUserAccount(this);
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         // Callers receive a Result object here rather than the raw value.
         Result<?> it = new Result<>(outcome);
         return it;
      }
   }
}
