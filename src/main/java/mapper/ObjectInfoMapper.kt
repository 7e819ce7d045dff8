/*
 * Converts a cached object info row into the short ItemInfo model, splitting its pipe-joined
 * lists.
 */
package mapper

import app.database.model.InsectObjectInfoDb
import objectinfo.Member

/** A cached object info row as short object info. */
object ObjectInfoMapper {
    /**
     * Null commonNames or tags become empty lists, and "a|b" becomes ["a", "b"]. The probability
     * is left at its null default.
     */
    fun map(info: InsectObjectInfoDb): Member.ItemInfo =
        Member.ItemInfo(
            id = info.id,
            serverObjectId = info.serverObjectId,
            name = info.name,
            preferredName = info.cname,
            genus = info.genus,
            commonNames = info.commonNames?.split("|") ?: emptyList(),
            tags = info.tags?.split("|") ?: emptyList(),
            image = info.image,
            loadTimeStamp = info.loadTimeStamp,
            ref = info.ref,
        )
}
