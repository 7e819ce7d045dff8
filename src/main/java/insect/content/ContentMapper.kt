package insect.content

import app.database.model.InsectObjectInfoDb
import app.objectinfo.domain.ObjectInfo as ObjectInfoContent
import objectinfo.Member

/**
 * Used when content has already been saved, so the row always gets a non-null contentId.
 */
internal fun Member.ObjectInfo.toEntity(loadTimeStamp: Long, contentId: String): InsectObjectInfoDb =
    InsectObjectInfoDb(
        id = id,
        serverObjectId = serverObjectId,
        name = name,
        cname = preferredName,
        genus = genus,
        image = image,
        commonNames = commonNames.takeIf { it.isNotEmpty() }?.joinToString("|"),
        tags = tags.takeIf { it.isNotEmpty() }?.joinToString("|"),
        loadTimeStamp = loadTimeStamp,
        ref = ref,
        contentId = contentId,
    )

/**
 * Stores metadata only, and contentId may be null for a row that has no saved content yet.
 */
internal fun Member.ItemInfo.toEntityForId(
    loadTimeStamp: Long,
    contentId: String?
): InsectObjectInfoDb =
    InsectObjectInfoDb(
        id = id,
        serverObjectId = serverObjectId,
        name = name,
        cname = preferredName,
        genus = genus,
        image = image,
        commonNames = commonNames.takeIf { it.isNotEmpty() }?.joinToString("|"),
        tags = tags.takeIf { it.isNotEmpty() }?.joinToString("|"),
        loadTimeStamp = loadTimeStamp,
        ref = ref,
        contentId = contentId,
    )

/**
 * The split splits on every "|". An element that itself held "|" therefore comes back as several
 * elements.
 */
fun InsectObjectInfoDb.toDomain(content: ObjectInfoContent?): Member.ObjectInfo =
    Member.ObjectInfo(
        serverObjectId = serverObjectId,
        name = name,
        preferredName = cname,
        genus = genus,
        commonNames = commonNames?.split("|")?.toList() ?: emptyList(),
        tags = tags?.split("|")?.toList() ?: emptyList(),
        image = image,
        loadTimeStamp = loadTimeStamp,
        ref = ref,
        content = content,
        id = id,
    )
