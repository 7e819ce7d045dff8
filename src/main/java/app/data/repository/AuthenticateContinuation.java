/*
 * Holds the state of a suspended authenticate call on ProcessorKey and restarts it when resumed.
 * On resume it stores the incoming result, flags label and calls authenticate again with this
 * frame. A non-suspended outcome is boxed in a Result before it is returned.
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
   l = {41},
   m = "authenticate-gIAlu-s"
)
public final class AuthenticateContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final ProcessorKey repository;

   public AuthenticateContinuation(ProcessorKey repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Only the sign bit is set, so a resumed frame reads as negative while the lower 31 bits of
      // label stay as they were.
      this.label |= Integer.MIN_VALUE;
      // null goes in as the first argument, and this frame is the continuation.
      Object outcome = this.repository.authenticate(null, this);
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      } else {
         // The suspended marker is returned bare; any other outcome is wrapped.
         Result<?> it = new Result<>(outcome);
         return it;
      }
   }
}
