package app.mapper

import app.domain.CacheKind
import app.lang.LangData

internal object ActionMapper {

    /**
     * Used as an expression, so every new CacheKind value needs a branch here.
     */
    fun mapAction(cacheKind: CacheKind) = when(cacheKind) {
        CacheKind.ONLINE -> LangData
    }
}
