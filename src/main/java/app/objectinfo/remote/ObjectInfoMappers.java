/*
 * Turns a remote ObjectInfoResponse into the domain ObjectInfo. When the response has an article,
 * toObjectInfo builds an InsectInfo. It translates each response enum to its domain enum by
 * ordinal position and calls toCharacteristics for each of the four impact slots. The last ordinal
 * of each source enum maps to nothing and is left out. Without an article it falls back to the
 * content list and builds a GenericInfo of header and text pairs. Both methods are static, keep no
 * state and can be called in any order.
 */
package app.objectinfo.remote;

import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.objectinfo.domain.ObjectInfo;
import api.model.response.ArticleData;
import api.model.response.ContentV1ItemResponse;
import api.model.response.ObjectInfoResponse;

public final class ObjectInfoMappers {
    /**
     * The article takes precedence: content and urlInfo are read only when getArticle returns
     * null. The result is null when both the article and the content list are null, so callers
     * must handle a null ObjectInfo.
     */
    public static final ObjectInfo toObjectInfo(ObjectInfoResponse objectInfoResponse) {
        ArticleData article = objectInfoResponse.getArticle();
        // Both start as null, so a missing names list and the no-content case end up null without
        // extra else branches.
        ArrayList arrayList3 = null;
        ObjectInfo objectInfo = null;
        if (article != null) {
            ArticleData.ArticleInsectTypeData insectType = article.getInsectType();
            ObjectInfo.InsectInfo.InsectType insectTypeModel;
            if (insectType != null) {
                // The mapping follows the declaration order of ArticleInsectTypeData, so
                // reordering that enum changes the result. For example, ordinal 2 gives
                // BUTTERFLIES_AND_MOTHS, ordinal 7 gives a null type, and any ordinal above 7
                // throws NoWhenBranchMatchedException.
                switch (insectType.ordinal()) {
                    case 0:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.BEETlES;
                        break;
                    case 1:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.FLIES;
                        break;
                    case 2:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.BUTTERFLIES_AND_MOTHS;
                        break;
                    case 3:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.GRASSHOPPERS_AND_CRICKETS;
                        break;
                    case 4:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.THRIPS;
                        break;
                    case 5:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.SPIDERS_AND_MITES;
                        break;
                    case 6:
                        insectTypeModel = ObjectInfo.InsectInfo.InsectType.TRUE_BUGS;
                        break;
                    case 7:
                        insectTypeModel = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                // A missing insect type stays null, the same outcome as ordinal 7.
                insectTypeModel = null;
            }
            ArticleData.ArticleImpactsData impacts2 = article.getImpacts();
            ObjectInfo.InsectInfo.Impacts impacts;
            // An Impacts object is created whenever the response has an impacts block, even if all
            // four slots come back null. Each present slot goes through toCharacteristics
            // separately.
            if (impacts2 != null) {
                ArticleData.ArticleImpactItemData firstImpact = impacts2.getFirstImpact();
                ObjectInfo.InsectInfo.ImpactItem impactItem = firstImpact != null ? toCharacteristics(firstImpact) : null;
                ArticleData.ArticleImpactItemData secondImpact = impacts2.getSecondImpact();
                ObjectInfo.InsectInfo.ImpactItem impactItem2 = secondImpact != null ? toCharacteristics(secondImpact) : null;
                ArticleData.ArticleImpactItemData thirdImpact = impacts2.getThirdImpact();
                ObjectInfo.InsectInfo.ImpactItem impactItem3 = thirdImpact != null ? toCharacteristics(thirdImpact) : null;
                ArticleData.ArticleImpactItemData fourthImpact = impacts2.getFourthImpact();
                ObjectInfo.InsectInfo.ImpactItem impactItem4 = fourthImpact != null ? toCharacteristics(fourthImpact) : null;
                impacts = new ObjectInfo.InsectInfo.Impacts(impactItem, impactItem2, impactItem3, impactItem4);
            } else {
                impacts = null;
            }
            ArticleData.ArticleSizeStagesData sizeStages2 = article.getSizeStages();
            ObjectInfo.InsectInfo.SizeStages sizeStages;
            // sizeStages ends up null in three cases: there is no size stages block, there is no
            // stage list inside it, or every entry in the list was dropped below.
            if (sizeStages2 != null) {
                List<ArticleData.ArticleSizeStageItemData> sizeStage = sizeStages2.getSizeStage();
                if (sizeStage != null) {
                    ArrayList lifeStageDetailsList = new ArrayList<>();
                    for (ArticleData.ArticleSizeStageItemData sizeStageItem : sizeStage) {
                        ArticleData.ArticleSizeStageTagData stageTag = sizeStageItem.getStage();
                        ObjectInfo.InsectInfo.LifeStageDetails lifeStageDetails;
                        if (stageTag != null) {
                            ObjectInfo.InsectInfo.LifeStage lifeStage;
                            // Stage ordinals 0 to 4 map by position, so 1 gives LAVRA and 4 gives
                            // NYMPH. Ordinal 5 gives no stage and drops the entry, and higher
                            // ordinals throw.
                            switch (stageTag.ordinal()) {
                                case 0:
                                    lifeStage = ObjectInfo.InsectInfo.LifeStage.EGGS;
                                    break;
                                case 1:
                                    lifeStage = ObjectInfo.InsectInfo.LifeStage.LAVRA;
                                    break;
                                case 2:
                                    lifeStage = ObjectInfo.InsectInfo.LifeStage.PUPA;
                                    break;
                                case 3:
                                    lifeStage = ObjectInfo.InsectInfo.LifeStage.ADULT;
                                    break;
                                case 4:
                                    lifeStage = ObjectInfo.InsectInfo.LifeStage.NYMPH;
                                    break;
                                case 5:
                                    lifeStage = null;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                            if (lifeStage != null) {
                                List details = sizeStageItem.getDetails();
                                // A missing details list becomes an empty list, so
                                // LifeStageDetails always gets a non-null list. size is passed
                                // through and may stay null.
                                if (details == null) {
                                    details = EmptyList.INSTANCE;
                                }
                                String size = sizeStageItem.getSize();
                                lifeStageDetails = new ObjectInfo.InsectInfo.LifeStageDetails(lifeStage, size, details);
                            } else {
                                lifeStageDetails = null;
                            }
                        } else {
                            lifeStageDetails = null;
                        }
                        // Entries whose stage is null, or maps to no stage, are skipped rather
                        // than added as null.
                        if (lifeStageDetails != null) {
                            lifeStageDetailsList.add(lifeStageDetails);
                        }
                    }
                    // A list whose entries were all dropped collapses to null here. With two
                    // entries that both lack a stage, the result is a null SizeStages, not one
                    // wrapping an empty list.
                    if (lifeStageDetailsList.isEmpty()) {
                        lifeStageDetailsList = null;
                    }
                    if (lifeStageDetailsList != null) {
                        sizeStages = new ObjectInfo.InsectInfo.SizeStages(lifeStageDetailsList);
                    } else {
                        sizeStages = null;
                    }
                } else {
                    sizeStages = null;
                }
            } else {
                sizeStages = null;
            }
            List<ArticleData.ArticleSeasonData> seasons = article.getSeasons();
            ArrayList arrayList;
            // Unlike size stages, an empty seasons list is kept. A source list holding only
            // ordinal 4 yields an empty list, and null results only from a null source.
            if (seasons != null) {
                arrayList = new ArrayList<>();
                for (ArticleData.ArticleSeasonData articleSeasonData : seasons) {
                    ObjectInfo.InsectInfo.Season season;
                    // Seasons map by ordinal position, not calendar order: 0 is WINTER, 1 is
                    // SUMMER, 2 is SPRING and 3 is FALL.
                    switch (articleSeasonData.ordinal()) {
                        case 0:
                            season = ObjectInfo.InsectInfo.Season.WINTER;
                            break;
                        case 1:
                            season = ObjectInfo.InsectInfo.Season.SUMMER;
                            break;
                        case 2:
                            season = ObjectInfo.InsectInfo.Season.SPRING;
                            break;
                        case 3:
                            season = ObjectInfo.InsectInfo.Season.FALL;
                            break;
                        case 4:
                            season = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (season != null) {
                        arrayList.add(season);
                    }
                }
            } else {
                arrayList = null;
            }
            List<ArticleData.ArticleHabitatData> habitats = article.getHabitats();
            ArrayList arrayList2;
            // Habitats follow the same rule as seasons: entries that map to no habitat are
            // skipped, and an empty result stays an empty list.
            if (habitats != null) {
                arrayList2 = new ArrayList<>();
                Iterator<ArticleData.ArticleHabitatData> it = habitats.iterator();
                while (it.hasNext()) {
                    ObjectInfo.InsectInfo.Habitat habitat;
                    // Ordinals 0 to 7 map by position, ordinal 8 is dropped and any higher ordinal
                    // throws NoWhenBranchMatchedException.
                    switch (it.next().ordinal()) {
                        case 0:
                            habitat = ObjectInfo.InsectInfo.Habitat.COOL_AND_DAMP_PLACES;
                            break;
                        case 1:
                            habitat = ObjectInfo.InsectInfo.Habitat.HOUSES;
                            break;
                        case 2:
                            habitat = ObjectInfo.InsectInfo.Habitat.FORESTS;
                            break;
                        case 3:
                            habitat = ObjectInfo.InsectInfo.Habitat.FIELDS;
                            break;
                        case 4:
                            habitat = ObjectInfo.InsectInfo.Habitat.PARKS;
                            break;
                        case 5:
                            habitat = ObjectInfo.InsectInfo.Habitat.URBAN_AREAS;
                            break;
                        case 6:
                            habitat = ObjectInfo.InsectInfo.Habitat.AGRICULTURAL_AREAS;
                            break;
                        case 7:
                            habitat = ObjectInfo.InsectInfo.Habitat.COASTAL_AREAS;
                            break;
                        case 8:
                            habitat = null;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (habitat != null) {
                        arrayList2.add(habitat);
                    }
                }
            } else {
                arrayList2 = null;
            }
            List<ArticleData.ArticleNameData> names = article.getNames();
            if (names != null) {
                // collectionSizeOrDefault takes the size of names because it is a collection.
                // Every name is added unfiltered, so there is one entry per source name.
                arrayList3 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));
                for (ArticleData.ArticleNameData articleNameData : names) {
                    arrayList3.add(articleNameData.getName());
                }
            }
            // These string fields are copied unchanged, nulls included.
            String firstLink = article.getFirstLink();
            String secondLink = article.getSecondLink();
            String latinName = article.getLatinName();
            String commonName = article.getCommonName();
            String description = article.getDescription();
            String note = article.getNote();
            // Arguments are positional, and their order differs from the order they were read in.
            // The latin name comes first, the seasons and habitats lists sit between description
            // and note, and the names list is last.
            objectInfo = new ObjectInfo.InsectInfo(latinName, commonName, insectTypeModel, impacts, sizeStages, description, arrayList, arrayList2, note, firstLink, secondLink, arrayList3);
        } else {
            List<ContentV1ItemResponse> content = objectInfoResponse.getContent();
            // With neither an article nor a content list, objectInfo stays null and is returned as
            // null.
            if (content != null) {
                ArrayList arrayList5 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(content, 10));
                for (ContentV1ItemResponse contentV1ItemResponse : content) {
                    String header = contentV1ItemResponse.getHeader();
                    String text = contentV1ItemResponse.getText();
                    // Each content item becomes one NameItem with its header and text, without
                    // filtering, so the item count matches the content list.
                    arrayList5.add(new ObjectInfo.GenericInfo.NameItem(header, text));
                }
                // urlInfo is taken from the top-level response, not from any content item.
                String urlInfo = objectInfoResponse.getUrlInfo();
                objectInfo = new ObjectInfo.GenericInfo(urlInfo, arrayList5);
            }
        }
        return objectInfo;
    }

    /**
     * Maps one impact entry to an ImpactItem, copying the name and translating its tags.
     * toObjectInfo calls it once per present impact slot.
     */
    public static final ObjectInfo.InsectInfo.ImpactItem toCharacteristics(ArticleData.ArticleImpactItemData articleImpactItemData) {
        String name = articleImpactItemData.getName();
        List arrayList = null;
        List<ArticleData.ArticleImpactTagData> tags = articleImpactItemData.getTags();
        if (tags != null) {
            ArrayList impactTags = new ArrayList<>();
            Iterator<ArticleData.ArticleImpactTagData> it = tags.iterator();
            while (it.hasNext()) {
                ObjectInfo.InsectInfo.ImpactTag impactTag;
                // Tag ordinals 0 to 8 map by position, for example 1 is TOXIC and 8 is PREDATOR.
                // Ordinal 9 is dropped and higher ordinals throw.
                switch (it.next().ordinal()) {
                    case 0:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.ALLERGY_INDUCING;
                        break;
                    case 1:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.TOXIC;
                        break;
                    case 2:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.SAFE;
                        break;
                    case 3:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.DEFENSIVE;
                        break;
                    case 4:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.NON_DEFENCIVE;
                        break;
                    case 5:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.HERBIVORE;
                        break;
                    case 6:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.POLLINATOR;
                        break;
                    case 7:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.PARASITOID;
                        break;
                    case 8:
                        impactTag = ObjectInfo.InsectInfo.ImpactTag.PREDATOR;
                        break;
                    case 9:
                        impactTag = null;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (impactTag != null) {
                    impactTags.add(impactTag);
                }
            }
            arrayList = impactTags;
        }
        // A null tag list becomes an empty list, so the ImpactItem's tags are never null. A list
        // whose tags were all dropped stays empty rather than null.
        List tagList = arrayList == null ? EmptyList.INSTANCE : arrayList;
        return new ObjectInfo.InsectInfo.ImpactItem(name, tagList);
    }
}
