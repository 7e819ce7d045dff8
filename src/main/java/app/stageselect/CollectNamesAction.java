/*
 * Gathers the image of every life stage in the held item, in list order. It hands the resulting
 * list, together with the index 0, to a two-argument callback each time it runs.
 */
package app.stageselect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.species.info.InfoItem;
import app.species.info.LifeStageUi;

public final class CollectNamesAction implements Function0 {
    public final Function2 callback;
    public final InfoItem.LifeStagesItem holder;

    public CollectNamesAction(InfoItem.LifeStagesItem lifeStagesItem, Function2 function2) {
        this.callback = function2;
        this.holder = lifeStagesItem;
    }

    @Override
    public final Object invoke() {
        List<LifeStageUi> list = this.holder.getStages();
        // collectionSizeOrDefault uses the list's own size as the initial capacity and falls back
        // to 10 only for a non-collection iterable.
        ArrayList images = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<LifeStageUi> it = list.iterator();
        while (it.hasNext()) {
            images.add(it.next().getImage());
        }
        // Runs even when there are no stages, in which case it passes an empty list. The literal 0
        // is boxed to an Integer.
        this.callback.invoke(images, 0);
        return Unit.INSTANCE;
    }
}
