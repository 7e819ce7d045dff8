package app.search

import app.purchase.PurchaseType

// Resource id of the label shown for each purchase type, by enum position.
fun PurchaseType.getLabelResId(): Int {
    // Keyed by ordinal, so reordering PurchaseType remaps labels; an ordinal above nine throws.
    return when (ordinal) {
        0 -> 2131689783
        1 -> 2131689791
        2 -> 2131689787
        3 -> 2131689784
        4 -> 2131689786
        5 -> 2131689790
        6 -> 2131689788
        7 -> 2131689789
        8 -> 2131689782
        9 -> 2131689785
        else -> throw NoWhenBranchMatchedException()
    }
}
