/*
 * Combines the profile endpoints with the POST-only collections endpoint in one interface type.
 */
package app.network.api

interface ProfileAndCollectionsApi : ProfileApi, CollectionPostApi
