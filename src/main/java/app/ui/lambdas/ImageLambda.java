/*
 * Compose content lambda that, when invoked with a composer, calls
 * GalleryZoomableImageKt.GalleryZoomableImage with the stored image, page, page count and adjusted
 * changed flags.
 */
package app.ui.lambdas;

import A0.Composer;
import A0.R0_2;

import app.insect.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageLambda implements Function2 {
    public final ImageSource $image;
    public final int $page;
    public final int $pageCount;
    public final int $$changed;

    public ImageLambda(final ImageSource $image, final int $page, final int $pageCount, final int $$changed) {
        this.$image = $image;
        this.$page = $page;
        this.$pageCount = $pageCount;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // o must be a Composer and o2 an Integer; the integer's value is read and discarded.
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        final int $$changed = this.$$changed;
        // For example, $$changed 6 gives 6 | 1 = 7, which R0_2.l turns into the flags argument.
        final int updateChangedFlags = R0_2.l($$changed | 0x1);
        GalleryZoomableImageKt.GalleryZoomableImage(this.$image, this.$page, this.$pageCount, composer, updateChangedFlags);
        return Unit.a;
    }
}
