/*
 * Frame for a suspended getUserId call on ProcessorKey. Resuming stores the result, flags label
 * with its sign bit and re-enters getUserId with this frame, returning whatever getUserId returns.
 */
package app.data.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "insect.identifier.app.data.repository.UserAuthRepositoryImpl",
   f = "UserAuthRepositoryImpl.kt",
   l = {96},
   m = "getUserId"
)
public final class GetUserIdContinuation extends ContinuationImpl {
   // Never assigned in this class; it is a slot that code holding this frame can fill.
   public ProcessorKey savedRepository;
   public Object result;
   public int label;
   public final ProcessorKey repository;

   public GetUserIdContinuation(ProcessorKey repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.getUserId(this);
   }
}
