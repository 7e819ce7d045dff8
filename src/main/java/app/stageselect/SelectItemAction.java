/*
 * Reads the distribution image from the held item each time it runs and passes it to a
 * one-argument callback.
 */
package app.stageselect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.insect.ImageSource;
import app.species.info.InfoItem;

public final class SelectItemAction implements Function0 {
    public final Function1 callback;
    public final InfoItem.DistributionItem holder;

    public SelectItemAction(Function1 function1, InfoItem.DistributionItem distributionItem) {
        this.callback = function1;
        this.holder = distributionItem;
    }

    @Override
    public final Object invoke() {
        // The image is fetched on every invocation rather than captured once, so the callback sees
        // the item's current value.
        ImageSource imageSource = this.holder.getDistributionImage();
        this.callback.invoke(imageSource);
        return Unit.INSTANCE;
    }
}
