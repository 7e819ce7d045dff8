/*
 * Declares five remote lookups: one by string, one by ShortObjectInfo.ItemInfo and three by list.
 * Each takes a c_2 as its last argument and returns a plain Object.
 */
package app.objectinfo.remote;

import java.util.List;

import app.objectinfo.domain.ShortObjectInfo;
import Qc.c_2;

import org.jetbrains.annotations.NotNull;

public interface ObjectInfoRemoteDataSource {
    Object getObjectInfo(@NotNull String str, @NotNull c_2 continuationContext);

    Object getObjectInfoForShort(@NotNull ShortObjectInfo.ItemInfo itemInfo, @NotNull c_2 continuationContext);

    Object getObjectInfoForShortList(@NotNull List list, @NotNull c_2 continuationContext);

    Object getObjectInfoList(@NotNull List list, @NotNull c_2 continuationContext);

    Object getShortObjectInfo(@NotNull List list, @NotNull c_2 continuationContext);
}
